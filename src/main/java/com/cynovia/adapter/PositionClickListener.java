package com.cynovia.adapter;

import android.view.View;

import com.cynovia.gamecenter.R;

class PositionClickListener implements View.OnClickListener {

    final GameListAdapter3 adapter;

    PositionClickListener(GameListAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry an Integer under R.id.start_item_id (2131165203, set by
        // GameListAdapter3).
        adapter.setSelectedPosition((Integer) view.getTag(R.id.start_item_id));
    }
}
