/*
 * Routes every setContentView variant to SlidingMenu.setContent and setBehindContentView to
 * setMenu, creating the SlidingMenu lazily in getSlidingMenu. Whichever of these runs first
 * installs the menu as the real window content through super.setContentView. The menuAttached flag
 * makes that happen only once.
 */
package com.cynovia.slidingmenu;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带侧滑菜单的 FragmentActivity：setContentView 的内容放在 SlidingMenu 的上层，
 * setBehindContentView 的布局放在菜单层，窗口的内容是 SlidingMenu 本身。
 */
public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;
    private boolean menuAttached;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the layout_ attributes on the XML root view are not
        // applied.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getSlidingMenu().setContent(view);
        attachSlidingMenu();
    }

    /**
     * 设置菜单层的布局。
     */
    public void setBehindContentView(int layoutResID) {
        getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResID, null));
        attachSlidingMenu();
    }

    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            // Created on first use, so calling getSlidingMenu before any content is set returns a
            // menu not yet attached to the window.
            slidingMenu = new SlidingMenu(this);
        }
        return slidingMenu;
    }

    private void attachSlidingMenu() {
        if (!menuAttached) {
            menuAttached = true;
            // Calls super directly because this class's own setContentView overloads would place
            // the menu inside itself as content.
            super.setContentView(slidingMenu, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
