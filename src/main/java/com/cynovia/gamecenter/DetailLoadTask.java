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

/**
 * Loads one game's detail off the UI thread and fills the owning fragment's views with it. The
 * result is null when loading was skipped or failed.
 */
class DetailLoadTask extends AsyncTask<Void, Void, GameDetailInfo> {

	final GameDetailFragment activity;

	DetailLoadTask(GameDetailFragment activity){
		this.activity = activity;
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
	 * Runs on the background thread. Description takes precedence over package name. If both are
	 * empty, or the task was cancelled first, nothing is fetched and null is returned.
	 */
	protected GameDetailInfo loadDetail(Void... params) {
		GameDetailInfo productResult = null;
		try {
			// 从网络获取游戏详情和游戏攻略数据
			if (!isCancelled()) {
				// 如果通过Description加载
				if (!TextUtils.isEmpty(activity.gameInfo.getGameId())) {
					productResult = activity.cacheHelper.getGameDetail(
							activity.gameInfo.getGameId(), "");
				}
				// 如果通过PakageName加载
				else if (!TextUtils.isEmpty(activity.gameInfo.getPackageName())) {
					productResult = activity.cacheHelper.getGameDetail("",
							activity.gameInfo.getPackageName());
				}
			}
		} catch (NetworkException e) {
			// A network failure is only logged, so showDetail receives null and shows a tip
			// instead.
			e.printStackTrace();
		}
		return productResult;
	}

	/**
	 * Runs on the UI thread after loading. It returns early if the fragment's view is gone, so no
	 * view is touched after destruction.
	 */
	protected void showDetail(GameDetailInfo result) {
		// 如果Fragment已经被销毁，则不会执行以下操作
		if (activity.getView() == null)
			return;

		if (result != null) {
			// The fragment's game info is replaced by the loaded one. Every view below reads from
			// this new object.
			activity.gameInfo = result.getGameInfo();// 获取游戏信息
			if (activity.pendingIcon) {
				activity.iconImage.setImageUrl(activity.gameInfo.getIconUrl());
			}
			activity.activityListener.onResult(activity.gameInfo.getName());
			activity.ratingStar.setRating(activity.gameInfo.getHot());// 设置星级
			// 向视图各部分添加数据
			activity.nameView
					.setText(activity.gameInfo.getHot()
							+ activity.getSafeContext().getResources()
									.getString(R.string.score));
			activity.sizeView.setText(activity.getString(R.string.game_size)
					+ StorageUtil.formatFileSize(activity.gameInfo.getSize()));
			activity.updateView.setText(activity.gameInfo.getEvaluation());
			if (!TextUtils.isEmpty(result.getDescription())) {
				activity.versionView
						.setText(Html.fromHtml(result.getDescription()));
			} else {
				activity.versionView
						.setText(activity.getString(R.string.game_introduction));
			}
			activity.recommendList.setEmptyView(activity.arrowImage);

			// 设置详情游戏截图
			if (result.getScreenshots() != null) {
				activity.galleryAdapter = new ScreenshotAdapter(
						activity.getSafeContext(), result);
				activity.recommendList.setAdapter(activity.galleryAdapter);

			}

			// 如果更新日志获取成功
			if (!TextUtils.isEmpty(result.getBbsUrl())) {
				// The link is shown only when the update log is non-empty. The log is kept in
				// detailUrl.
				activity.detailUrl = result.getBbsUrl();
				activity.detailLink.setVisibility(View.VISIBLE);
			}

			// 如果游戏攻略获取成功
			if (result.getGuides() != null) {
				// An empty guide list still shows the guide section; only null hides it.
				activity.guides = result.getGuides();
				activity.summaryView.setVisibility(View.VISIBLE);
				activity.guideView.setVisibility(View.VISIBLE);
				// 加载新得到的数据创建adapter并显示
				activity.guideAdapter = new GuideAdapter(
						activity.getSafeContext(),
						activity.guides,
						activity.gameInfo);
				activity.guideView.setAdapter(activity.guideAdapter);
			}

			// 如果相关推荐游戏获取成功
			if (result.getRelatedGames() != null
					&& !result.getRelatedGames().isEmpty()) {
				activity.titleView.setVisibility(View.VISIBLE);
				activity.recommendView.setRecommends(result
						.getRelatedGames());
			}

			// 如果游戏评论获取成功
			if (result.getTags() != null && !result.getTags().isEmpty()) {
				// The tags need a non-null, non-empty tag list.
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.commentAdapter = new TagsAdapter(
						activity.getSafeContext(), result.getTags());
				activity.tagsView.setAdapter(activity.commentAdapter);
			}

			activity.refreshDownloadButton();
		} else {
			// A null result leaves the views as they were and shows a random "detail_null" tip.
			Toast.makeText(
					activity.getSafeContext(),
					TipWordsManager.getInstance().randomTip("detail_null"),
					Toast.LENGTH_SHORT).show();
		}
	}
}
