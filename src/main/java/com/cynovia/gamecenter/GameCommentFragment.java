/*
 * Shows a game's comment list, with a header for star rating and a text box for posting comments.
 * Network work runs as Runnables on new threads, which write results into package-visible fields
 * (comments, userScore, submitSucceeded, rateSucceeded) and then post a callback to the UI thread
 * that reads those fields and updates the views. currentTask holds the latest list load (first
 * page, refresh or load-more), and isLoading gates new list loads on it. The submit and rate tasks
 * are single reused instances outside that gate. Every request uses gameId when it is non-empty
 * and packageName otherwise.
 */
package com.cynovia.gamecenter;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovia.adapter.AdapterCallback;
import com.cynovia.adapter.CommentAdapter;
import com.cynovia.net.GameApi;
import com.cynovia.download.DownloadDataSource;
import com.cynovia.model.CommentInfo;
import com.cynovia.model.GameInfo;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.pulltorefresh.library.PullToRefreshBase;
import com.cynovia.pulltorefresh.library.PullToRefreshListView;
import com.cynovia.util.DeviceInfo;
import com.cynovia.view.RateStarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏评论页面：展示评论列表，提交评论与评分
 */
public class GameCommentFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {
    /**
     * Page size asked of the server. A first page of 20 attaches the load-more callback, while 19
     * does not, and a load-more page shorter than this hides the footer.
     */
    public static final int PAGE_SIZE = 20;

    /* ------------------------ 数据成员 ------------------------------- */
    private boolean focusable = true;
    /**
     * Set from the arguments by loadGameInfo; requests prefer gameId when it is non-empty.
     */
    String gameId;
    String packageName;
    GameApi gameApi;
    /**
     * Holds only the latest page fetched by a worker task, not the whole list; it is null after a
     * failed refresh or load-more. The adapter keeps the shown comments.
     */
    List<CommentInfo> comments;
    /**
     * The device id, sent as the user's identity with every score and upload request.
     */
    String userToken;

    /**
     * elapsedRealtime of the last successful submit, restored from SettingsPrefs; submitComment
     * blocks a new submit within 60000 ms of it.
     */
    long lastSubmitTime;
    /**
     * Trimmed text being uploaded; SubmitResultCallback puts it back into the box on failure.
     */
    String commentText;
    /**
     * Written on the worker thread and read by SubmitResultCallback. submitComment resets it to
     * false first, so a NetworkException reads as failure.
     */
    boolean submitSucceeded;

    /* ------------------------ 数据操作相关 ------------------------------- */
    LoadingTask currentTask;
    /**
     * Written by RateCommentTask on its worker thread, read by RatingResultRunnable on the UI
     * thread.
     */
    boolean rateSucceeded = false;
    /**
     * Server score is stars times this: 4 stars upload 8, and a server score of 7 shows 3 stars by
     * integer division.
     */
    private int ratingMultiplier = 2;

    /* ------------------------- UI 成员变量 ----------------------------- */
    private PullToRefreshListView refreshListView;
    private CommentAdapter adapter;
    private ProgressBar progressBar;
    private View rootView;
    private View headerView;
    View ratedView;
    private TextView emptyView;
    private TextView hintView;

    EditText commentInput;
    private TextView submitButton;
    private TextView rateButton;
    private TextView clearRateButton;
    TextView rateHintText;
    RateStarView rateView;

    /* ------------------------ 工作对象 ------------------------------- */
    Runnable firstPageCallback = new FirstPageUiTask(this);
    private Runnable submitTask = new SubmitCommentTask(this);
    Runnable submitCallback = new SubmitResultCallback(this);
    private Runnable rateTask = new RateCommentTask(this);
    Runnable rateCallback = new RatingResultRunnable(this);
    Runnable refreshCallback = new ListRefreshTask(this);
    Runnable loadMoreCallback = new MoreLoadedTask(this);
    private AdapterCallback loadMoreListener = new AutoLoadMoreListener(this);

    /* ---------------------- 生命周期回调函数 ------------------------ */
    public static GameCommentFragment newInstance(GameInfo gameInfo) {
        // The GameInfo goes under "game_info", the key loadGameInfo reads back.
        final GameCommentFragment fragment = new GameCommentFragment();

        Bundle args = new Bundle();
        args.putParcelable("game_info", gameInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Arguments are read again on every onCreateView, even when rootView is reused.
            loadGameInfo();
        }

        // rootView is cached, so views, adapter and the first load are set up once; a reused
        // rootView may still sit in its old container, which is why it is detached before being
        // returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_game_tab_content_comment, container, false);

            loadUserToken();

            // 初始化数据成员
            comments = new ArrayList<CommentInfo>(0);
            // Restored so the 60-second submit limit holds across fragment instances.
            lastSubmitTime = SettingsPrefs.getSubmitTime();

            // 初始化数据操作相关的成员
            gameApi = new GameApi();

            // 初始化UI成员
            headerView = inflater.inflate(R.layout.layout_list_header, null);

            commentInput = (EditText) rootView.findViewById(R.id.edit_game_comment);
            commentInput.setOnEditorActionListener(new CommentEditorListener(this));
            submitButton = (TextView) rootView.findViewById(R.id.btn_game_comment_submit);
            submitButton.setOnClickListener(this);
            rateButton = (TextView) headerView.findViewById(R.id.btn_rate);
            rateButton.setOnClickListener(this);
            clearRateButton = (TextView) headerView.findViewById(R.id.btn_clear_rate);
            clearRateButton.setOnClickListener(this);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
            emptyView = (TextView) headerView.findViewById(R.id.txt_comments);
            hintView = (TextView) headerView.findViewById(R.id.txt_comment_hint);
            refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.comment_list_rating);
            refreshListView.setOnRefreshListener(this);
            rateHintText = (TextView) headerView.findViewById(R.id.txt_tag_rate);
            ratedView = headerView.findViewById(R.id.comment_rating_view);
            rateView = (RateStarView) headerView.findViewById(R.id.comment_rating);
            rateView.setClickable(true);
            rateView.setOnRateDoneListener(new RateStarListener(this));

            refreshListView.getRefreshableView().addHeaderView(headerView);
            // A score of 0 gives 0 stars, so the stars start cleared and stay clickable.
            updateRating(0);
            // The adapter starts on the empty comments list; onFirstPageLoaded fills it with
            // setData.
            adapter = new CommentAdapter(getSafeContext(), comments);
            refreshListView.setAdapter(adapter);

            // 加载用户数据
            if (!isLoading()) {
                currentTask = new LoadFirstPageTask(this);
                startThread(currentTask);
            }
        }

        // 从布局的父容器中删除rootView
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    /* ----------------------- 下拉刷新监听回调方法 --------------------------- */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull while another list load is running does not start a new task.
        refreshComments();
    }

    /**
     * Also called by SubmitResultCallback after a successful submit, so the new comment shows up.
     */
    final void refreshComments() {
        if(!isLoading()) {
            currentTask = new RefreshCommentsTask(this);
            startThread(currentTask);
        }
    }

    /* ------------------------ 事件回调函数 ----------------------------- */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_game_comment_submit:
            submitComment();
            break;
        case R.id.btn_rate:
            submitRating();
            break;
        case R.id.btn_clear_rate:
            clearRating();
            break;
        }
    }

    /* ------------------------ 私有函数 ------------------------------- */

    private void hideEmptyViews() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        if (hintView.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the UI thread after LoadFirstPageTask. userScore holds the user's score from the
     * server. Nothing runs if the fragment was detached while the thread worked.
     */
    final void onFirstPageLoaded() {
        if(getActivity() != null) {
            progressBar.setVisibility(View.GONE);

            // If the load failed, userScore keeps its earlier value, 0 on a new fragment, which
            // leaves the stars clickable.
            updateRating(userScore);

            // With no network only the empty view is shown, and the list is not filled.
            if (isOffline()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // An empty first page opens the keyboard and shows the hint, inviting the first
                // comment.
                if (isListEmpty()) {
                    showKeyboard();
                    emptyView.setVisibility(View.GONE);
                    hintView.setVisibility(View.VISIBLE);
                } else {
                    hideKeyboard();
                    adapter.setData(comments);
                    // Attaches the load-more callback only if this page was full.
                    enableLoadMore();
                }
            }
        }
    }

    final void onMoreLoaded() {
        if(getActivity() != null) {
            // Null after a failure or an empty page: the footer is hidden, so scrolling stops
            // asking for more.
            if (isListEmpty()) {
                adapter.hideFooter();
            } else {
                // A short page is the last one: 12 comments hide the footer and are shown, while
                // 20 keep it for another load.
                if (comments.size() < PAGE_SIZE) {
                    adapter.hideFooter();
                }
                adapter.setData(comments);
            }
        }
    }

    /**
     * UI-thread end of a refresh: stops the pull indicator, then shows the empty view offline, the
     * hint for a still-empty list, or adds the new comments.
     */
    final void refreshList() {
        if (getActivity() == null) {
            return;
        }
        refreshListView.onRefreshComplete();
        if (isOffline() && adapter.getCommentCount() == 0) {
            hintView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else if (isListEmpty() && adapter.getCommentCount() == 0) {
            emptyView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            showKeyboard();
        } else if (!isListEmpty() || adapter.getCommentCount() <= 0) {
            hideEmptyViews();
            adapter.setNotifyEnabled(false);
            // Notification is turned back on only just before the last new comment is added, so
            // the list redraws once.
            for (int i = 0; i < comments.size(); i++) {
                if (i == comments.size() - 1) {
                    adapter.setNotifyEnabled(true);
                }
                // Inserting at i, not 0, keeps the batch in fetched order above the older items:
                // new a, b, c land at positions 0, 1, 2.
                adapter.addItem(comments.get(i), i);
            }
        }
    }

    final boolean isLoading() {
        // Reads the latest list task's flag, which the task raises inside its own run on the
        // worker thread.
        return currentTask != null && currentTask.isLoading();
    }

    private void enableLoadMore() {
        if (comments.size() >= PAGE_SIZE) {
            adapter.setCallback(loadMoreListener);
        }
    }

    /**
     * True when there is no active network.
     */
    private boolean isOffline() {
        // A new DownloadDataSource is made on each call; null active network info counts as
        // offline.
        return new DownloadDataSource(getSafeContext()).getActiveNetworkInfo() == null;
    }

    private boolean isListEmpty() {
        return comments == null || comments.isEmpty();
    }

    // 启动子线程
    void startThread(Runnable task) {
        new Thread(task).start();
    }

    // 获取刷新锚点
    long getRefreshAnchorId(boolean isRefresh) {
        // Refresh passes true and gets the id of the adapter's first comment; the first page
        // passes false and always gets 0.
        if (isRefresh && adapter != null && adapter.getCommentCount() > 0) {
            return adapter.getComment(0).getId();
        }
        return 0L;
    }

    // 获取最后一个评论的Id
    final long getLastCommentId() {
        // Load-more uses this id of the adapter's last comment as its bound; 0 when the adapter is
        // empty.
        if (adapter != null && adapter.getCommentCount() > 0) {
            return adapter.getComment(adapter.getCommentCount() - 1).getId();
        }
        return 0L;
    }

    private void loadUserToken() {
        userToken = DeviceInfo.getDeviceId();
    }

    // 提交评论
    final void submitComment() {
        // Reset before anything else, so SubmitResultCallback sees false unless the upload reports
        // success.
        submitSucceeded = false;
        final String inputText = commentInput.getText().toString().trim();
        // Ignores empty input and any input that is part of the submitting placeholder, including
        // the whole placeholder shown while a submit runs.
        if (TextUtils.isEmpty(inputText) || getResources().getString(R.string.msg_submitting).contains(inputText)) {
            // Do nothing
        } else {
            commentText = inputText;
            long currentTime = SystemClock.elapsedRealtime();
            // With the last success at 100000 ms, a submit at 150000 is blocked and one at 170000
            // goes ahead. A current time below the stored one, since elapsedRealtime counts from
            // boot, also goes ahead.
            if (currentTime >= lastSubmitTime && currentTime - lastSubmitTime <= 60000) {
                Toast.makeText(getSafeContext(), getResources().getString(R.string.msg_comment_submit_error), Toast.LENGTH_SHORT).show();
            } else {
                // The placeholder replaces the text; commentText keeps it for a restore on
                // failure.
                commentInput.setText(getString(R.string.msg_submitting));
                startThread(submitTask);
            }
            // The keyboard is hidden whether the submit started or was throttled.
            hideKeyboard();
        }
    }

    private void submitRating() {
        // Stars times ratingMultiplier: 3 stars give 6. With 0 stars nothing is uploaded and only
        // the hint is shown.
        userScore = rateView.getRateCount() * ratingMultiplier;
        showRateHint();
        if (userScore > 0) {
            rateHintText.setText(getString(R.string.msg_submitting));
            startThread(rateTask);
        }
    }

    /**
     * Clears the stars locally only; nothing is sent to the server.
     */
    private void clearRating() {
        rateView.setRating(0);
        rateHintText.setText(R.string.txt_tag_no_rating);
        showRateHint();
    }

    /**
     * Swaps the star row for the hint text; RateStarListener.stop and the rating paths call it.
     */
    final void showRateHint() {
        ratedView.setVisibility(View.GONE);
        rateHintText.setVisibility(View.VISIBLE);
    }

    private void updateRating(int score) {
        // Integer division: score 7 gives 3 stars, and score 1 gives 0 stars, which leaves the
        // widget clickable.
        int stars = score / ratingMultiplier;
        if (stars > 0) {
            // A rated game locks the stars so the rating can't be changed here.
            rateView.setClickable(false);
            rateView.setRateCount(stars);
            rateHintText.setText(getString(R.string.txt_tag_rated));
        }
        rateView.setRating(stars);
    }

    private void loadGameInfo() {
        final GameInfo gameInfo = getArguments().getParcelable("game_info");
        // A non-empty game id wins. The package name is used only without
        // it. With neither, both are cleared.
        if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getGameId())) {
            gameId = gameInfo.getGameId();
        } else if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getPackageName())) {
            packageName = gameInfo.getPackageName();
        } else {
            gameId = null;
            packageName = null;
        }
    }

    public void showKeyboard() {
        // Opens only when focusable is set and the adapter shows no comments; SHOW_FORCED asks for
        // the keyboard even without a user tap.
        if (isFocusable() && commentInput != null && (adapter == null || adapter.getCommentCount() <= 0)) {
            commentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSafeContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
        }
    }

    public void hideKeyboard() {
        if (commentInput != null) {
            // Does nothing before onCreateView has found the input box.
            InputMethodManager imm = (InputMethodManager) getSafeContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            }
        }
    }

    /* -------------------------- Getters and Setters  -------------------------- */

    int userScore;
    /**
     * Gates showKeyboard; it defaults to true.
     */
    public boolean isFocusable() {
        return focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }
}
