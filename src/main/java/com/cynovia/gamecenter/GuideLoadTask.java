/*
 * Fetches a game's guides off the UI thread for a GuideActivity and shows them in its list.
 * loadGuides asks gameApi for the game detail by appId, or by packageName when appId is empty. It
 * also stores the detail's gameInfo on the activity for later clicks. showGuides then hides the
 * progress bar and either shows the empty view for a null result or builds a GuideAdapter from the
 * guides.
 */
package com.cynovia.gamecenter;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.cynovia.adapter.GuideAdapter;
import com.cynovia.exception.NetworkException;
import com.cynovia.model.GameDetailInfo;
import com.cynovia.model.GuideInfo;

import java.util.List;

class GuideLoadTask extends AsyncTask<Void, Void, List<GuideInfo>>{
	
	final GuideActivity activity;
	
	private String appId;
	private String packageName;

	@Override
	protected List<GuideInfo> doInBackground(Void... params) {
		return loadGuides(params);
	}

	@Override
	protected void onPostExecute(List<GuideInfo> result) {
		showGuides(result);
	}

	public GuideLoadTask(GuideActivity activity, String appId, String packageName){
		this.activity = activity;
		this.appId = appId;
		this.packageName = packageName;
	}

	protected void showGuides(List<GuideInfo> result) {
		activity.progressBar.setVisibility(View.GONE);
		if(result == null){
			activity.emptyView.setVisibility(View.VISIBLE);
		}else{
			// 加载新得到的数据创建adapter并显示
			activity.guides = result;
			activity.guideAdapter = new GuideAdapter(activity, activity.guides, null);
			activity.guideList.setAdapter(activity.guideAdapter);
		}
	}

	/**
	 * 从网络加载游戏攻略数据
	 */
	protected List<GuideInfo> loadGuides(Void... params) {
		List<GuideInfo> guides = null;

		try {
			// 如果通过游戏ID加载
			if (!TextUtils.isEmpty(appId)) {
				GameDetailInfo result = activity.gameApi.getGameDetail(appId, "");
				guides = result.getGuides();
				activity.gameInfo = result.getGameInfo();
			}
			// 如果通过PakageName加载
			else if (!TextUtils.isEmpty(packageName)) {
				GameDetailInfo result = activity.gameApi.getGameDetail("", packageName);
				guides = result.getGuides();
				activity.gameInfo = result.getGameInfo();
			}
		} catch (NetworkException e) {
			// A network error is printed and leaves guides null, which showGuides treats as empty.
			e.printStackTrace();
		}

		return guides;
	}


}
