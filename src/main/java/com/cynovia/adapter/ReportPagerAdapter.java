/*
 * Backs a ViewPager with a fixed list of Fragment instances, so that FragmentPagerAdapter can add
 * and reattach them through the given FragmentManager.
 */
package com.cynovia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的适配器，每页是列表里的一个 Fragment。
 */
public class ReportPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public ReportPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the position
        // yet, so each list entry is added at most once.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
