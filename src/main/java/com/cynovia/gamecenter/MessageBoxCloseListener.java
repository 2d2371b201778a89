/*
 * Ends the message box activity on any click of the view it is attached to.
 */
package com.cynovia.gamecenter;

import android.view.View;

/**
 * Closes the message box when clicked.
 */
class MessageBoxCloseListener implements View.OnClickListener {

  final MessageBoxActivity activity;

  MessageBoxCloseListener(MessageBoxActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
