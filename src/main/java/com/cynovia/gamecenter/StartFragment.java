/*
 * Shows local games in a list over a merged cursor: download records first, then games ordered by
 * last launch. A recommendations header is fed by RecommendManager. The view tree and cursors are
 * built once per instance, and onDestroy closes both source cursors and detaches the observers.
 * The progress bar stays up only while both cursors are empty and a scan is still running.
 * EmptyStateObserver toggles the empty text as the adapter's data changes.
 */
package com.cynovia.gamecenter;

import android.MyMergeCursor;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.adapter.GameListAdapter3;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadRequest;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.detect.ScanController;
import com.cynovia.view.GameStartRecommends;

/**
 * 本地游戏界面
 * 
 */
public class StartFragment extends BaseFragment {

	private View rootView;

	private GameStartRecommends recommendsView;

	private ListView listView;

	private View footerView;

	TextView emptyText;

	GameListAdapter3 adapter;

	private Cursor cursor;

	private RecommendManager recommendManager;

	private DownloadManagerHelper downloadManager;

	private LocalGameDao localGameDao;

	private Cursor recentCursor;

	private Cursor mergedCursor;

	private ProgressBar progressBar;

	/**
	 * Registered on the adapter in loadData and removed in onDestroy.
	 */
	private DataSetObserver cursorObserver = new EmptyStateObserver(this);

	public static StartFragment newInstance() {
		return new StartFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// Inflate the layout for this fragment
			rootView = inflater.inflate(R.layout.fragment_startlist2, container,
					false);
			footerView = inflater.inflate(R.layout.fragment_loading_item, null);
			recommendsView = (GameStartRecommends) inflater.inflate(
					R.layout.layout_start_header, null);
			listView = (ListView) rootView.findViewById(R.id.start_gamelist);
			listView.addHeaderView(recommendsView);
			recommendsView.setParentView(listView);
			listView.addFooterView(footerView);
			emptyText = (TextView) rootView.findViewById(R.id.start_empty);
			localGameDao = new LocalGameDao();
			downloadManager = DownloadManagerHelper.getInstance();

			progressBar = (ProgressBar) rootView
					.findViewById(R.id.start_progressbar);
			// Queried before loadData, which merges it with the download cursor.
			recentCursor = localGameDao.queryByLastLaunch();
			recommendManager = new RecommendManager(getSafeContext(),
					recommendsView);
			loadData();
			recommendManager.reloadRecommends();
		}

		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

	private void loadData() {
		downloadManager.setExternalUri(true);
		DownloadRequest request = new DownloadRequest().setIncludeAll(true);

		cursor = downloadManager.query(request);

		// If either cursor has rows there is data to show, so the progress bar goes at once;
		// otherwise it waits on the scan.
		if ((recentCursor != null && recentCursor.getCount() > 0)
				|| (cursor != null && cursor.getCount() > 0)) {
			hideProgress();
		} else {
			waitForScan();
		}

		// Download records come first in the merged list, followed by the recent-launch rows.
		Cursor[] cursors = new Cursor[] { cursor, recentCursor };
		mergedCursor = new MyMergeCursor(cursors);

		adapter = new GameListAdapter3(getSafeContext(), mergedCursor,
				downloadManager);
		adapter.registerDataSetObserver(cursorObserver);
		// The observer fires only on later changes, so the initial empty state is set here.
		if (adapter.getCount() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		}
		listView.setAdapter(adapter);
	}

	/**
	 * If no scan is running the progress bar is hidden at once; otherwise NetworkCallback hides it
	 * when the scan completes.
	 */
	private void waitForScan() {
		if (!ScanController.isRunning()) {
			hideProgress();
		} else {
			ScanController.setListener(new NetworkCallback(this));
		}
	}

	final void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}

		if (recentCursor != null) {
			recentCursor.close();
			recentCursor = null;
		}

		adapter.unregisterDataSetObserver(cursorObserver);
		recommendManager.unregisterObservers();

		super.onDestroy();
	}

}
