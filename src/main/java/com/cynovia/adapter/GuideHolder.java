/*
 * Holds the title and subtitle views of one guide row, stored as its tag.
 */
package com.cynovia.adapter;

import android.widget.TextView;

class GuideHolder {

    TextView titleView;
    TextView subtitleView;
    final GuideAdapter owner;

    GuideHolder(GuideAdapter guideAdapter) {
        owner = guideAdapter;
    }
}
