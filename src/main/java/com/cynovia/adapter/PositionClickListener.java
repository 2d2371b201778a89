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
        // The clicked view must carry an Integer under R.id.adapter_tag.
        listener.setSelectedPosition((Integer) view.getTag(R.id.adapter_tag));
    }
}
