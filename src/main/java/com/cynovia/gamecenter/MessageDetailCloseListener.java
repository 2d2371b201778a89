/*
 * Ends the message detail activity on any click of the view it is attached to.
 */
package com.cynovia.gamecenter;

import android.view.View;

/**
 * Closes the message detail screen when clicked.
 */
class MessageDetailCloseListener implements View.OnClickListener {

  final MessageDetailActivity activity;

  MessageDetailCloseListener(MessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
