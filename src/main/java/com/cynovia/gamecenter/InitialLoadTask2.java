/*
 * First load of GameListFragment2. It shows the loading view, loads recommendations and then the
 * first page (since 0) in the background. Back on the UI thread it shows the list, the empty text,
 * the error view or a toast, depending on what arrived and whether a network is active.
 */
package com.cynovia.gamecenter;

import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.cynovia.adapter.GameListAdapter2;
import com.cynovia.download.DownloadDataSource;
import com.cynovia.model.GameInfo;

import java.util.List;

//第一次加载任务
class InitialLoadTask2 extends
		AsyncTask<Void, Void, List<GameInfo>> {

	final GameListFragment2 fragment;

	InitialLoadTask2(GameListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.errorView.setVisibility(View.GONE);
		fragment.emptyTextView.setVisibility(View.GONE);
		fragment.loadingView.setVisibility(View.VISIBLE);
	}

	// 加载推荐和主游戏列表
	protected List<GameInfo> loadGames(Void... params) {
		fragment.loadRecommends();

		// If the task was cancelled while recommendations loaded, the game fetch is skipped.
		return isCancelled() ? null : fragment.fetchGames(0);
	}

	@Override
	protected List<GameInfo> doInBackground(Void... params) {
		return loadGames(params);
	}

	// 显示结果
	protected void showResult(List<GameInfo> result) {
		// Stops when getActivity() is null, before any view is touched.
		if (fragment.getActivity() == null) {
			return;
		}

		fragment.loadingView.setVisibility(View.GONE);
		DownloadDataSource dataSource = new DownloadDataSource(
				fragment.getSafeContext());
		NetworkInfo activeNetworkInfo = dataSource.getActiveNetworkInfo();

		// 是否没有缓存
		boolean noCache = true;

		if (fragment.recommendResult != null) {
			fragment.showRecommends();
			noCache = false;
		}

		if (result == null || result.isEmpty()) {
			// 无数据
			if (noCache) {
				// With no games and no recommendations, the empty text is shown when a network is
				// active. Otherwise the error view with its retry button is shown.
				if (activeNetworkInfo != null) {
					fragment.emptyTextView.setVisibility(View.VISIBLE);
				} else {
					fragment.errorView.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(fragment.getSafeContext(), fragment.getString(R.string.network_problem),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			fragment.registerGames(result);
			// A new adapter is built each time, replacing any earlier one, and is set on the inner
			// ListView.
			fragment.gameAdapter = new GameListAdapter2(
					fragment.getSafeContext(), result, fragment.fromType);
			fragment.gameAdapter.setPagingListener(fragment.loadMoreCallback);
			ListView listView = fragment.listView.getRefreshableView();
			listView.setAdapter(fragment.gameAdapter);
		}
	}

	@Override
	protected void onPostExecute(List<GameInfo> result) {
		showResult(result);
	}

}
