/*
 * Holds one GameListAdapter3 row's views: the icon, the name, the play time and count, the launch
 * text, the update and guide labels, and a GameToolbarView.
 */
package com.cynovia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.view.GameToolbarView;

class ToolbarHolder {

    View updateLabel;
    TextView playCountView;
    TextView launchView;

    ImageView iconView;
    TextView nameView;
    TextView playTimeView;
    View guideLabel;
    GameToolbarView toolbar;
    final GameListAdapter3 owner;

    ToolbarHolder(GameListAdapter3 listAdapter) {
        owner = listAdapter;
    }
}
