/*
 * Shows the locally stored games in a grid ordered by last launch, plus a count label that opens
 * the launch screen when tapped. The adapter keeps the cursor from onCreate until onDestroy closes
 * it, and a content observer on the local game URI is registered for the same span. updateCount
 * runs a fresh query to refresh the label. The time between onResume and onPause is sent to the
 * analytics service as an event duration.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.adapter.GameBoxAdapter;
import com.cynovia.provider.GameUriMatcher;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.util.ChannelUtil;
import com.cynovia.util.DeviceInfo;
import com.cynovia.util.TimeUtil;
import com.umeng.analytics.MobclickAgent;

public class GameBoxActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;

	private GridView gridView;

	private FrameLayout emptyView;

	private GameBoxAdapter adapter;

	private LocalGameDao localGameDao;

	private Cursor cursor;

	/**
	 * The Handler is created when the activity is constructed, on that thread's looper, and is
	 * passed to the observer along with this activity.
	 */
	private ContentObserver observer = new GameBoxObserver(this, new Handler());

	private TextView countView;
	
	private long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamebox);
		localGameDao = new LocalGameDao();
		backButton = (ImageView) findViewById(R.id.back_bt);
		gridView = (GridView) findViewById(R.id.game_grid_view);
		emptyView = (FrameLayout) findViewById(R.id.empty_layout);
		// This cursor belongs to the adapter and must stay open while the grid shows it; onDestroy
		// closes it.
		cursor = localGameDao.queryByLastLaunch();
		adapter = new GameBoxAdapter(this, cursor);
		gridView.setAdapter(adapter);
		countView = (TextView) findViewById(R.id.launch_count);
		countView.setText(String.valueOf(cursor.getCount()));
		findViewById(R.id.launch_text_view).setOnClickListener(this);
		findViewById(R.id.launch_button).setOnClickListener(this);
		backButton.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		countView.setOnClickListener(this);
		
		ContentResolver resolver = getContentResolver();
		// Passing true also delivers changes to URIs below LOCAL_GAME_URI.
		resolver.registerContentObserver(GameUriMatcher.LOCAL_GAME_URI, true,
				observer);
	}

	/**
	 * Uses its own short-lived cursor and closes it in finally, so the adapter's cursor is never
	 * touched; any exception while setting the text is swallowed.
	 */
	final void updateCount() {
		Cursor cursor = localGameDao.queryByLastLaunch();
		if (cursor != null) {
			try {
				countView.setText(String.valueOf(cursor.getCount()));
			} catch (Exception e) {
			} finally {
				cursor.close();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:
			finish();
			break;
		// Tapping the empty placeholder closes the screen, just like the back button.
		case R.id.empty_layout:
			finish();
			break;
		case R.id.launch_text_view:
		case R.id.launch_button:
			openLaunch();
			break;
		case R.id.launch_count:
			openLaunch();
			break;
		default:
			break;
		}
	}

	private void openLaunch() {
		LaunchActivity.launch(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startTime = TimeUtil.getElapsedRealtime();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		reportDuration();
	}
	
	private void reportDuration() {
		// The duration is the elapsed-realtime difference since the last onResume, so a resume at
		// 10000 and a pause at 25000 report 15000.
		long duration = TimeUtil.getElapsedRealtime() - startTime;
		String channel = ChannelUtil.getUmengChannel();
		// The event label joins the channel and the device id with an underscore.
		MobclickAgent.onEventDuration(this, "GameBoxActivity", channel + "_" + DeviceInfo.getDeviceId(),
				duration);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null) {
			cursor.close();
		}
		// Unregistering here pairs with the registration in onCreate, so the observer does not
		// outlive the activity.
		if (observer != null) {
			ContentResolver resolver = getContentResolver();
			resolver.unregisterContentObserver(observer);
		}
	}

}
