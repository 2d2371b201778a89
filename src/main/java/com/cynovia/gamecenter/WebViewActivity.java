/*
 * Shows a page in a WebView under a title bar with back and share buttons. The page is either a
 * network URL or, for any other string, inline HTML. When started with a game_info extra, it also
 * shows a bottom download panel. That panel's button and progress bar reflect whether the game is
 * installed, has a download record, or has not started. The state comes from LocalGameDao and
 * DownloadManagerHelper, with the activity observing the download manager and, when a record
 * exists, registering a ContentObserver on that record's provider URI. onDestroy removes those
 * registrations. Other screens open this activity through start().
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.download.DownloadInfo;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadProvider;
import com.cynovia.download.state.DownloadStartState;
import com.cynovia.download.state.DownloadState;
import com.cynovia.download.state.OpenState;
import com.cynovia.model.GameInfo;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.view.WebViewUtils;

import java.util.Observer;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView forwardButton;
    private ImageView homeButton;
    private TextView titleView;
    ProgressBar progressBar;

    private ImageView menuButton;

    private String url;

    private String title;

    private View downloadPanel;

    private TextView downloadTextView;

    private ProgressBar downloadProgress;
    /** 更新下载进度条线程 */
    Runnable progressRunnable = new WebViewProgressTask(this);

    /** 关联游戏信息 */
    GameInfo gameInfo;

    /** 只监听当前游戏下载信息 */
    DownloadInfo downloadRecord;
    /** 游戏下载/安装/打开状态 */
    DownloadState downloadState;
    /** 游戏状态 游戏中心数据库 */
    private LocalGameDao localGameDao;
    /** 下载任务更新 回调 用于刷新UI */
    private Observer downloadListener = new WebViewUpdateObserver(this);
    /** 下载线程 游戏下载 回调 */
    private ContentObserver downloadObserver;
    int progress;
    DownloadManagerHelper downloadManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.webview_view);
        // The URL comes from the intent data that start() set with Uri.parse; title and game come
        // from extras, and the game may be null.
        url = getIntent().getDataString();
        gameInfo = (GameInfo) getIntent().getParcelableExtra("game_info");
        title = getIntent().getStringExtra("top_title");
        initViews();
        // The download panel and its observers exist only when a game was passed in.
        if (gameInfo != null) {
            initDownloadViews();
        }
        webView = (WebView) findViewById(R.id.webview_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only http and https addresses are loaded as pages; any other string is rendered as HTML
        // via loadData.
        if (URLUtil.isNetworkUrl(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadData(url, "text/html", "utf-8");
        }
        webView.setWebViewClient(new WebViewUrlClient(this));
        webView.setWebChromeClient(new WebViewProgressClient(this));

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        WebViewUtils.disableZoomControls(webView);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Fills the webview_share format string with the page title and URL, in that order.
     */
    final String buildShareText() {
        return String.format(getResources().getString(R.string.webview_share), title, url);
    }

    private void initDownloadViews() {
        downloadManager = DownloadManagerHelper.getInstance();
        localGameDao = new LocalGameDao();
        downloadManager.addObserver(downloadListener);
        downloadPanel = findViewById(R.id.web_bottom);
        downloadPanel.setVisibility(View.VISIBLE);
        downloadTextView = (TextView) findViewById(R.id.download_button);
        downloadTextView.setOnClickListener(new WebViewDownloadClickListener(this));
        downloadProgress = (ProgressBar) findViewById(R.id.web_progress);
        updateDownloadState();
    }

    /**
     * Sets the panel's initial state. An installed game shows OpenState, a download record takes
     * its sizes and state from the record, and no record gives DownloadStartState with the game's
     * size and 0 done.
     */
    private void updateDownloadState() {
        long size, complete = 0L;
        if (gameInfo != null) {
            size = gameInfo.getSize();
            // 如果游戏已装 展示打开状态
            if (localGameDao.hasLocalGame(gameInfo.getPackageName())) {
                downloadState = new OpenState();
            } else {
                downloadRecord = downloadManager.queryByPackageName(gameInfo.getPackageName());
                if (downloadRecord != null) {
                    size = downloadRecord.getTotalBytes();
                    complete = downloadRecord.getCurrentBytes();
                    downloadState = DownloadState.forStatus(downloadRecord.getStatus());
                    // 下载中显示进度
                    if (downloadRecord.getCurrentBytes() > 0L && downloadRecord.getCurrentBytes() < size) {
                        downloadProgress.setMax((int) size);
                        downloadProgress.setProgress((int) complete);
                    }
                    // Watches this record's provider row so later changes reach
                    // WebViewContentObserver.
                    observeDownload(downloadRecord.getId());
                } else {
                    downloadState = new DownloadStartState();
                }
            }
            downloadState.updateProgress(this, downloadTextView, downloadProgress, size, complete);
        }
    }

    /**
     * Re-reads state on updates. Unlike updateDownloadState, it always sets the bar, attaches the
     * record to gameInfo, and does nothing when there is no record.
     */
    final void refreshDownloadState() {
        long downloaded, totalSize;
        if (gameInfo != null) {
            // 如果游戏已装 展示打开状态
            if (localGameDao.hasLocalGame(gameInfo.getPackageName())) {
                downloadState = new OpenState();
                downloadState.updateProgress(this, downloadTextView, downloadProgress, 0L, 0L);
            } else {
                downloadRecord = downloadManager.queryByPackageName(gameInfo.getPackageName());
                if (downloadRecord != null) {
                    totalSize = downloadRecord.getTotalBytes();
                    downloaded = downloadRecord.getCurrentBytes();
                    // A record that reports no total falls back to the game's listed size. For
                    // example, a total of 0 with a game size of 5,000 gives a bar max of 5,000.
                    if (totalSize <= 0L && gameInfo != null) {
                        totalSize = gameInfo.getSize();
                    }
                    gameInfo.setDownloadTask(downloadRecord);
                    downloadState = DownloadState.forStatus(downloadRecord.getStatus());
                    downloadProgress.setMax((int) totalSize);
                    downloadProgress.setProgress((int) downloaded);
                    downloadState.updateProgress(this, downloadTextView, downloadProgress, totalSize, downloaded);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The content observer exists only if observeDownload ran, which happens when a download
        // record was found.
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
        if (downloadListener != null) {
            downloadManager.removeObserver(downloadListener);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history and closes the activity only when
        // there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void start(Context context, String url, String title, GameInfo info) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setData(Uri.parse(url));
        intent.putExtra("top_title", title);
        intent.putExtra("game_info", info);
        context.startActivity(intent);
    }

    /**
     * The Handler is bound to the calling thread's looper, so onChange runs there. Passing true
     * also reports changes to URIs under this record's URI.
     */
    final void observeDownload(long id) {
        downloadObserver = new WebViewContentObserver(this, new Handler());
        Uri uri = ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id);
        getContentResolver().registerContentObserver(uri, true, downloadObserver);
    }

    /**
     * The forward, home and menu icons are hidden, and the setting icon is reused as the share
     * button.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_icon);
        backButton.setOnClickListener(new WebViewCloseListener(this));
        backButton.setVisibility(View.VISIBLE);
        forwardButton = (ImageView) findViewById(R.id.forward_icon);
        forwardButton.setVisibility(View.GONE);
        homeButton = (ImageView) findViewById(R.id.home_icon);
        homeButton.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(title);
        menuButton = (ImageView) findViewById(R.id.menu_icon);
        menuButton.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.webview_progress);
        shareButton = (ImageView) findViewById(R.id.setting_icon);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new WebViewShareListener(this));
    }
}
