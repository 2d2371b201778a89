/*
 * Runs the game search screen, which switches between a home layout (history and animated hot
 * keywords) and a result list. search() takes a non-empty query, shows the results, cancels a
 * running first-page task and starts a new SearchFirstPageTask. Voice input and the search button
 * also lead into search(). Each returned game gets a launch, download or updatable state in
 * attachGameState and is indexed by package name in gameInfoMap. The observer registered in
 * onCreate with the local game store, download service and download manager feeds notices to
 * applyStateNotice, which updates the matching game and posts a list refresh. Hot keywords load on
 * a background thread and are shown eight at a time by nextRecommendPage. onDestroy stops voice
 * recognition, cancels the search tasks and unregisters the observer from all three sources.
 */
package com.cynovia.gamecenter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.adapter.AdapterCallback;
import com.cynovia.adapter.DownloadAction;
import com.cynovia.adapter.GameListAdapter;
import com.cynovia.adapter.LaunchAction;
import com.cynovia.adapter.SuggestionAdapter;
import com.cynovia.adapter.UpdatableState;
import com.cynovia.net.GameApi;
import com.cynovia.detect.BaseDetectTask;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadService;
import com.cynovia.model.GameInfo;
import com.cynovia.model.StateNoticeInfo;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.push.cache.TipWordsManager;
import com.cynovia.util.AsyncTaskHelper;
import com.cynovia.util.UiThread;
import com.cynovia.view.ErrorView;
import com.cynovia.view.LoadingView;
import com.cynovia.view.RecommendAnimation;
import com.cynovia.view.SoftInputStateLayout;
import com.cynovia.view.SoftInputStateListener;
import com.cynovia.voice.RecognizeListener;
import com.cynovia.voice.VoiceRecognizer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Observer;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
        SoftInputStateListener {

    /** 搜索结果 适配器 */
    GameListAdapter resultAdapter;
    /** 搜索错误显示 */
    ErrorView errorView;
    /** 当前显示页数 */
    int pageIndex;
    /** 总共显示页数 */
    int pageCount;
    /** 搜索更多 异步请求 */
    SearchMoreTask searchTask;
    GameApi gameApi;
    /** 上一个搜索游戏关键字 */
    String lastQuery;
    /** yoyo 动画 */
    private RecommendAnimation recommendAnimation;
    /** 搜索框 */
    AutoCompleteTextView searchInput;
    /** 历史记录页 */
    ViewGroup homeLayout;
    /** 搜索结果页 */
    ViewGroup resultLayout;
    /** 加载 加载圈 */
    LoadingView loadingView;
    /**
     * isFetchingSuggestions treats a fetch as in progress only while this task exists and reports
     * isEnabled().
     */
    SuggestionFetchTask suggestionTask;
    /** 为 false 时，下一次文字变化是程序自己设置的，不处理 */
    boolean handleTextChange = true;
    /** 加载热门关键字 线程 */
    Thread loadThread;
    /** 默认 热门搜索关键字列表 */
    List<String> keywordList;
    List<String> pendingKeywords;
    private ListView resultListView;
    private View yoyoView;
    /** 搜索框下拉 适配器 */
    private SuggestionAdapter suggestAdapter;
    /** 本地游戏 */
    private LocalGameDao localGameDao;
    /** 语音回调 */
    private RecognizeListener voiceListener = new VoiceSearchListener(this);
    /** 推荐关键字 点击事件 */
    private View.OnClickListener childClickListener = new SearchSuggestionClickListener(this);
    /** 刷新搜索适配器 结果 任务 */
    private Runnable updateRunnable = new SearchAdapterRefresher(this);
    /** 搜索 异步任务 */
    private SearchFirstPageTask searchRequest;
    private View voiceView;
    /** 取消按钮 */
    private TextView cancelView;
    /** 历史记录线性布局 */
    LinearLayout historyLayout;
    /** 下载回调 用于刷新UI */
    private Observer downloadObserver = new SearchStateObserver(this);
    /** 下载管理器 */
    private DownloadManagerHelper downloadManager;
    /** 游戏状态更新器 */
    private GameStateUpdater stateUpdater;
    BaseDetectTask showSuggestionsTask = new SuggestionDelayTask(this);
    /** 输入关键词 下拉监听器 */
    private AdapterView.OnItemClickListener suggestItemListener = new SearchHistoryClickListener(this);
    AdapterCallback loadMoreListener = new SearchLoadMoreListener(this);
    private Runnable loadKeywordsTask = new SearchLoadRunnable(this);
    /**
     * Maps package name to the GameInfo in the current results, so a later game with the same
     * package replaces the earlier one. Hashtable methods are synchronized, so applyStateNotice
     * can read it from the thread delivering the notice.
     */
    private Map<String, GameInfo> gameInfoMap = new Hashtable<String, GameInfo>();

    Runnable refreshRunnable = new SearchPageUpdater(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameApi = new GameApi();
        localGameDao = new LocalGameDao();
        downloadManager = DownloadManagerHelper.getInstance();
        // The list is created before startLoadThread below, so it exists when the loader thread
        // starts.
        keywordList = new ArrayList<String>();
        setContentView(2130903097);
        findViewById(R.id.search_back).setOnClickListener(this);
        ((SoftInputStateLayout) findViewById(R.id.search_layout)).setSoftInputStateListener(this);
        // 搜索输入框
        searchInput = (AutoCompleteTextView) findViewById(R.id.search_text);
        searchInput.setDropDownBackgroundResource(R.drawable.search_drop_background);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // With a threshold of Integer.MAX_VALUE, typing never opens the completion list by itself;
        // showSuggestions opens it explicitly.
        searchInput.setThreshold(Integer.MAX_VALUE);
        searchInput.setOnItemClickListener(suggestItemListener);
        // 下拉框与输入框之间 1dp 间距
        searchInput.setDropDownVerticalOffset(UiThread.dpToPx(1.0F));
        // 搜索
        findViewById(R.id.search_button).setOnClickListener(this);
        voiceView = findViewById(R.id.voice_button);
        voiceView.setOnClickListener(this);
        // 搜索结果
        resultListView = (ListView) findViewById(R.id.search_result);
        // The adapter starts with an empty list; getAdapterCount reports its itemCount().
        resultAdapter = new GameListAdapter(this, new ArrayList<GameInfo>());
        resultListView.setAdapter(resultAdapter);

        historyLayout = (LinearLayout) findViewById(R.id.search_history_layout);
        cancelView = (TextView) findViewById(R.id.home_cancel_button);
        cancelView.setOnClickListener(new SearchReportListener(this));
        loadingView = (LoadingView) findViewById(R.id.search_loading);
        loadingView.setLoadingTips(TipWordsManager.getInstance().randomTip("loading"));
        TextView noHistoryText = (TextView) findViewById(R.id.search_home_null_text);
        noHistoryText.setText(TipWordsManager.getInstance().randomTip("search_null"));

        errorView = (ErrorView) findViewById(R.id.error_view);
        errorView.setErrorTips(TipWordsManager.getInstance().randomTip("net_error"));
        errorView.setRetryBtnClickListener(new SearchRetryListener(this));
        resultLayout = (ViewGroup) findViewById(R.id.search_result_layout);
        // Results stay hidden until search() shows them in place of the home layout.
        resultLayout.setVisibility(View.GONE);

        homeLayout = (ViewGroup) findViewById(R.id.search_home_layout);
        yoyoView = findViewById(R.id.search_yoyo_button);
        yoyoView.setOnClickListener(this);

        startLoadThread();
        recommendAnimation = (RecommendAnimation) findViewById(R.id.search_yoyo_recommend);
        recommendAnimation.setChildListener(childClickListener);
        // stateUpdater is created before the observer is registered, so applyStateNotice never
        // finds it null when a notice arrives.
        stateUpdater = new GameStateUpdater();
        LocalGameDao.registerObserver(downloadObserver);
        DownloadService.addObserver(downloadObserver);
        // These three registrations are undone in onDestroy.
        downloadManager.addObserver(downloadObserver);
    }

    /** 隐藏软键盘 */
    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /** 搜索游戏 */
    void search(String keywords) {
        // Null or empty text does nothing, and because searchFromInput trims first, input of only
        // spaces does nothing too.
        if (!TextUtils.isEmpty(keywords)) {
            resultLayout.setVisibility(View.VISIBLE);
            homeLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(keywords)) {
                resultListView.requestFocus();
                lastQuery = keywords;
                hideKeyboard();
                // Cancels the previous query's first-page task if it is still running, so only the
                // newest query keeps running.
                if (isSearching()) {
                    searchRequest.cancel(true);
                    searchRequest = null;
                }
                // A new task object is built for every query, since an AsyncTask instance can
                // execute only once.
                searchRequest = new SearchFirstPageTask(this, keywords, 0L);
                AsyncTaskHelper.executeTask(searchRequest, new Void[0]);
            }
        }
    }

    /** 是否正在搜索 */
    private boolean isSearching() {
        // Only RUNNING counts; a task still PENDING is not treated as searching and is not
        // cancelled by search().
        return (searchRequest != null && searchRequest.getStatus() == AsyncTask.Status.RUNNING);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_button:
                VoiceRecognizer.start(this, voiceListener);
                break;
            case R.id.search_button: // 搜索按钮
                MobclickAgent.onEvent(this, "SearchClick");
                searchFromInput();
                break;
            case R.id.search_yoyo_button: // yoyo点击
                // Clears the box and animates the next hot-keyword page. If no keywords are loaded
                // yet, nextRecommendPage starts the loader and returns null, and that null is
                // passed on as is.
                searchInput.setText("");
                hideKeyboard();
                MobclickAgent.onEvent(this, "SearchYoyoClick");
                recommendAnimation.animateKeywords(nextRecommendPage());
                break;
            case R.id.search_back:
                finish();
                break;
            default:
                break;
        }
    }

    /** 搜索框 搜索游戏 */
    final void searchFromInput() {
        // Leading and trailing spaces are trimmed before the query reaches search().
        search(searchInput.getText().toString().trim());
    }

    /** 输入关键词 下拉提示适配器 */
    void showSuggestions(List<String> keywords) {
        // A null list or a finishing activity is ignored. Each call installs a fresh adapter, and
        // the drop-down is opened by hand because the threshold set in onCreate keeps it from
        // opening automatically.
        if (keywords != null && !isFinishing()) {
            suggestAdapter = new SuggestionAdapter(this, keywords);
            searchInput.setAdapter(suggestAdapter);
            searchInput.showDropDown();
        }
    }

    /**
     * A null list is ignored; every game gets a state and goes into gameInfoMap for later notices.
     */
    final void processGameInfos(List<GameInfo> gameInfoList) {
        if (gameInfoList != null) {
            for (GameInfo gameInfo : gameInfoList) {
                attachGameState(gameInfo);
            }
        }
    }

    /**
     * An installed package gets LaunchAction. A download record with status 8 or 200 gets
     * DownloadAction, any other record gets UpdatableState, and no record at all gets
     * DownloadAction. The game is then indexed by package name.
     */
    private void attachGameState(GameInfo gameInfo) {
        if (localGameDao.hasLocalGame(gameInfo.getPackageName())) {
            gameInfo.setStatus(new LaunchAction());
        } else if (downloadManager.queryByPackageName(gameInfo.getPackageName()) != null) {
            if (downloadManager.queryByPackageName(gameInfo.getPackageName()).getStatus() == 8 || downloadManager.queryByPackageName(gameInfo.getPackageName()).getStatus() == 200) {
                gameInfo.setStatus(new DownloadAction());
            } else {
                gameInfo.setStatus(new UpdatableState());
            }
        } else {
            gameInfo.setStatus(new DownloadAction());
        }
        gameInfoMap.put(gameInfo.getPackageName(), gameInfo);
    }

    final boolean isFetchingSuggestions() {
        return (suggestionTask != null && suggestionTask.isEnabled());
    }

    final long getAdapterCount() {
        return resultAdapter.itemCount();
    }

    public boolean isLoadingSearch() {
        return (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING);
    }

    private void startLoadThread() {
        // Does nothing while loadThread is set, so repeated calls from nextRecommendPage do not
        // start a second loader.
        if (loadThread == null) {
            loadThread = new Thread(loadKeywordsTask);
            loadThread.start();
        }
    }

    /** 显示下一页 热门搜索记录 */
    final void refreshRecommend() {
        List<String> nextPageList;
        nextPageList = nextRecommendPage();
        // When no keywords are loaded yet, the page is null and neither the keywords nor the
        // animation change.
        if (nextPageList != null) {
            recommendAnimation.setKeywords(nextPageList);
            recommendAnimation.playAnimation();
        }
    }

    /** 获取下一页记录 */
    private List<String> nextRecommendPage() {
        // Returns null when no keywords are loaded (and starts the loader), the whole list when
        // there is at most one page, and otherwise an 8-item subList view of keywordList.
        List<String> nextPageList = null;
        if (isKeywordsEmpty()) {
            startLoadThread();
        } else {
            // After the last page, pageIndex equals pageCount and wraps back to the first page.
            if (pageIndex == pageCount) {
                pageIndex = 0;
            }
            if (pageCount > 1) {
                int startIndex = 0;
                // The last page is taken from the end so it still has 8 items. For example, with
                // 20 keywords and 3 pages, indexes 0, 1 and 2 give items 0-7, 8-15 and 12-19.
                if (pageIndex == pageCount - 1) {
                    startIndex = keywordList.size() - 8;
                } else {
                    startIndex = pageIndex * 8;
                }
                pageIndex++;
                nextPageList = keywordList.subList(startIndex, startIndex + 8);
            } else {
                nextPageList = keywordList;
            }
        }
        return nextPageList;
    }

    private boolean isKeywordsEmpty() {
        return keywordList == null || keywordList.isEmpty();
    }

    /**
     * Stops both the load-more task and the first-page task, each only while RUNNING.
     */
    private void cancelTasks() {
        if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
            searchTask.cancel(true);
        }
        if (searchRequest != null && searchRequest.getStatus() == AsyncTask.Status.RUNNING) {
            searchRequest.cancel(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        switch (keyCode) {
            // While results are showing, Back clears the box, returns to the home layout and
            // consumes the key. When home is already visible there is no break, so the code falls
            // through to default and the activity handles Back as usual.
            case KeyEvent.KEYCODE_BACK:
                if (homeLayout.getVisibility() == View.GONE) {
                    searchInput.setText("");
                    homeLayout.requestFocus();
                    homeLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    ret = true;
                    break;
                }
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceRecognizer.stop();
        cancelTasks();
        // Both are assigned in onCreate. The observer is removed from the same three sources it
        // was added to there.
        if (downloadObserver != null && downloadManager != null) {
            downloadManager.removeObserver(downloadObserver);
            DownloadService.removeObserver(downloadObserver);
            LocalGameDao.unregisterObserver(downloadObserver);
        }
    }

    @Override
    public void onKeyboardHidden() {
        // The voice button is shown only while the soft keyboard is hidden, and onKeyboardShown
        // hides it again.
        voiceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardShown() {
        voiceView.setVisibility(View.GONE);
    }

    void applyStateNotice(StateNoticeInfo stateNoticeInfo) {
        GameInfo gameInfo;
        // The package name is the key. Notices for games not in the current results
        // are ignored. State changes on the calling thread, and the adapter refresh is posted to
        // the main thread.
        if (stateNoticeInfo != null && stateNoticeInfo.getPackageName() != null) {
            gameInfo = gameInfoMap.get(stateNoticeInfo.getPackageName());
            if (gameInfo != null) {
                stateUpdater.updateState(stateNoticeInfo, gameInfo);
                UiThread.getHandler().post(updateRunnable);
            }
        }
    }
}
