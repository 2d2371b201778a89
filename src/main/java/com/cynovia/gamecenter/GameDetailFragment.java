/*
 * Shows the detail page for one game, which newInstance passes in through the fragment arguments.
 * onCreateView inflates the layout only once and caches it in rootView. On that first pass it
 * binds the header and detail views, sets the icon URL, creates the download StateController and
 * starts DetailLoadTask. Later calls reuse the same view tree and only re-read gameInfo. Download
 * button taps go to the controller, and refreshDownloadButton ties it to the game and its views.
 * The link label opens WebViewActivity with detailUrl. onDestroy cancels a running detail task and
 * unbinds the controller.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.adapter.GuideAdapter;
import com.cynovia.adapter.ScreenshotAdapter;
import com.cynovia.adapter.TagsAdapter;
import com.cynovia.net.GameApi;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.state.StateController;
import com.cynovia.model.GameInfo;
import com.cynovia.model.GuideInfo;
import com.cynovia.util.AsyncTaskHelper;
import com.cynovia.util.DeviceInfo;
import com.cynovia.view.DetailRecommend;
import com.cynovia.view.GuideView;
import com.cynovia.view.HorizontalListView;
import com.cynovia.view.MyRatingImageStar;
import com.cynovia.view.TagsViewGroup;
import com.cynovia.webimageview.WebImageView;

import java.util.List;

/**
 * 产品详情页 fragment 展示游戏信息 游戏下载
 */
public class GameDetailFragment extends BaseFragment implements View.OnClickListener {

    /** 回调接口 */
    ResultCallback activityListener;
    /** 图片滚动条 数据适配器 */
    ScreenshotAdapter galleryAdapter;
    /** 关联游戏信息 */
    GameInfo gameInfo;
    /** fragment 根视图 */
    private View rootView;
    /** 头部 区域 容器 */
    private ViewGroup headerContainer;
    /**
     * URL given to WebViewActivity when detailLink is tapped; it is shown with the game name plus
     * the detail_title string as its title.
     */
    TextView detailLink;
    String detailUrl;
    /** 下载管理器 */
    private DownloadManagerHelper downloadManager;
    /** 游戏状态切换器 */
    StateController downloadController;
    /** 标签 标题 */
    TextView tagsLabel;
    /** 攻略列表 */
    List<GuideInfo> guides;
    /** 攻略 适配器 */
    GuideAdapter guideAdapter;
    GuideView guideView;
    /** 接口模型 */
    GameApi gameApi;
    /** 下载加载圈 */
    private ProgressBar loadingBar;
    WebImageView iconImage;
    TextView scoreView;
    TextView sizeView;
    TextView evaluationView;
    TextView descriptionView;
    private TextView downloadButton;
    TextView guideTitle;
    ImageView arrowImage;
    TagsViewGroup tagsView;
    TagsAdapter tagsAdapter;
    TextView recommendTitle;
    DetailRecommend recommendView;
    /** 图标是否待加载 */
    boolean pendingIcon;
    MyRatingImageStar ratingStar;
    HorizontalListView screenshotList;

    private DetailLoadTask detailTask;

    /**
     * Stores the game as a Parcelable under "game_info", the same key onCreateView reads back.
     */
    public static GameDetailFragment newInstance(GameInfo gameInfo) {
        GameDetailFragment fragment;
        Bundle args;
        fragment = new GameDetailFragment();
        args = new Bundle();
        args.putParcelable("game_info", gameInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ResultCallback; any other host makes attachment fail
        // with a ClassCastException.
        try {
            activityListener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // gameInfo is re-read on every call, even when the cached rootView is reused below.
        if (getArguments() != null) {
            gameInfo = getArguments().getParcelable("game_info");
        }
        // Views, API, task and controller are created only on the first call; later calls return
        // the same rootView with its state intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.detail, container, false);
            arrowImage = (ImageView) rootView.findViewById(R.id.detail_summary_arrow);
            recommendView = (DetailRecommend) rootView.findViewById(R.id.detail_recommend_view);
            recommendTitle = (TextView) rootView.findViewById(R.id.detail_recommend_title);
            guideView = (GuideView) rootView.findViewById(R.id.guides_view);
            guideTitle = (TextView) rootView.findViewById(R.id.app_detail);

            gameApi = new GameApi();
            // Marks the icon as still to be loaded; loadIcon clears the flag only when it can set
            // a URL.
            pendingIcon = true;
            detailTask = new DetailLoadTask(this);
            downloadManager = DownloadManagerHelper.getInstance();
            // bindViews must run before loadIcon and refreshDownloadButton, because it looks up
            // iconImage, downloadButton and loadingBar.
            bindViews();
            loadIcon();
            downloadController = new StateController();
            loadDetails();
        }
        // A view may have only one parent, so the reused root is detached from its previous
        // container first.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * A URL is set only for a known game with a non-empty icon address; otherwise iconImage keeps
     * the icon_bg default from bindViews and pendingIcon stays true.
     */
    private void loadIcon() {
        if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getIconUrl())) {
            iconImage.setImageUrl(gameInfo.getIconUrl());
            pendingIcon = false;
        }
    }

    /**
     * Gives the controller the current game plus the button and spinner found in bindViews, so
     * those must already be bound.
     */
    final void refreshDownloadButton() {
        downloadController.bind(gameInfo, downloadButton, loadingBar, getSafeContext());
    }

    /**
     * Looks up header and detail views in rootView and wires the download button and link label.
     * adjustHeaderHeight reads headerContainer, so it runs right after that lookup.
     */
    private void bindViews() {
        headerContainer = (ViewGroup) rootView.findViewById(R.id.detail_header_container);
        screenshotList = (HorizontalListView) rootView.findViewById(R.id.detail_header_icons);
        adjustHeaderHeight();
        iconImage = (WebImageView) rootView.findViewById(R.id.header_icon);
        iconImage.setDefaultImageResource(R.drawable.icon_bg);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        ratingStar = (MyRatingImageStar) rootView.findViewById(R.id.detail_rating);
        scoreView = (TextView) rootView.findViewById(R.id.detail_name);
        sizeView = (TextView) rootView.findViewById(R.id.detail_size);
        evaluationView = (TextView) rootView.findViewById(R.id.detail_time);
        descriptionView = (TextView) rootView.findViewById(R.id.detail_version);
        downloadButton = (TextView) rootView.findViewById(R.id.download_button);
        downloadButton.setOnClickListener(new DetailDownloadClickListener(this));
        detailLink = (TextView) rootView.findViewById(R.id.detail_link_label);
        detailLink.setOnClickListener(this);
        tagsView = (TagsViewGroup) rootView.findViewById(R.id.tags_view);
        tagsLabel = (TextView) rootView.findViewById(R.id.comment_empty);
    }

    @Override
    public void onClick(View v) {
        // Only the link label is handled here, because the download button has its own listener.
        // The title concatenates gameInfo.getName(), so a game must be present.
        switch (v.getId()) {
            case R.id.detail_link_label:
                WebViewActivity.start(getSafeContext(), detailUrl, gameInfo.getName() + getString(R.string.detail_title), null);
                break;
            default:
                break;
        }
    }

    private void loadDetails() {
        AsyncTaskHelper.executeTask(detailTask, new Void[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a RUNNING task is cancelled; cancel(true) also interrupts its worker thread.
        if (detailTask != null && detailTask.getStatus() == AsyncTask.Status.RUNNING) {
            detailTask.cancel(true);
        }
        downloadController.unbind();
    }

    /**
     * Sets the header to half the screen's short side, for example 1080 px gives 540. The params
     * are changed in place while the freshly inflated view is not yet laid out, so the height
     * applies at its first layout.
     */
    private void adjustHeaderHeight() {
        headerContainer.getLayoutParams().height = DeviceInfo.getScreenShortSide() / 2;
    }
}
