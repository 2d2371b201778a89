/*
 * Row of the download list that turns the current row of a download cursor into a GameInfo, then
 * fills the icon, name, progress bar, status button and toolbar. bindViews must run once after
 * inflation, then setData runs for each row; because setData replaces gameInfo and every listener,
 * a reused row keeps nothing from its previous download. The status button's look, its click
 * handler and the progress text all come from the DownloadState for the row's status.
 */
package com.cynovia.view;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.state.DownloadState;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.webimageview.WebImageView;

/**
 * 下载列表的一项（download_item_layout 的根视图）：图标、名称、进度、状态按钮，以及它的工具栏
 * （删除（需确认）、评论、详情，有攻略时还有攻略）。
 */
public class DownloadItem extends LinearLayout {

	/** 行选中时由 GameListAdapter3 切换显示。 */
	public GameToolbarView toolbar;

	/** 由下载记录还原的游戏信息，供工具栏的各个 action 使用。 */
	GameInfo gameInfo;

	private WebImageView iconView;
	private TextView nameView;
	private ProgressBar progressBar;
	private TextView progressView;
	private TextView actionView;

	public DownloadItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 查找子视图。inflate 之后、第一次 {@link #setData(Cursor)} 之前调用一次。
	 */
	public void bindViews() {
		iconView = (WebImageView) findViewById(R.id.iv_download_icon);
		nameView = (TextView) findViewById(R.id.tv_download_name);
		progressBar = (ProgressBar) findViewById(R.id.pb_download_progress);
		progressView = (TextView) findViewById(R.id.tv_download_progress);
		actionView = (TextView) findViewById(R.id.tv_download_action);
		toolbar = (GameToolbarView) findViewById(R.id.gtv_toolbar);
		iconView.setDefaultImageResource(R.drawable.app_default);
	}

	/**
	 * 按下载游标（DownloadManagerHelper.projection，status 为公开状态）的当前行绑定数据。
	 * 下载记录里 title 是游戏名，description 是图标地址（见 DownloadManagerHelper.buildRequest）。
	 */
	public void setData(Cursor cursor) {
		// Columns are looked up by name; a missing column throws IllegalArgumentException.
		long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
		long total = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
		long current = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		String iconUrl = cursor.getString(cursor.getColumnIndexOrThrow("description"));

		gameInfo = new GameInfo();
		gameInfo.setName(title);
		gameInfo.setIconUrl(iconUrl);
		gameInfo.setPackageName(cursor.getString(cursor.getColumnIndexOrThrow("app_package_name")));
		// game_id is read as a number and stored as its decimal string.
		gameInfo.setGameId(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("game_id"))));
		gameInfo.setSize(total);
		// Only the value 1 counts as having a guide.
		gameInfo.setHasGuide(cursor.getInt(cursor.getColumnIndexOrThrow("has_guide")) == 1);

		// A null or empty title shows a placeholder string instead.
		nameView.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.download_unknown_title) : title);
		iconView.setImageUrl(iconUrl);

		// 状态按钮：样式和点击动作都来自这一状态
		DownloadState state = DownloadState.forStatus(status);
		state.applyStyle(getContext(), actionView);
		// The listener gets this row's id, so its action targets this download.
		actionView.setOnClickListener(new DownloadClickListener(this, state, id));

		// 进度
		progressBar.setMax((int) total);
		progressBar.setProgress((int) current);
		state.updateProgress(getContext(), progressView, progressBar, total, current);

		// 工具栏
		toolbar.setOnDelete(new DeleteConfirmAction(this, id));
		toolbar.setOnComment(new DownloadCommentAction(this));
		toolbar.setOnDetail(new GameDetailOpenAction(this));
		// The guide action is set only when the game has a guide; the update action is always
		// cleared in this list.
		toolbar.setOnGuide(gameInfo.hasGuide() ? new GuideOpenAction(this) : null);
		toolbar.setOnUpdate(null);
	}
}
