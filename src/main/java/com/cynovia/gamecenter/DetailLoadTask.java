/*
 * Fetches a game's detail off the UI thread and fills a GameDetailFragment's views with it.
 * doInBackground hands off to loadDetail, which reads the fragment's gameInfo and gameApi.
 * onPostExecute hands off to showDetail, which runs on the UI thread. showDetail replaces
 * fragment.gameInfo with the fetched one and fills each section only when its data is present. A
 * null result from a network error, cancellation or missing identifiers shows a toast instead.
 */
package com.cynovia.gamecenter;

import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cynovia.adapter.GuideAdapter;
import com.cynovia.adapter.ScreenshotAdapter;
import com.cynovia.adapter.TagsAdapter;
import com.cynovia.exception.NetworkException;
import com.cynovia.model.GameDetailInfo;
import com.cynovia.push.cache.TipWordsManager;
import com.cynovia.util.StorageUtil;

class DetailLoadTask extends AsyncTask<Void, Void, GameDetailInfo> {

	final GameDetailFragment fragment;

	DetailLoadTask(GameDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	protected GameDetailInfo doInBackground(Void... params) {
		return loadDetail(params);
	}

	@Override
	protected void onPostExecute(GameDetailInfo result) {
		showDetail(result);
	}

	/**
	 * Runs on the background thread. The game id takes precedence over package name. If both are
	 * empty, or the task was cancelled first, nothing is fetched and null is returned.
	 */
	protected GameDetailInfo loadDetail(Void... params) {
		GameDetailInfo detail = null;
		try {
			// 从网络获取游戏详情和游戏攻略数据
			if (!isCancelled()) {
				// 如果通过游戏ID加载
				if (!TextUtils.isEmpty(fragment.gameInfo.getGameId())) {
					detail = fragment.gameApi.getGameDetail(
							fragment.gameInfo.getGameId(), "");
				}
				// 如果通过PakageName加载
				else if (!TextUtils.isEmpty(fragment.gameInfo.getPackageName())) {
					detail = fragment.gameApi.getGameDetail("",
							fragment.gameInfo.getPackageName());
				}
			}
		} catch (NetworkException e) {
			// The error is only printed and detail stays null, so showDetail takes its toast
			// branch.
			e.printStackTrace();
		}
		return detail;
	}

	protected void showDetail(GameDetailInfo result) {
		// 如果Fragment已经被销毁，则不会执行以下操作
		if (fragment.getView() == null)
			return;

		if (result != null) {
			// gameInfo is replaced before any field is read, so every later line uses the fetched
			// info rather than the one the fragment started with.
			fragment.gameInfo = result.getGameInfo();// 获取游戏信息
			// The icon is loaded from the fetched URL only when the fragment's pendingIcon flag is
			// true.
			if (fragment.pendingIcon) {
				fragment.iconImage.setImageUrl(fragment.gameInfo.getIconUrl());
			}
			fragment.activityListener.onResult(fragment.gameInfo.getName());
			// The hot value feeds both the star rating and the score text; a hot of 4 shows as 4
			// followed by the score string.
			fragment.ratingStar.setRating(fragment.gameInfo.getHot());// 设置星级
			// 向视图各部分添加数据
			fragment.scoreView
					.setText(fragment.gameInfo.getHot()
							+ fragment.getSafeContext().getResources()
									.getString(R.string.score));
			fragment.sizeView.setText(fragment.getString(R.string.game_size)
					+ StorageUtil.formatFileSize(fragment.gameInfo.getSize()));
			fragment.evaluationView.setText(fragment.gameInfo.getEvaluation());
			if (!TextUtils.isEmpty(result.getDescription())) {
				fragment.descriptionView
						.setText(Html.fromHtml(result.getDescription()));
			} else {
				fragment.descriptionView
						.setText(fragment.getString(R.string.game_introduction));
			}
			// The arrow image is set as the screenshot list's empty view before any adapter, so it
			// stays visible when no screenshot adapter is set.
			fragment.screenshotList.setEmptyView(fragment.arrowImage);

			// 设置详情游戏截图
			if (result.getScreenshots() != null) {
				// ScreenshotAdapter receives the whole result, not just the screenshot list.
				fragment.galleryAdapter = new ScreenshotAdapter(
						fragment.getSafeContext(), result);
				fragment.screenshotList.setAdapter(fragment.galleryAdapter);

			}

			// 如果论坛链接获取成功
			if (!TextUtils.isEmpty(result.getBbsUrl())) {
				// The link is shown only when the forum URL is non-empty. The URL is kept in
				// detailUrl.
				fragment.detailUrl = result.getBbsUrl();
				fragment.detailLink.setVisibility(View.VISIBLE);
			}

			// 如果游戏攻略获取成功
			if (result.getGuides() != null) {
				// The guide list is kept on the fragment and also given to GuideAdapter along with
				// the fetched gameInfo.
				fragment.guides = result.getGuides();
				fragment.guideTitle.setVisibility(View.VISIBLE);
				fragment.guideView.setVisibility(View.VISIBLE);
				// 加载新得到的数据创建adapter并显示
				fragment.guideAdapter = new GuideAdapter(
						fragment.getSafeContext(),
						fragment.guides,
						fragment.gameInfo);
				fragment.guideView.setAdapter(fragment.guideAdapter);
			}

			// 如果相关推荐游戏获取成功
			if (result.getRelatedGames() != null
					&& !result.getRelatedGames().isEmpty()) {
				// Guides only need to be non-null, but related games must also be non-empty for
				// the section to show.
				fragment.recommendTitle.setVisibility(View.VISIBLE);
				fragment.recommendView.setRecommends(result
						.getRelatedGames());
			}

			// 如果游戏标签获取成功
			if (result.getTags() != null && !result.getTags().isEmpty()) {
				// The tags need a non-null, non-empty tag list.
				fragment.tagsLabel.setVisibility(View.VISIBLE);
				fragment.tagsAdapter = new TagsAdapter(
						fragment.getSafeContext(), result.getTags());
				fragment.tagsView.setAdapter(fragment.tagsAdapter);
			}

			// Called after gameInfo is replaced, so the button sees the fetched info.
			fragment.refreshDownloadButton();
		} else {
			// Reached on any null result; the text is a random tip under the key detail_null.
			Toast.makeText(
					fragment.getSafeContext(),
					TipWordsManager.getInstance().randomTip("detail_null"),
					Toast.LENGTH_SHORT).show();
		}
	}
}
