/*
 * Handles a finished comment upload on the UI thread. Success starts the 60-second limit, clears
 * the box and refreshes the list; failure puts the text back and shows a toast.
 */
package com.cynovia.gamecenter;

import android.os.SystemClock;
import android.text.Selection;
import android.widget.Toast;

import com.cynovia.prefs.SettingsPrefs;

class SubmitResultCallback implements Runnable {
    private final GameCommentFragment fragment;

    SubmitResultCallback(GameCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.submitSucceeded) {
            // Kept in the field for submitComment's limit and saved so it outlives the fragment.
            fragment.lastSubmitTime = SystemClock.elapsedRealtime();
            SettingsPrefs.setSubmitTime(fragment.lastSubmitTime);
            fragment.commentInput.setText("");
            fragment.refreshComments();
        } else {
            fragment.commentInput.setText(fragment.commentText);
            // Puts the cursor at the end of the restored text so typing continues there.
            Selection.setSelection(fragment.commentInput.getText(), fragment.commentInput.getText().length());
            Toast.makeText(fragment.getSafeContext(), fragment.getString(R.string.msg_comment_submit_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
