/*
 * Adapts a fixed list of ready-made Views to a ViewPager. Pages are never created or destroyed;
 * instantiateItem only attaches the list's View to the pager container, and destroyItem detaches
 * it again. The View object itself serves as the page key, which is why isViewFromObject compares
 * by identity.
 */
package com.cynovia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

/**
 * ViewPager 的适配器，每页是列表里现成的一个 View。
 */
public class PageAdapter extends PagerAdapter {

    private final List<View> views;

    public PageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the View itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, and addView throws if it already has one, so the view
        // is first detached from any other group.
        ViewParent parent = view.getParent();
        // If the view is already inside this container, adding it again would throw, so nothing is
        // done.
        if (parent != container) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list and can be attached again later.
        container.removeView((View) object);
    }

}
