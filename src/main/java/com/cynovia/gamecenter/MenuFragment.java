/*
 * Builds the side menu: a list of option rows below a header that shows internal and external
 * storage usage and a message entry with an unread badge. The host activity must implement
 * MenuListener, which onAttach checks, so that entries opening another screen can close the menu.
 * onCreateView creates the views, header and adapter once and returns the same root on later
 * calls. Row clicks are dispatched by position after the header rows are subtracted.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovia.adapter.OptionListAdapter;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.util.ImageCacheUtil;
import com.cynovia.util.NotificationHelper;
import com.cynovia.util.StorageUtil;
import com.cynovia.util.UpdateHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

public class MenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private MenuListener callback;
	private ListView menuListView;

	private View headerView;
	private OptionListAdapter menuAdapter;
	private LinearLayout messageLayout;
	private TextView unreadCountView;

	private View rootView;

	private LinearLayout externalStorageLayout;
	private TextView externalUsedView;
	private TextView externalTotalView;
	private ProgressBar externalProgress;
	private TextView internalUsedView;
	private TextView internalTotalView;
	private ProgressBar internalProgress;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that doesn't implement MenuListener makes attaching fail at once with a
			// ClassCastException, instead of failing later at the first closeMenu call.
			callback = (MenuListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Everything below runs only on the first call, and later calls return the already built
		// root.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_menu, container,
					false);
			menuListView = (ListView) rootView.findViewById(R.id.menu_list);

			// The header is added before setAdapter, because older Android versions reject header
			// views added to a ListView after its adapter is set.
			headerView = inflater.inflate(R.layout.menu_header, null, false);
			initHeader();
			menuListView.addHeaderView(headerView);

			menuAdapter = new OptionListAdapter(getSafeContext(),
					getSafeContext().getResources().getStringArray(R.array.menu_options));
			menuListView.setAdapter(menuAdapter);
			menuListView.setOnItemClickListener(this);

		}
		return rootView;
	}

	private void initHeader() {
		// Both storage sections are filled once, here, while the header is built.
		initInternalStorage();
		initExternalStorage();

		messageLayout = (LinearLayout) headerView
				.findViewById(R.id.message_entry_layout);
		messageLayout.setOnClickListener(new MessageEntryClickListener(this));
		unreadCountView = (TextView) headerView
				.findViewById(R.id.unread_count_text);
	}

	private void initExternalStorage() {
		externalStorageLayout = (LinearLayout) headerView
				.findViewById(R.id.external_storage_layout);
		externalUsedView = (TextView) headerView
				.findViewById(R.id.external_storage_used);
		externalTotalView = (TextView) headerView
				.findViewById(R.id.external_storage_total);
		externalProgress = (ProgressBar) headerView
				.findViewById(R.id.external_storage_progress);

		updateExternalStorage();
	}

	private void initInternalStorage() {
		long internalAvail = StorageUtil.getAvailableInternalSize();
		long internalTotal = StorageUtil.getTotalInternalSize();

		internalUsedView = (TextView) headerView
				.findViewById(R.id.inernal_storage_used);
		// Used space is derived as total minus available, and the trailing slash lets the used and
		// total views read together as used/total.
		internalUsedView.setText(StorageUtil.formatFileSize(internalTotal - internalAvail)
				+ "/");

		internalTotalView = (TextView) headerView
				.findViewById(R.id.inernal_storage_total);
		internalTotalView.setText(StorageUtil.formatFileSize(internalTotal));

		internalProgress = (ProgressBar) headerView
				.findViewById(R.id.internal_storage_progress);

		// Bar values are in whole MiB so that byte counts fit in an int; for example, a 16 GiB
		// total with 4 GiB free gives max 16384 and progress 12288.
		internalProgress.setMax((int) (internalTotal / (1024L * 1024)));
		internalProgress.setProgress((int) ((internalTotal - internalAvail) / (1024L * 1024)));
	}

	private void updateExternalStorage() {
		long externalTotal = StorageUtil.getTotalExternalSize();

		// A total of zero or less counts as no external storage, and the whole external section is
		// then hidden.
		if (externalTotal > 0) {
			long externalAvail = StorageUtil.getAvailableExternalSize();
			
			externalStorageLayout.setVisibility(View.VISIBLE);
			
			externalUsedView.setText(StorageUtil.formatFileSize(externalTotal - externalAvail)
					+ "/");
			externalTotalView.setText(StorageUtil.formatFileSize(externalTotal));
			externalProgress.setMax((int) (externalTotal / (1024L * 1024)));
			externalProgress.setProgress((int) ((externalTotal - externalAvail) / (1024L * 1024)));
		} else {
			externalStorageLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracting the header count maps the first option row to 0; a click on the header row
		// itself gives a negative value and falls to default.
		switch (position - menuListView.getHeaderViewsCount()) {
		case 0:
			toggleOption();
			break;
		case 1:
			checkUpdate();
			break;
		case 2:
			// Entries that open another screen also close the menu; the toggle, update check,
			// cache clearing and shortcut entries leave it open.
			ReportGameActivity.launch(getSafeContext(), null, 0);
			callback.closeMenu();
			break;
		case 3:
			sendFeedback(getSafeContext());
			callback.closeMenu();
			break;
		case 4:
			Toast.makeText(getSafeContext(),
					getSafeContext().getString(R.string.clear_all), Toast.LENGTH_LONG ).show();
			MobclickAgent.onEvent(AppContextHolder.getContext(), "ReleaseImageCache");
			ImageCacheUtil.releaseCache();
			break;
		case 5:
			createShortcut();
			break;
		case 6:
			AboutActivity.start(getSafeContext());
			callback.closeMenu();
			break;
		default:
			break;
		}
	}

	private void toggleOption() {
		// Flips the stored Wi-Fi preference, then redraws the option rows.
		SettingsPrefs.setUseWifi(!SettingsPrefs.getUseWifi());
		menuAdapter.notifyDataSetChanged();
	}

	private void checkUpdate() {
		UpdateHelper.checkUpdate(getSafeContext());
	}

	private void createShortcut() {
		NotificationHelper.addShortcut(AppContextHolder.getContext().getString(R.string.app_name), 
				R.drawable.box_icon,
				new Intent(AppContextHolder.getContext(), GameBoxActivity.class));
	}

	private void sendFeedback(Context context) {
		FeedbackAgent feedbackAgent = new FeedbackAgent(context);
		feedbackAgent.startFeedbackActivity();

	}

	/**
	 * A positive count is written into the badge and shown once the header views exist, zero hides
	 * the badge, and a negative count leaves it unchanged.
	 */
	public void setUnreadCount(int count) {

		if (unreadCountView != null && count > 0) {
			unreadCountView.setText(String.valueOf(count));
			unreadCountView.setVisibility(View.VISIBLE);
		} else if (count == 0) {
			unreadCountView.setVisibility(View.GONE);
		}
	}

}
