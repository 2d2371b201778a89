/*
 * Editor-action listener for the comment box. Any IME action, whatever its id or key event, calls
 * submitComment and returns true to mark the action handled.
 */
package com.cynovia.gamecenter;

import android.view.KeyEvent;
import android.widget.TextView;

class CommentEditorListener implements TextView.OnEditorActionListener {
    private final GameCommentFragment fragment;

    CommentEditorListener(GameCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.submitComment();
        return true;
    }
}
