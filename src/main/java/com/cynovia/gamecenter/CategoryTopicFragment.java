/*
 * Shows topics with a loading view, an error view with a retry button, and a no-data label.
 * onCreateView builds the views once and starts the first load; that task fills topics and posts
 * firstPageShowTask, which creates the adapter. Pull-to-refresh and load-more each run on their
 * own thread, and each ends by posting its page through showPage. Every show step runs on the UI
 * thread and first checks getActivity, so a detached fragment touches no views. All three paths
 * share topics and adapter, and showEmptyOrError decides from those two fields whether there is
 * anything to list.
 */
package com.cynovia.gamecenter;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.adapter.AdapterCallback;
import com.cynovia.adapter.TopicAdapter;
import com.cynovia.download.DownloadDataSource;
import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.push.cache.TipWordsManager;
import com.cynovia.pulltorefresh.library.PullToRefreshBase;
import com.cynovia.pulltorefresh.library.PullToRefreshListView;
import com.cynovia.util.UiThread;
import com.cynovia.view.ErrorView;
import com.cynovia.view.LoadingView;

import java.util.List;

/**
 * Paged topic list with pull-to-refresh. Loads run on background threads and post a show task to
 * the UI thread; a refresh or load-more page is stored in topics there.
 */
public class CategoryTopicFragment extends BaseFragment implements View.OnClickListener, AdapterCallback, PullToRefreshBase.OnRefreshListener {	
	private View rootView;
	private LoadingView loadingView;
	private ErrorView errorView;
	private TextView noDataView;
	private PullToRefreshListView listView;
	private View footerView;
	
	/**
	 * Each thread field is non-null while its task runs. The task sets the field back to null as
	 * its last step, and the start methods launch a new thread only when it is null.
	 */
	Thread loadThread;
	Thread refreshThread, loadMoreThread;
	ListLoader loader;
	/**
	 * Holds the latest loaded page. It is null when the loader failed, since CategoryTopicLoader
	 * turns any exception into null.
	 */
	List<CategoryTopicInfo> topics;
	private TopicAdapter adapter;
	
	/**
	 * These three tasks run on background threads; the three show tasks below are posted to the UI
	 * thread.
	 */
	private Runnable firstLoadTask = new CategoryFirstLoadTask(this);
	private Runnable refreshTask = new CategoryRefreshTask(this);
	private Runnable loadMoreTask = new CategoryLoadMoreTask(this);
	
	Runnable firstPageShowTask = new CategoryFirstPageShowTask(this);
	Runnable listShowTask = new CategoryListShowTask(this);
	Runnable loadMoreShowTask = new CategoryRefreshShowTask(this);
	
	/**
	 * fragmentType is not read; every call returns a plain new fragment.
	 */
	public static CategoryTopicFragment newInstance(int fragmentType) {
		return new CategoryTopicFragment();
	}
	
	public CategoryTopicFragment() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView survives view recreation, so the views are inflated and the first load is
		// started only once per fragment instance.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_category_topic, container, false);
			footerView = inflater.inflate(R.layout.listview_footer, null); 
			loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
			errorView = (ErrorView) rootView.findViewById(R.id.error_view);
			errorView.setRetryBtnClickListener(this);
			noDataView = (TextView) rootView.findViewById(R.id.no_data);
			loadingView.setLoadingTips(TipWordsManager.getInstance().randomTip("loading"));
			errorView.setErrorTips(TipWordsManager.getInstance().randomTip("net_error"));
			noDataView.setText(TipWordsManager.getInstance().randomTip("no_data"));
			
			listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
			// The footer is added before any adapter is set, which older Android list views
			// require.
			listView.getRefreshableView().addFooterView(footerView);
			listView.setOnRefreshListener(this);
			loader = new CategoryTopicLoader();
			startFirstLoad();
		}
		
		// A reused rootView may still be attached to its previous container. Detaching it avoids
		// the platform's error about a child that already has a parent.
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		
		return rootView;
	}
	
	private void startFirstLoad() {
		if (loadThread == null) {
			loadThread = new Thread(firstLoadTask);
			loadThread.start();
		}
	}
	
	/**
	 * Reached through onClick from the error view's retry button. It swaps the error view back to
	 * the loading view before starting the load again.
	 */
	private void retryLoad() {
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		startFirstLoad();
	}
	
	@Override
	public void onClick(View v) {
		retryLoad();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// The pull-to-refresh header shows this abbreviated date and time as the last update.
		String label = DateUtils.formatDateTime(getSafeContext(), System.currentTimeMillis(), 
				DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (refreshThread == null) {
			refreshThread = new Thread(refreshTask);
			refreshThread.start();
		}
	}

	@Override
	public void onLoadMore() {
		// Starts a load-more unless one is already running, in which case the call is ignored.
		if (loadMoreThread == null) {
			loadMoreThread = new Thread(loadMoreTask);
			loadMoreThread.start();
		}
	}
	
	/**
	 * Creates the adapter only when showEmptyOrError finds topics; otherwise that method has
	 * already shown the error or no-data view.
	 */
	final void onFirstPageShown() {
		if (getActivity() != null) {
			loadingView.setVisibility(View.GONE);
			if (!showEmptyOrError()) {
				adapter = new TopicAdapter(getSafeContext(), topics, 1, 1);
				adapter.setPagingListener(this);
				listView.setAdapter(adapter);
			}
		}
	}
	
	/**
	 * Runs on a load thread. The page reaches topics on the UI thread, just before showTask shows
	 * it, so a refresh and a load-more running at the same time each show their own page.
	 */
	final void showPage(final List<CategoryTopicInfo> page, final Runnable showTask) {
		UiThread.getHandler().post(new Runnable() {
			@Override
			public void run() {
				topics = page;
				showTask.run();
			}
		});
	}
	
	/**
	 * Returns 0 before the adapter exists, so a load-more at that point asks for the first page
	 * again.
	 */
	final long getLoadedCount() {
		return adapter != null ? adapter.itemCount() : 0;
	}
	
	/**
	 * result is the same list as topics, because CategoryListShowTask passes topics. If no adapter
	 * exists yet, one is built from topics. onRefreshComplete runs on every path that has an
	 * activity, so the header stops refreshing even when the refresh found nothing.
	 */
	void showList(List<CategoryTopicInfo> result) {
		if (getActivity() != null) {
			if (!showEmptyOrError()) {
				errorView.setVisibility(View.GONE);
				noDataView.setVisibility(View.GONE);
				if (adapter != null) {
					adapter.clearItems();
					adapter.addAll(result);
				} else {
					adapter = new TopicAdapter(getSafeContext(), topics, 1, 1);
					adapter.setPagingListener(this);
					listView.setAdapter(adapter);
				}
				adapter.showFooter();
			}
			listView.onRefreshComplete();
		}
	}
	
	/**
	 * A null page and an empty page both hide the footer. With a null page, showEmptyOrError
	 * returns true without changing any view, because an adapter exists; an empty page takes the
	 * second branch. An adapter made here gets no paging listener.
	 */
	final void onMorePageShown() {
		if (getActivity() != null) {
			if (showEmptyOrError()) {
				if (adapter != null) { adapter.hideFooter(); }
			} else if (topics.isEmpty() && adapter != null) {
				adapter.hideFooter();
			} else if (adapter == null) {
				adapter = new TopicAdapter(getSafeContext(), topics, 1, 1);
				listView.setAdapter(adapter);
			} else {
				adapter.addAll(topics);
			}
		}
	}
	
	/**
	 * Returns true when there is nothing to list. With no topics and no adapter, it shows the
	 * error view if there is no active network and the no-data label otherwise. An empty list with
	 * no adapter shows no-data. Null topics with an existing adapter returns true, leaves the
	 * views as they are and keeps the old items. Any other case returns false.
	 */
	private boolean showEmptyOrError() {
		boolean empty = true;
		if (topics != null || adapter == null) {
			if (topics == null && adapter == null) {
				DownloadDataSource source = new DownloadDataSource(getSafeContext());
				if (source.getActiveNetworkInfo() == null) {
					errorView.setVisibility(View.VISIBLE);
				} else {
					noDataView.setVisibility(View.VISIBLE);
				}
			} else if (topics.isEmpty() && adapter == null) {
				noDataView.setVisibility(View.VISIBLE);
			} else {
				empty = false;
			}
		}
		return empty;
	}
}
