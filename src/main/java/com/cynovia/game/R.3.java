package com.cynovia.game;

public final class R {
}
