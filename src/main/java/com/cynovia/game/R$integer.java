package com.cynovia.game;

/**
 * These are resource ids; read values via Resources.getInteger().
 */
public final class R$integer
{
    public static final int detail_title = 2131361793;

    public static final int recommend_layout_size = 2131361792;
}
