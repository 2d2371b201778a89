/*
 * Shows a pull-to-refresh game list headed by a banner carousel and a recommendation layout, with
 * a footer that drives paging. InitialLoadTask2, RefreshTask2 and LoadMoreTask2 call
 * loadRecommends and fetchGames in the background, then on the UI thread call registerGames and
 * either setGames or appendGames. registerGames gives each game an action state and files it in
 * gameMap by package name. StateNoticeObserver is registered with LocalGameDao, DownloadService
 * and DownloadManagerHelper, and passes their notices to onStateNotice. onStateNotice updates the
 * mapped game and posts AdapterRefreshRunnable2 to redraw. listMode picks which API calls and
 * saved timestamps are used, and onDestroy removes the observer and cancels running tasks.
 */
package com.cynovia.gamecenter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.adapter.AdapterCallback;
import com.cynovia.adapter.BannerAdapter;
import com.cynovia.adapter.DownloadAction;
import com.cynovia.adapter.GameListAdapter2;
import com.cynovia.adapter.LaunchAction;
import com.cynovia.adapter.UpdatableState;
import com.cynovia.net.GameApi;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadService;
import com.cynovia.model.GameInfo;
import com.cynovia.model.HeadPictureRecommenInfo;
import com.cynovia.model.HeadPictureRecommendResult;
import com.cynovia.model.StateNoticeInfo;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.pulltorefresh.library.PullToRefreshBase;
import com.cynovia.pulltorefresh.library.PullToRefreshListView;
import com.cynovia.push.cache.TipWordsManager;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.util.AsyncTaskHelper;
import com.cynovia.util.DeviceInfo;
import com.cynovia.util.UiThread;
import com.cynovia.view.CircleFlowIndicator;
import com.cynovia.view.ErrorView;
import com.cynovia.view.LoadingView;
import com.cynovia.view.RecommendLayout;
import com.cynovia.view.ViewFlow;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Observer;

public class GameListFragment2 extends BaseFragment implements
		android.view.View.OnClickListener, PullToRefreshBase.OnRefreshListener {

	PullToRefreshListView listView;
	TextView emptyTextView;
	LoadingView loadingView;
	ErrorView errorView;
	private View rootView;
	// header view
	private View bannerView;
	private CircleFlowIndicator flowIndicator;
	private ViewFlow bannerFlow;
	private BannerAdapter bannerAdapter;
	private RecommendLayout recommendLayout;
	// footer view
	private View footerView;

	GameListAdapter2 gameAdapter;

	private GameApi gameApi;

	private LocalGameDao localGameDao;
	private InitialLoadTask2 loadTask;
	LoadMoreTask2 loadMoreTask;
	private RefreshTask2 refreshTask;
	
	HeadPictureRecommendResult recommendResult;
	private List<HeadPictureRecommenInfo> recommendList;
	private List<HeadPictureRecommenInfo> bannerList;
	private int screenWidth;
	private DownloadManagerHelper downloadManager;
	private GameStateUpdater stateUpdater;

	/**
	 * Keyed by package name and filled only by bindGameState, so only games that went through
	 * registerGames get live state updates. A repeated package replaces the earlier entry.
	 */
	private Map<String, GameInfo> gameMap = new Hashtable<String, GameInfo>();

	/**
	 * One runnable is reused for every post, since all it does is notify the current adapter.
	 */
	private Runnable refreshRunnable = new AdapterRefreshRunnable2(this);

	private Observer dataObserver = new StateNoticeObserver(this);

	/**
	 * 0: the online-games page (get_wy_list, get_recommend, prefs "time"); 1: RecommendFragment,
	 * the single-player page (get_dj_list, get_dj_recommend, prefs "dj_time"). Also the
	 * RecommendLayout and BannerAdapter mode.
	 */
	int listMode = 0;

	/**
	 * Source code passed to GameListAdapter2 and on to GameAction.onAction: 5 online games, 1 the
	 * single-player recommend page.
	 */
	int fromType = 5;
	
	
	public static GameListFragment2 newInstance() {
		return new GameListFragment2();
	}

	// 刷新游戏列表
	void onStateNotice(StateNoticeInfo stateInfo) {
		// 获取游戏数据
		if (stateInfo == null || stateInfo.getPackageName() == null) {
			return;
		}

		// Notices for packages that are not listed are dropped.
		GameInfo gameInfo = gameMap.get(stateInfo.getPackageName());
		if (gameInfo == null) {
			return;
		}

		// The adapter was built from the same GameInfo objects that are stored in gameMap, so
		// changing the state here and then redrawing is enough to show it.
		stateUpdater.updateState(stateInfo, gameInfo);
		UiThread.getHandler().post(refreshRunnable);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// All setup, including the observer registrations and the first load, runs once per
		// fragment instance. Later calls only reattach the cached view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_game_to_download,
					container, false);
			screenWidth = DeviceInfo.getScreenShortSide();
			bannerView = inflater.inflate(R.layout.recommend_banner, null);
			flowIndicator = (CircleFlowIndicator) bannerView
					.findViewById(R.id.bannerviewflowindic);
			bannerFlow = (ViewFlow) bannerView.findViewById(R.id.bannerflow);
            
			// Must run after screenWidth is set above, because the banner height is derived from
			// it.
			adjustBannerHeight();
			footerView = inflater
					.inflate(R.layout.listview_foot_more, null);
			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.game_to_download_main);
			loadingView = (LoadingView) rootView
					.findViewById(R.id.game_to_download_loading);
			errorView = (ErrorView) rootView.findViewById(R.id.game_to_download_error);
			errorView.setRetryBtnClickListener(this);
			emptyTextView = (TextView) rootView
					.findViewById(R.id.game_to_download_empty);

			// 指定加载提示文字
			loadingView.setLoadingTips(TipWordsManager.getInstance()
					.randomTip("loading"));
			errorView.setErrorTips(TipWordsManager.getInstance().randomTip(
					"net_error"));// 网络加载失败或请求失败
			emptyTextView.setText(TipWordsManager.getInstance().randomTip(
					"no_data"));
			// listMode is read here, so it has to be set before the view is first created.
			recommendLayout = new RecommendLayout(getSafeContext(), listMode);
			// Headers and the footer go on the inner ListView,
			// before any adapter is set on it.
			ListView innerList = listView.getRefreshableView();
			innerList.addHeaderView(bannerView);
			innerList.addHeaderView(recommendLayout);
			innerList.addFooterView(footerView);
			gameApi = new GameApi();

			// 加载任务
			loadTask = new InitialLoadTask2(this);
			refreshTask = new RefreshTask2(this);
			loadMoreTask = new LoadMoreTask2(this);
			localGameDao = new LocalGameDao();
			// The same observer is registered with three sources and removed from all three in
			// onDestroy().
			LocalGameDao.registerObserver(dataObserver);
			listView.setOnRefreshListener(this);

			DownloadService.addObserver(dataObserver);
			// Starting the load before downloadManager and stateUpdater are assigned works,
			// because the task's results are handled on the main thread only after this method has
			// returned.
			AsyncTaskHelper.executeTask(loadTask);

			downloadManager = DownloadManagerHelper.getInstance();
			downloadManager.addObserver(dataObserver);
			stateUpdater = new GameStateUpdater();
		}
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Retry from the error view. An AsyncTask can execute only once, so a finished task is
		// replaced with a new one.
		if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
			loadTask = new InitialLoadTask2(this);
		}

		AsyncTaskHelper.executeTask(loadTask);
	}

	// 下拉刷新回调
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Label with the abbreviated current date and time, shown as the last-updated text in the
		// pull header.
		String label = DateUtils.formatDateTime(getSafeContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// A pull while a refresh is running starts nothing new. The running task ends the refresh
		// animation when it finishes.
		if (refreshTask == null || refreshTask.getStatus() != AsyncTask.Status.RUNNING) {
			refreshTask = new RefreshTask2(this);
			AsyncTaskHelper.executeTask(refreshTask);
		}
	}

	/**
	 * 加载更多
	 */
	AdapterCallback loadMoreCallback = new LoadMoreCallback2(this);

	// 释放资源，取消加载任务
	@Override
	public void onDestroy() {
		super.onDestroy();

		// The three registrations happen together in onCreateView(), so a non-null downloadManager
		// means all three were made.
		if (dataObserver != null && downloadManager != null) {
			downloadManager.removeObserver(dataObserver);
			DownloadService.removeObserver(dataObserver);
			LocalGameDao.unregisterObserver(dataObserver);
		}

		// Only running tasks are cancelled. The tasks check isCancelled between loading
		// recommendations and fetching games.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}

		if (refreshTask != null && refreshTask.getStatus() == AsyncTask.Status.RUNNING) {
			refreshTask.cancel(true);
		}

		if (loadMoreTask != null && loadMoreTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadMoreTask.cancel(true);
		}

	}

	// 隐藏空提示和错误提示
	final void hideEmptyViews() {
		if (errorView.getVisibility() == View.VISIBLE) {
			errorView.setVisibility(View.GONE);
		}

		if (emptyTextView.getVisibility() == View.VISIBLE) {
			emptyTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * 已列出的游戏数，作为下一页的 since
	 */
	final long getGameCount() {
		// 0 when nothing is listed, which is also the start of the first page.
		return gameAdapter != null ? gameAdapter.itemCount() : 0;
	}

	/**
	 * 分页加载游戏数据
	 */
	List<GameInfo> fetchGames(long since) {
		// Returns null when the call throws or returns null. Callers treat null the same as an
		// empty list, meaning "no data".
		List<GameInfo> result = null;
		try {
			// The page size is fixed at 20; since 0 asks for the first page.
			result = listMode == 1 ? gameApi.getDjList(since, 20)
					: gameApi.getGameList(since, 20);
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 设置游戏列表 一般是初次加载游戏或刷新游戏列表
	 */
	void setGames(List<GameInfo> result) {
		if (gameAdapter != null) {
			// The existing adapter is reused by clearing it and then adding the new items, so the
			// list is replaced, not extended.
			gameAdapter.clearItems();
			gameAdapter.addAll(result);
		} else {
			gameAdapter = new GameListAdapter2(getSafeContext(),
					result, fromType);
			gameAdapter.setPagingListener(loadMoreCallback);
			listView.setAdapter(gameAdapter);
		}

		// The footer is shown again after a refresh, since LoadMoreTask2 hides it when a page
		// comes back empty.
		gameAdapter.showFooter();
	}

	/**
	 * 绑定游戏内容并将游戏缓存起来
	 */
	void registerGames(List<GameInfo> games) {
		if (games != null) {
			for (int i = 0; i < games.size(); i++) {
				bindGameState(games.get(i));
			}
		}
	}

	// 绑定游戏状态并设置缓存
	private void bindGameState(GameInfo gameInfo) {
		// Installed games get LaunchAction. Games with a download record whose status is neither 8
		// nor 200 get UpdatableState. Any other game gets DownloadAction. Example: not installed
		// and a record with status 8 gives DownloadAction.
		if (localGameDao.hasLocalGame(gameInfo.getPackageName())) {
			gameInfo.setStatus(new LaunchAction());
		} else if (downloadManager.queryByPackageName(gameInfo.getPackageName()) != null) {
			if (downloadManager.queryByPackageName(gameInfo.getPackageName()).getStatus() != 8
					&& downloadManager.queryByPackageName(gameInfo.getPackageName()).getStatus() != 200) {
				gameInfo.setStatus(new UpdatableState());
			} else {
				gameInfo.setStatus(new DownloadAction());
			}
		} else {
			gameInfo.setStatus(new DownloadAction());
		}
		gameMap.put(gameInfo.getPackageName(), gameInfo);
	}

	void appendGames(List<GameInfo> result) {
		if (gameAdapter != null) {
			gameAdapter.addAll(result);
		} else {
			gameAdapter = new GameListAdapter2(getSafeContext(),
					result, fromType);
			listView.setAdapter(gameAdapter);
		}
	}

	// 加载推荐
	final void loadRecommends() {
		// The results are reset first, so a failed call leaves recommendResult null and the lists
		// empty instead of showing old data.
		recommendResult = null;
		recommendList = new ArrayList<HeadPictureRecommenInfo>();
		bannerList = new ArrayList<HeadPictureRecommenInfo>();

		// 载入推荐
		try {
			if (listMode == 1) {
				// The last saved timestamp is sent with the request. On success, the returned
				// timestamp replaces it for the next request.
				recommendResult = gameApi.getDjRecommend(SettingsPrefs.getDjTime());
			} else {
				recommendResult = gameApi.getRecommend(SettingsPrefs.getRecommendTime());
			}
			if (recommendResult != null) {
				if (listMode == 1) {
					SettingsPrefs.setDjTime(recommendResult.getTimestamp());
				} else {
					SettingsPrefs.setRecommendTime(recommendResult.getTimestamp());
				}

				recommendList = recommendResult.getItems();

				bannerList = recommendResult.getHighlights();
			}
		} catch (Exception e) {
		}

	}

	// 调整横幅高度
	private void adjustBannerHeight() {
		if (bannerFlow != null) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, screenWidth / 2);
			bannerFlow.setLayoutParams(layoutParams);
		}
	}

	// 展示推荐内容
	final void showRecommends() {
		// Each section is rebuilt only when its list is non-empty. Otherwise the previous content
		// stays.
		if (recommendList != null && !recommendList.isEmpty()) {
			setupRecommendLayout();
		}

		if (bannerList != null && !bannerList.isEmpty()) {
			setupBanner();
		}

	}

	// 显示横幅
	private void setupBanner() {
		bannerAdapter = new BannerAdapter(getSafeContext(),
				bannerList, listMode);
		bannerFlow.setAdapter(bannerAdapter);
		// The side buffer and the indicator dot count both equal the number of banners.
		bannerFlow.setSideBuffer(bannerList.size());
		bannerFlow.startAutoFlowTimer();
		bannerFlow.setFlowIndicator(flowIndicator);
		flowIndicator.setCount(bannerList.size());
	}

	// 展示推荐列表
	private void setupRecommendLayout() {
		// Old recommendation views are removed first, so a refresh does not stack them.
		recommendLayout.removeAllViews();
		recommendLayout.setRecommends(recommendList);
	}

}
