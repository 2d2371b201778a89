package com.cynovia.adapter;

import android.view.View;

import com.cynovia.gamecenter.R;

class PositionClickListener implements View.OnClickListener {

    final GameListAdapter3 listener;

    PositionClickListener(GameListAdapter3 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry an Integer under R.id.start_item_id (2131165203, set by
        // GameListAdapter3).
        listener.setSelectedPosition((Integer) view.getTag(R.id.start_item_id));
    }
}
