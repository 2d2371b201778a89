/*
 * Shows a pull-to-refresh list of games, loaded in pages of 20 through a ListLoader chosen by the
 * fragment_type argument. Loading, refreshing and paging each run on their own worker thread
 * (LoadRunnable, RefreshRunnable, MoreRunnable). Each one stores its page in games, tags every
 * game with an action through prepareGame, then posts a runnable that calls hideLoading, showList
 * or appendItems on the UI handler. Those methods use checkEmpty to choose between the error view,
 * the empty view and the adapter. gameMap indexes tagged games by package name, so state notices
 * reaching StateObserver can retag a game and redraw the list.
 */
package com.cynovia.gamecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.adapter.AdapterCallback;
import com.cynovia.adapter.DownloadAction;
import com.cynovia.adapter.GameListAdapter2;
import com.cynovia.adapter.LaunchAction;
import com.cynovia.adapter.UpdatableState;
import com.cynovia.download.DownloadDataSource;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadService;
import com.cynovia.model.GameInfo;
import com.cynovia.model.StateNoticeInfo;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.cynovia.pulltorefresh.library.PullToRefreshBase;
import com.cynovia.pulltorefresh.library.PullToRefreshListView;
import com.cynovia.push.cache.TipWordsManager;
import com.cynovia.util.DeviceInfo;
import com.cynovia.util.UiThread;
import com.cynovia.view.ErrorView;
import com.cynovia.view.LoadingView;
import com.cynovia.webimageview.WebImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * 游戏集合界面
 * 
 */
public class GameListFragment extends BaseFragment implements
		View.OnClickListener, OnRefreshListener {

	private View rootView;

	private PullToRefreshListView listView;

	private LoadingView loadingView;

	private ErrorView errorView;

	private TextView emptyView;

	private View footerView;
	private View headerView;

	/**
	 * Set by selectLoader; only fragment types 0, 1, 2 and 4 assign one.
	 */
	ListLoader loader;

	/**
	 * Built by createAdapter on the first non-empty page and null until then, which checkEmpty and
	 * appendItems rely on.
	 */
	GameListAdapter2 adapter;

	private int fragmentType;
	
	private String bannerUrl;
	private String bannerDescribe;

	/**
	 * Passed to every loadRange call; -1 when the fragment has no arguments.
	 */
	long categoryId;

	/**
	 * Holds only the latest page written by a worker thread, not the whole list; the posted UI
	 * runnables read it afterwards.
	 */
	List<GameInfo> games;

	private DownloadManagerHelper downloadManager;
	private LocalGameDao localGameDao;

	/**
	 * Written by worker threads in prepareGame and read in onStateChanged. A later game with the
	 * same package name replaces the earlier entry.
	 */
	private Map<String, GameInfo> gameMap = new Hashtable<String, GameInfo>();

	/**
	 * Each thread field is non-null while its job runs, so a second request of the same kind is
	 * ignored until the runnable clears the field at its end.
	 */
	Thread loadThread;
	Thread refreshThread;
	Thread moreThread;

	private Observer stateObserver = new StateObserver(this);

	private Runnable updateRunnable = new NotifyAdapterRunnable(this);

	/**
	 * Notices with a null info or package, or for a package not in gameMap, are ignored. The
	 * adapter redraw goes through the UI handler instead of running on the calling thread.
	 */
	void onStateChanged(StateNoticeInfo stateInfo) {
		if (stateInfo != null && stateInfo.getPackageName() != null) {
			GameInfo gameInfo = gameMap.get(stateInfo.getPackageName());
			if (gameInfo != null) {
				stateUpdater.updateState(stateInfo, gameInfo);
				UiThread.getHandler().post(updateRunnable);
			}
		}
	}

	private Runnable loadRunnable = new LoadRunnable(this);

	private Runnable refreshRunnable = new RefreshRunnable(this);

	Runnable moreRunnable = new MoreRunnable(this);

	Runnable hideLoadingRunnable = new HideLoadingRunnable(this);

	Runnable showListRunnable = new ShowListRunnable(this);

	Runnable appendRunnable = new AppendRunnable(this);

	private GameStateUpdater stateUpdater;

	private AdapterCallback loadMoreListener = new LoadMoreListener(this);

	/**
	 * type selects the layout, loader and adapter type; id is the category handed to the loader;
	 * banner and describe fill the header, which only type 1 builds.
	 */
	public static GameListFragment newInstance(int type, long id, String banner, String describe) {
		final GameListFragment fragment = new GameListFragment();
		final Bundle args = new Bundle();
		args.putInt("fragment_type", type);
		args.putLong("id", id);
		args.putString("banner", banner);
		args.putString("describe", describe);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are read on every call, but the views below are built only once per instance;
		// an existing rootView is reused as is.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			fragmentType = bundle.getInt("fragment_type", 0);
			categoryId = bundle.getLong("id", -1);
			bannerUrl = bundle.getString("banner");
			bannerDescribe = bundle.getString("describe");
		} else {
			fragmentType = 0;
			categoryId = -1;
		}

		if (rootView == null) {
			// Inflate the layout for this fragment

			if (fragmentType == 0)
				rootView = inflater.inflate(R.layout.fragment_game_list2,
						container, false);
			else if (fragmentType == 1) {
				rootView = inflater.inflate(R.layout.fragment_banner_list2,
						container, false);
				// Must run before the header is added below, since it creates headerView; every
				// type other than 0 and 1 uses the banner layout with no header.
				initBanner(inflater);
			} else
				rootView = inflater.inflate(R.layout.fragment_banner_list2,
						container, false);

			footerView = inflater.inflate(R.layout.fragment_loading_item,
					null);

			listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
			// Footer and header are added here, before createAdapter sets any adapter on the list.
			listView.getRefreshableView().addFooterView(footerView);
			if (headerView != null)
					listView.getRefreshableView().addHeaderView(headerView);
			listView.setOnRefreshListener(this);

			selectLoader(fragmentType);

			loadingView = (LoadingView) rootView
					.findViewById(R.id.loading_view);
			errorView = (ErrorView) rootView.findViewById(R.id.error_view);
			errorView.setRetryBtnClickListener(this);
			emptyView = (TextView) rootView.findViewById(R.id.empty_text);
			loadingView.setLoadingTips(TipWordsManager.getInstance()
					.randomTip("loading"));
			errorView.setErrorTips(TipWordsManager.getInstance().randomTip(
					"net_error"));
			emptyView.setText(TipWordsManager.getInstance()
					.randomTip("no_data"));

			// The same observer is registered with LocalGameDao, the download manager and
			// DownloadService; onDestroy removes it from all three.
			LocalGameDao.registerObserver(stateObserver);

			downloadManager = DownloadManagerHelper.getInstance();
			localGameDao = new LocalGameDao();
			downloadManager.addObserver(stateObserver);
			DownloadService.addObserver(stateObserver);

			stateUpdater = new GameStateUpdater();

			startLoad();
		}

		// A cached rootView may still be attached to an earlier container, so it is detached
		// before being returned again.
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

	/**
	 * There is no case for 3 or any other value, so loader keeps its earlier value, which is null
	 * on first creation.
	 */
	private void selectLoader(int type) {
		switch (type) {
		case 0:
			loader = new OnlineGameLoader();
			break;
		case 1:
			loader = new GameRangeLoader();
			break;
		case 2:
			loader = new GameListLoader();
			break;
		case 4:
			loader = new ListLoader2();
			break;
		}
	}

	void processGames(List<GameInfo> games) {

		if (games != null) {
			for (int i = 0; i < games.size(); i++) {
				GameInfo gameInfo = games.get(i);
				prepareGame(gameInfo);
			}
		}

	}

	/**
	 * A local game gets LaunchAction. A download record with a status other than 8 or 200 (for
	 * example 4) gives UpdatableState. A record with status 8 or 200, or no record, gives
	 * DownloadAction.
	 */
	private void prepareGame(GameInfo gameInfo) {
		if (localGameDao.hasLocalGame(gameInfo.getPackageName())) {
			gameInfo.setStatus(new LaunchAction());
		} else if (downloadManager.queryByPackageName(gameInfo
				.getPackageName()) != null) {
			if (downloadManager.queryByPackageName(gameInfo.getPackageName())
					.getStatus() != 8
					&& downloadManager.queryByPackageName(
							gameInfo.getPackageName()).getStatus() != 200) {
				gameInfo.setStatus(new UpdatableState());
			} else {
				gameInfo.setStatus(new DownloadAction());
			}
		} else {
			gameInfo.setStatus(new DownloadAction());
		}
		// Stored after tagging so that a later state notice finds the tagged game.
		gameMap.put(gameInfo.getPackageName(), gameInfo);
	}

	/**
	 * Ignored while a load thread still runs; LoadRunnable clears loadThread when it finishes.
	 */
	private void startLoad() {
		if (loadThread == null) {
			loadThread = new Thread(loadRunnable);
			loadThread.start();
		}
	}

	/**
	 * The retry path from the error view's button: it hides the error, shows loading and starts a
	 * new load.
	 */
	private void showLoading() {
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		startLoad();
	}

	@Override
	public void onClick(View v) {
		showLoading();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Sets the pull header's last-updated label to the current time, formatted with time, date
		// and abbreviations.
		String label = DateUtils.formatDateTime(getSafeContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A pull made while a refresh is still running only updates the label.
		if (refreshThread == null) {
			refreshThread = new Thread(refreshRunnable);
			refreshThread.start();
		}

	}

	/**
	 * The next page starts at the adapter's item count, or at 0 before any adapter exists; with 40
	 * items shown the next request starts at 40.
	 */
	final long getOffset() {
		return adapter != null ? adapter.itemCount() : 0;
	}

	/**
	 * Runs after the first load; checkEmpty shows the error or empty view when there is nothing,
	 * and otherwise the adapter is built from games.
	 */
	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
		if (!checkEmpty()) {
			createAdapter();
		}
	}

	/**
	 * Runs after a pull refresh: the adapter's items are replaced by the fresh page and its footer
	 * is shown again. onRefreshComplete is reached on every path, so the pull header closes even
	 * when nothing loaded.
	 */
	final void showList() {
		boolean empty = checkEmpty();
		if (!empty){
			errorView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			if (adapter != null) {
				adapter.clearItems();
				adapter.addAll(games);
				adapter.showFooter();
			} else {
				createAdapter();
			}

		}
		listView.onRefreshComplete();
	}

	/**
	 * The load-more analytics event is logged only for types 0, 1 and 2.
	 */
	final void appendItems() {
		if (fragmentType == 2) {
			MobclickAgent.onEvent(getSafeContext(), "LoadMoreOfClassification");
		} else if (fragmentType == 1) {
			MobclickAgent.onEvent(getSafeContext(), "LoadMoreOfTopic");
		} else if (fragmentType == 0) {
			MobclickAgent.onEvent(getSafeContext(), "LoadMoreOfRanking");
		}

		// A missing or empty page hides the footer and so ends paging. With no adapter yet, the
		// page becomes the adapter's first contents; otherwise it is added to the end.
		boolean empty = checkEmpty();
		if (empty) {
			if (adapter != null) {
				adapter.hideFooter();
			}
		} else if (games.isEmpty() && adapter != null) {
			adapter.hideFooter();
		} else if (adapter == null) {
			createAdapter();
		} else {
			adapter.addAll(games);
		}
	}

	/**
	 * Maps the fragment type to the adapter type: 2 to 2, 1 to 4, 0 to 3, and anything else to -1.
	 * Type 4 gets no load-more callback.
	 */
	private void createAdapter() {
		int type = -1;
		if (fragmentType == 2)
			type = 2;
		else if (fragmentType == 1)
			type = 4;
		else if (fragmentType == 0)
			type = 3;
			
		adapter = new GameListAdapter2(getSafeContext(), games, type);
		if (fragmentType != 4)
			adapter.setPagingListener(loadMoreListener);
		listView.setAdapter(adapter);
	}

	/**
	 * Returns true when there is nothing to show. With no games and no adapter, the error view
	 * shows if DownloadDataSource.getActiveNetworkInfo() returns null, else the empty view. With an adapter
	 * but null games, it returns true without touching views.
	 */
	private boolean checkEmpty() {
		// The four cases: null games and no adapter shows the error view when there is no network,
		// else the empty view. An empty page with no adapter shows the empty view. Null games with
		// an adapter returns true. Anything else returns false.
		boolean empty = true;
		if (games != null || adapter == null) {
			if (games == null && adapter == null) {
				if (new DownloadDataSource(getSafeContext()).getActiveNetworkInfo() == null) {
					errorView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else if (games.isEmpty() && adapter == null) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				empty = false;
			}
		}
		return empty;
	}

	/**
	 * 界面销毁时取消注册观察者
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The downloadManager check skips removal when onCreateView never built the views.
		if (stateObserver != null && downloadManager != null) {
			downloadManager.removeObserver(stateObserver);
			DownloadService.removeObserver(stateObserver);
			LocalGameDao.unregisterObserver(stateObserver);
		}
	}
	
	
	private WebImageView bannerImage;
	private TextView headerDescription;
	
	/**
	 * The banner height is half of the screen's short side minus 18, using integer division; a
	 * short side of 720 gives (720 - 18) / 2 = 351.
	 */
	private void updateBannerLayout() {
		if (bannerImage != null) {
			android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (DeviceInfo.getScreenShortSide() - 18) / 2);
			bannerImage.setLayoutParams(lp);
		}
	}
	/**
	 * Builds headerView for type 1. The image and text are filled only when the arguments carried
	 * them; otherwise the default banner drawable stays.
	 */
	private void initBanner(LayoutInflater inflater) {
		headerView = inflater.inflate(R.layout.header_banner2, null);
		bannerImage = (WebImageView) headerView.findViewById(R.id.header_banner);
		bannerImage.setDefaultImageResource(R.drawable.banner_default);
		updateBannerLayout();
		headerDescription = (TextView) headerView.findViewById(R.id.header_description);

		if (!TextUtils.isEmpty(bannerUrl))
			bannerImage.setImageUrl(bannerUrl);
		if (!TextUtils.isEmpty(bannerDescribe))
			headerDescription.setText(bannerDescribe);
		
	}

	
}
