/*
 * Shows one recommended game as a card with icon, name, size, star rating and an install text,
 * plus a toggle button that shows or hides the card. A host builds it from XML, may hand it the
 * list it sits in as a header, then calls setRecommends with loaded data or with null, which
 * removes the header from that list. Tapping the install text starts a download through the shared
 * download helper. Tapping the card opens the detail screen. The toggle flips the card's
 * visibility and stores the choice in settings, so the next instance restores it.
 */
package com.cynovia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.gamecenter.GameDetailActivity;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.util.StorageUtil;
import com.cynovia.webimageview.WebImageView;
import com.umeng.analytics.MobclickAgent;

public class GameStartRecommends extends LinearLayout implements View.OnClickListener {

	private Context context;
	private GameInfo recommendsInfo;

	private View rootView;
	private GameStartViewHolder holder;
	private Button toggleButton;
	private View expandView;
	private ProgressBar progressBar;

	private ListView parentListView;	//父视图
	private DownloadManagerHelper downloadManager;
	
	public GameStartRecommends(Context context) {
		super(context);
	}

	public GameStartRecommends(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		downloadManager = DownloadManagerHelper.getInstance();

		initViews();
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.v_game_start_recommends, null);
		expandView = rootView.findViewById(R.id.game_start_expand_view);
		// The tag read by this click is set only in bindInfo, so a click before data arrives
		// opens nothing.
		expandView.setOnClickListener(this);

		holder = new GameStartViewHolder(this);
		holder.icon = (WebImageView) rootView.findViewById(R.id.icon);
		holder.badge = (ImageView) rootView.findViewById(R.id.badge);
		holder.installText= (TextView) rootView.findViewById(R.id.item_name);
		holder.installText.setOnClickListener(this);
		holder.nameText = (TextView) rootView.findViewById(R.id.item_detail);
		holder.sizeText = (TextView) rootView.findViewById(R.id.item_size);
		holder.ratingStar = (MyRatingImageStar) rootView.findViewById(R.id.item_rating_star);
		holder.downloadCountText = (TextView) rootView.findViewById(R.id.download_count_text);

		toggleButton = (Button) rootView.findViewById(R.id.game_start_toggle_button);
		toggleButton.setOnClickListener(this);
		progressBar = (ProgressBar) rootView.findViewById(R.id.game_start_progressBar);
		// Runs before any data arrives, so the card's visibility follows the stored preference
		// from the start.
		restoreExpandState();

		addView(rootView);
	}

	/**
	 * Hides the progress bar in both branches. A non-null info is stored first because bindInfo
	 * tags the card with the stored field. Null removes this view from the list given to
	 * setParentView, and does nothing if no list was given.
	 */
	public void setRecommends(GameInfo info) {
		progressBar.setVisibility(View.GONE);
		if (info != null) {
			recommendsInfo = info;
			bindInfo(info);
		}else {
			if(parentListView != null){
				parentListView.removeHeaderView(this);
			}
		}
	}

	public void setParentView(ListView parent){
		parentListView = parent;
	}

	private void bindInfo(GameInfo info) {
		// The card is tagged with the stored field and the install text with the argument;
		// setRecommends makes them the same object.
		expandView.setTag(recommendsInfo);
		holder.nameText.setText(info.getName());
		holder.badge.setImageResource(R.drawable.ic_badge_new);

		String sizeLabel = context.getResources().getString(R.string.detail_game_size);
		// Size text is the localized label followed by the byte count formatted by StorageUtil.
		holder.sizeText.setText(sizeLabel + StorageUtil.formatFileSize(info.getSize()));
		// The hot value goes through MyRatingImageStar.setRating, which maps it to zero to five
		// full stars.
		holder.ratingStar.setRating(info.getHot());
		holder.installText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fenge01, 0, 0);
		holder.installText.setText(getResources().getString(R.string.game_start_recommends_item_text_install));
		holder.installText.setTag(info);

		holder.icon.setDefaultImageResource(R.drawable.app_default);
		holder.icon.setImageUrl(info.getIconUrl());
		// The count line is touched only when there is evaluation text; an empty evaluation leaves
		// its text and visibility as they were.
		if (!TextUtils.isEmpty(info.getEvaluation())) {
			holder.downloadCountText.setText(info.getEvaluation());
			holder.downloadCountText.setVisibility(View.VISIBLE);
		}
	}

	public GameInfo getRecommendsInfo() {
		return recommendsInfo;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.item_name :
			GameInfo recommendsInfo=(GameInfo)v.getTag();
			// The download starts only when data is bound and the helper has no entry for this
			// package, so repeated taps do not queue it twice.
			if (recommendsInfo != null && downloadManager.queryByPackageName(recommendsInfo.getPackageName())==null) {
				MobclickAgent.onEvent(context, "InstallInGameStartRecommend");
				downloadManager.startDownload(context, recommendsInfo);
			}
			break;
		case R.id.game_start_expand_view :
			//查看游戏详情
			if (v.getTag() != null) {
				openDetail((GameInfo) v.getTag());
			}
			break;
		case R.id.game_start_toggle_button:
			//是否展开设置区域
			toggleExpand();
			break;
		}
	}

	/**
	 * Decides by the card's current visibility, not by a stored flag, and writes the new state to
	 * settings after switching.
	 */
	private void toggleExpand() {
		if (expandView.getVisibility() == View.GONE) {
			expand();
			SettingsPrefs.setExpansion(true);
		}else {
			collapse();
			SettingsPrefs.setExpansion(false);
		}
	}

	private void restoreExpandState() {
		if (SettingsPrefs.isExpansion()) {
			expand();
		}else {
			collapse();
		}
	}

	/**
	 * Expanded means the card is visible and the toggle shows the down-arrow background; collapse
	 * sets the up arrow and hides the card.
	 */
	private void expand() {
		toggleButton.setBackgroundResource(R.drawable.ic_expand_down);
		expandView.setVisibility(View.VISIBLE);
	}

	private void collapse() {
		toggleButton.setBackgroundResource(R.drawable.ic_expand_up);
		expandView.setVisibility(View.GONE);
	}

	/**
	 * Records an analytics event, then opens the detail screen for the tapped game.
	 */
	private void openDetail(GameInfo info) {
		MobclickAgent.onEvent(context, "ToGameDetailFromGameStartRecommend");
		GameDetailActivity.start(context, info, 0);
	}

}
