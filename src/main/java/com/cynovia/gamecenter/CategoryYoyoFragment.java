/*
 * Shows nine categories at a time in a CategoryView, with a yoyo button that swaps in the next
 * nine. The first fetch fills topics on a background thread and posts showTopicsTask, which builds
 * the adapter from the first slice. Each yoyo click takes the next slice and may swap in a batch
 * that was fetched in the background. It then starts a new background fetch when the topics left
 * past the offset run low. topicOffset and topics change only in UI-thread methods, while
 * pendingTopics is written by the background fetch.
 */
package com.cynovia.gamecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cynovia.adapter.CategoryYoyoAdapter;
import com.cynovia.download.DownloadDataSource;
import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.push.cache.TipWordsManager;
import com.cynovia.view.CategoryView;
import com.cynovia.view.ErrorView;
import com.cynovia.view.LoadingView;
import com.cynovia.view.YoyoView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CategoryYoyoFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private LoadingView loadingView;
	private ErrorView errorView;
	private TextView noDataView;
	private CategoryView categoryView;
	private YoyoView yoyoView;
	private Animation yoyoAnimation;
	
	private View footerView;
	
	/**
	 * Each thread field is non-null while its task runs, and the task clears it at the end so that
	 * a new thread can start.
	 */
	Thread firstLoadThread;
	Thread loadMoreThread;
	CategoryTopicPageLoader loader;
	List<CategoryTopicInfo> topics;
	/**
	 * Holds a batch fetched by YoyoLoadMoreTask until mergePendingTopics swaps it in. It is null
	 * when nothing is waiting or the fetch failed.
	 */
	List<CategoryTopicInfo> pendingTopics;
	private CategoryYoyoAdapter adapter;
	/**
	 * Index in topics where the next slice of nine starts. It is reset to 0 on a wrap or a merge.
	 */
	private int topicOffset = 0;
	
	private Runnable firstLoadTask = new YoyoFirstLoadTask(this);
	Runnable showTopicsTask = new YoyoShowTask(this);
	private Runnable loadMoreTask = new YoyoLoadMoreTask(this);
	
	public static CategoryYoyoFragment newInstance() {
		return new CategoryYoyoFragment();
	}
	
	public CategoryYoyoFragment() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are built and the first fetch is started only once; a reused rootView is detached
		// from its old parent below.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_category_yoyo, container, false);
			footerView = inflater.inflate(R.layout.listview_footer, null); 
			loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
			loadingView.setLoadingTips(TipWordsManager.getInstance().randomTip("loading"));
			errorView = (ErrorView) rootView.findViewById(R.id.error_view);
			errorView.setErrorTips(TipWordsManager.getInstance().randomTip("net_error"));
			// The retry button has its own listener because onClick here only handles the yoyo
			// view.
			errorView.setRetryBtnClickListener(new YoyoRetryListener(this));
			noDataView = (TextView) rootView.findViewById(R.id.no_data);
			noDataView.setText(TipWordsManager.getInstance().randomTip("no_data"));
			categoryView = (CategoryView) rootView.findViewById(R.id.categories);
			loader = new CategoryTopicPageLoader();
			yoyoView = (YoyoView) rootView.findViewById(R.id.yoyo);
			yoyoView.setOnClickListener(this);
			startFirstLoad();
			
			yoyoAnimation = AnimationUtils.loadAnimation(getSafeContext(),
					R.anim.yoyo);
		}
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}
	
	private void startFirstLoad() {
		if (firstLoadThread == null) {
			firstLoadThread = new Thread(firstLoadTask);
			firstLoadThread.start();
		}
	}
	
	final void retryLoad() {
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		startFirstLoad();
	}

	@Override
	public void onClick(View v) {
		// Logs the click to analytics, then moves to the next slice.
		if (v.getId() == R.id.yoyo) {
			MobclickAgent.onEvent(getSafeContext(), "CategoryYoyoClick");
			loadNextBatch();
		}
	}
	
	/**
	 * The yoyo button stays hidden until a first slice has been shown.
	 */
	final void onFirstPageShown() {
		loadingView.setVisibility(View.GONE);
		if (!showEmptyOrError()) {
			List<CategoryTopicInfo> range = nextTopicSlice();
			if (range != null) {
				adapter = new CategoryYoyoAdapter(getSafeContext(), range);
				categoryView.setAdapter(adapter, 3);
				yoyoView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Returns the next nine topics starting at topicOffset, or null before any list is loaded. For
	 * example, with 12 topics at offset 9 it takes items 9 to 11 and then 0 to 5, and the offset
	 * becomes 6. The wrap stops before topicOffset, so fewer than nine topics are shown once each.
	 */
	private List<CategoryTopicInfo> nextTopicSlice() {
		List<CategoryTopicInfo> range = null;
		if (topics == null) {
			return range;
		} else {
			range = new ArrayList<CategoryTopicInfo>(); 
		}
		
		// Strictly more than nine must remain here. Exactly nine left goes to the other branch
		// with wrapCount = 0, which resets the offset to 0.
		if (topics.size() - topicOffset > 9) {
			int offset = topicOffset;
			for (int i = 0; i < 9; i++) {
				range.add(topics.get(offset + i));
				topicOffset += 1;
			}
		} else {
			// take the rest of the list, then wrap around to its start
			int wrapCount = Math.min(9 - (topics.size() - topicOffset), topicOffset);
			for (int i = topicOffset; i < topics.size(); i++) {
				range.add(topics.get(i));
			}
			for (int i = 0; i < wrapCount; i++) {
				range.add(topics.get(i));
			}
			topicOffset = wrapCount;
		}
		return range;
	}
	
	/**
	 * If the adapter exists, the next slice is animated into the existing view; otherwise the
	 * adapter is created now. The slice is taken before mergePendingTopics, so a newly merged
	 * batch is shown from the next click on, starting at index 0.
	 */
	private void loadNextBatch() {
		List<CategoryTopicInfo> range = new ArrayList<CategoryTopicInfo>();
		if (adapter != null) {
			range = nextTopicSlice();
			if (range != null) {
				categoryView.animateIn(range);
			}
		} else {
			range = nextTopicSlice();
			if (range != null) {
				adapter = new CategoryYoyoAdapter(getSafeContext(), range);
				categoryView.setAdapter(adapter, 3);			
			}
		}
		
		mergePendingTopics();
		loadMoreIfNeeded();
	}
	
	/**
	 * Starts a fetch when fewer than 18 topics remain after topicOffset. For example, 20 topics at
	 * offset 9 leave 11, so a fetch starts. Nothing starts before the first list exists or while a
	 * fetch is running.
	 */
	private void loadMoreIfNeeded() {
		if (topics != null && topics.size() - topicOffset < 9 * 2) {
			if (loadMoreThread == null) {
				loadMoreThread = new Thread(loadMoreTask);
				loadMoreThread.start();
			}
		}
	}
	
	private void mergePendingTopics() {
		if (pendingTopics != null && pendingTopics.size() > 0) {
			// A fetched list replaces the current one only when everything has been shown (the
			// slice wrapped back to offset 0) or the offset is not a multiple of nine. The new list
			// then starts from index 0.
			if (topicOffset == 0 || topicOffset % 9 != 0) {
				// For example, offset 6 after a wrap merges the batch, while offset 9 or 18 keeps
				// it waiting for a later click. An empty batch is never merged.
				topics.clear();
				topics = pendingTopics;
				pendingTopics = null;
				topicOffset = 0;
			}
		}
	}
	
	/**
	 * Returns true when there is nothing to list. With no topics and no adapter, it shows the
	 * error view if there is no active network and the no-data label otherwise. An empty list with
	 * no adapter shows no-data. Null topics with an adapter returns true without changing any
	 * view. Any other case returns false.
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
