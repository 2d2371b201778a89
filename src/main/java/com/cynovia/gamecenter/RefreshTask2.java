/*
 * Pull-to-refresh task for GameListFragment2. It reloads recommendations and the first page in the
 * background, then updates the headers and replaces the list through setGames. It ends the refresh
 * animation unless the fragment is detached.
 */
package com.cynovia.gamecenter;

import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cynovia.download.DownloadDataSource;
import com.cynovia.model.GameInfo;

import java.util.List;

//刷新主列表任务
class RefreshTask2 extends
AsyncTask<Void, Void, List<GameInfo>> {
	
	final GameListFragment2 fragment;

	RefreshTask2(GameListFragment2 fragment) {
		this.fragment = fragment;
	}

	protected List<GameInfo> refreshGames(Void... params) {
		fragment.loadRecommends();
		// If the task was cancelled while recommendations loaded, the game fetch is skipped.
		return isCancelled() ? null : fragment.fetchGames(0);
	}

	@Override
	protected List<GameInfo> doInBackground(Void... params) {
		return refreshGames(params);
	}

	@Override
	protected void onPostExecute(List<GameInfo> result) {
		showRefreshResult(result);
	}

	// 显示刷新结果
	protected void showRefreshResult(List<GameInfo> result) {
		if (fragment.getActivity() == null) {
			return;
		}

		NetworkInfo activeNetworkInfo = (new DownloadDataSource(
				fragment.getSafeContext())).getActiveNetworkInfo();

		if (fragment.recommendResult != null) {
			fragment.showRecommends();
		}

		if (result == null || result.isEmpty()) {
			// 无数据
			if (activeNetworkInfo == null && fragment.gameAdapter != null) {
				Toast.makeText(fragment.getSafeContext(), fragment.getString(R.string.network_problem),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// 有数据，设置数据适配器 隐藏空错误提示view
			fragment.hideEmptyViews();
			// Games are registered before they reach the adapter, so gameMap holds every listed
			// game when notices arrive.
			fragment.registerGames(result);
			fragment.setGames(result);
		}

		// 刷新完成
		fragment.listView.onRefreshComplete();
	}

}
