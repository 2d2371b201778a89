package com.cynovia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one option row, stored as the tag by OptionListAdapter.getView.
 */
class OptionHolder {

    public TextView titleView;
    public ImageView iconView;
    final OptionListAdapter owner;

    OptionHolder(OptionListAdapter optionListAdapter) {
        owner = optionListAdapter;
    }
}
