package com.cynovia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.gamecenter.IconViewHolder;

/**
 * View references for one option row, stored as the tag by OptionListAdapter.getView. Its icon
 * field holds the same view as iconView, for SettingActivity's toggle.
 */
class OptionHolder extends IconViewHolder {

    public TextView titleView;
    public ImageView iconView;
    final OptionListAdapter owner;

    OptionHolder(OptionListAdapter optionListAdapter) {
        owner = optionListAdapter;
    }
}
