/*
 * Base of the per-status download states. Each subclass says what its action does to a download
 * id, what a click does, which state follows, and how it styles a status TextView. forStatus maps
 * a raw status code to a new state object.
 */
package com.cynovia.download.state;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.model.GameInfo;

public abstract class DownloadState {

    /**
     * The code groups are the same as in StateController.createCallback: the first group gives
     * PauseState, the second ResumeState, and the third InstallState. 0 gives OpenState and -1
     * gives DownloadStartState. Any other code, such as 500, falls through to CancelState.
     */
    public static final DownloadState forStatus(int status) {
        DownloadState state = null;
        switch (status) {
            case 1:
            case 2:
            case 190:
            case 192:
                state = new PauseState();
                break;

            case 3:
            case 4:
            case 193:
            case 194:
            case 195:
            case 196:
                state = new ResumeState();
                break;

            case 8:
            case 200:
                state = new InstallState();
                break;

            case 0:
                state = new OpenState();
                break;

            case -1:
                state = new DownloadStartState();
                break;

            default:
                state = new CancelState();
                break;
        }
        return state;
    }

    public abstract void performAction(DownloadManagerHelper downloadHelper, long id);

    public abstract void onClick(final Context context, DownloadManagerHelper downloadHelper, long id,
            GameInfo info);

    public abstract DownloadState nextState(int status);

    public abstract void applyStyle(final Context context, final TextView statusView);

    public abstract void updateProgress(final Context context, final TextView statusView,
            ProgressBar progressBar, long total, long downloaded);
}
