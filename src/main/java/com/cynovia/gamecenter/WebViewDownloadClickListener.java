package com.cynovia.gamecenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cynovia.download.state.PauseState;
import com.cynovia.download.state.ResumeState;

class WebViewDownloadClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	
	WebViewDownloadClickListener(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks are ignored until the game has a package URL, an icon URL and a name, so no
		// download starts with incomplete info.
		if (!TextUtils.isEmpty(activity.gameInfo.getPackageUrl()) 
				&& !TextUtils.isEmpty(activity.gameInfo.getIconUrl()) 
				&& !TextUtils.isEmpty(activity.gameInfo.getName())) {
			// Stays 0 when no download record exists yet.
			long recordId = 0;
			if (activity.downloadRecord != null) { recordId = activity.downloadRecord.getId(); }//判断下载记录 获取下载的id
			activity.downloadState.onClick(activity, activity.downloadManager, recordId, activity.gameInfo);
			// The state after the click picks the toast: ResumeState (just paused) shows the pause
			// toast, PauseState (just resumed) the resume toast, and other states show none.
			activity.downloadState = activity.downloadState.nextState(1);//下载状态
			if (activity.downloadState instanceof ResumeState) {
				Toast.makeText(activity, activity.getString(R.string.download_pause_toast), Toast.LENGTH_SHORT).show();//下载提示
			} else if (activity.downloadState instanceof PauseState) {
				Toast.makeText(activity, activity.getString(R.string.download_resume_toast), Toast.LENGTH_SHORT).show();
			}
		}
		
	}
}
