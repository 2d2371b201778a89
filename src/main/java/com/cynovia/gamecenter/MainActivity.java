/*
 * Hosts the app's main screen: three tabs of fragments under a title bar, with a sliding menu on
 * the left behind them. onCreate starts scanners, a game service, an update check and a feedback
 * sync. It then picks the first tab from saved state, from the intent or from a default of 1,
 * registers a content observer and runs a BadgeCountTask once. showTab switches tabs and looks
 * fragments up by tag, so fragments the system restores are reused rather than added twice. The
 * current tab flag is saved across recreation. Back needs two presses, and onDestroy unregisters
 * the observer and cancels a running badge task.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.slavesdk.MessageManager;
import com.cynovia.analysis.AnalysisReporter;
import com.cynovia.detect.DetectPackageManager;
import com.cynovia.detect.LocalPackageScanner;
import com.cynovia.detect.ScanController;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.provider.GameUriMatcher;
import com.cynovia.push.cache.TipWordsManager;
import com.cynovia.service.GameService;
import com.cynovia.slidingmenu.SlidingFragmentActivity;
import com.cynovia.slidingmenu.SlidingMenu;
import com.cynovia.util.AsyncTaskHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener, OnTabSelectedListener, MenuListener {

  /**
   * Starts at 0, so the first back press always sees a gap far above two seconds and shows the
   * toast.
   */
  private long lastBackPressTime;

  MenuFragment menuFragment;
  protected SlidingMenu slidingMenu;
  /**
   * The mode last reported through onTabSelected. It is restored when the recommend tab is
   * clicked, while the other two tabs always force full-screen.
   */
  private int touchMode = SlidingMenu.TOUCHMODE_FULLSCREEN;

  ImageView settingsButton;
  private ImageView titleIcon;
  private ImageView searchButton;
  private TextView tabRecommend;
  private TextView tabStart;
  private TextView tabOnline;
  private TextView titleView;

  private Fragment recommendFragment;
  private Fragment gameStartFragment;
  private Fragment onlineGameFragment;

  /**
   * The fragment shown now, or null before the first showTab; onKeyDown handles back only when
   * this is set.
   */
  private Fragment currentFragment;
  /**
   * Flag 1, 2 or 3 of the shown tab, written by showTab and saved under fragment_flag.
   */
  private int currentFragmentFlag;

  /**
   * The Handler is created while the activity is constructed on the main thread, so observer
   * callbacks are delivered on that thread.
   */
  private ContentObserver observer = new BadgeContentObserver(this, new Handler());
  private Intent searchIntent;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    MessageManager.getInstance().initialize(this.getApplicationContext());

    AnalysisReporter.getInstance().reportLaunchApp();

    new ScanController().start();
    new LocalPackageScanner().start();

    DetectPackageManager.getInstance().detectStoredPackages();
    startService(new Intent(this, GameService.class));

    UmengUpdateAgent.update(this);
    UmengUpdateAgent.setUpdateListener(null);
    UmengUpdateAgent.setUpdateAutoPopup(true);

    FeedbackAgent agent = new FeedbackAgent(this);
    agent.sync();

    setContentView(2130903084);

    titleView = (TextView) findViewById(R.id.tv_title);
    titleView.setVisibility(View.GONE);

    titleIcon = (ImageView) findViewById(R.id.btn_message);
    searchButton = (ImageView) findViewById(R.id.btn_search);
    searchButton.setOnClickListener(this);

    settingsButton = (ImageView) findViewById(R.id.btn_settings);
    settingsButton.setOnClickListener(this);

    tabRecommend = (TextView) findViewById(R.id.main_tab_recommend);
    tabRecommend.setOnClickListener(this);

    tabStart = (TextView) findViewById(R.id.main_tab_start);
    tabStart.setOnClickListener(this);

    tabOnline = (TextView) findViewById(R.id.main_tab_online);
    tabOnline.setOnClickListener(this);

    // On a fresh start a tab chosen by the intent wins, else tab 1. After recreation the saved tab
    // is shown.
    if (savedInstanceState != null || !handleIntent(getIntent())) {
      int defaultFragment;
      // After recreation, the restored fragments are all hidden and currentFragment is cleared, so
      // showTab shows only the saved tab.
      if (savedInstanceState != null) {
        defaultFragment = savedInstanceState.getInt("fragment_flag", 1);
        currentFragment = null;
        hideAllFragments();
      } else {
        defaultFragment = 1;
      }
      showTab(defaultFragment);
    }

    // Registered with descendants enabled, so changes under any child of the payload URI also
    // notify; onDestroy unregisters it.
    getContentResolver().registerContentObserver(GameUriMatcher.PAYLOAD_URI, true, observer);

    initSlidingMenu();
    // Kept in a field so onDestroy can cancel it.
    badgeCountTask = new BadgeCountTask(this);
    AsyncTaskHelper.executeTask(badgeCountTask, new Void[0]);
  }

  private void initSlidingMenu() {
    setBehindContentView(2130903079);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    menuFragment = new MenuFragment();
    // replace, rather than add, keeps a single menu fragment in the frame even when one was
    // restored.
    fragmentTransaction.replace(R.id.menu_frame, menuFragment);
    fragmentTransaction.commit();

    slidingMenu = getSlidingMenu();
    slidingMenu.setMode(SlidingMenu.LEFT);
    slidingMenu.setBehindOffsetRes(2131296297);
    slidingMenu.setFadeDegree(0.35f);
    slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    slidingMenu.setFadeEnabled(true);
    slidingMenu.setBehindScrollScale(.333f);
  }

  BadgeCountTask badgeCountTask;

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The result is ignored: a new intent without a tab flag leaves the current tab unchanged.
    handleIntent(intent);
  }

  // Returns true when the intent selected a tab.
  private boolean handleIntent(Intent intent) {
    String action = intent.getAction();
    String scheme = intent.getScheme();
    // A viewed http or https link goes to the download helper and chooses no tab, so onCreate
    // falls back to tab 1.
    if (Intent.ACTION_VIEW.equals(action) && ("http".equals(scheme) || "https".equals(scheme))) {
      DownloadManagerHelper.getInstance().downloadFromUri(this, intent.getData());
      return false;
    } else if (intent.hasExtra("fragment_flag")) {
      // Any flag other than 1 or 2, such as 0 or 5, opens the online tab through the default
      // branches of fragmentTag, getFragment and updateTabs.
      int fragmentFlag = intent.getIntExtra("fragment_flag", 1);
      showTab(fragmentFlag);
      return true;
    }
    return false;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_settings:
        if (slidingMenu != null) slidingMenu.toggle();
        break;
      case R.id.btn_search:
        MobclickAgent.onEvent(this, "MainSearchClick");
        searchIntent = new Intent(this, SearchActivity.class);
        startActivity(searchIntent);
        break;
      case R.id.main_tab_recommend:
        showTab(1);
        setTouchMode(touchMode);
        break;
      case R.id.main_tab_start:
        showTab(2);
        setTouchMode(SlidingMenu.TOUCHMODE_FULLSCREEN);
        break;
      case R.id.main_tab_online:
        showTab(3);
        setTouchMode(SlidingMenu.TOUCHMODE_FULLSCREEN);
        break;
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The flag is saved rather than the fragment; onCreate reads it back with 1 as the default.
    outState.putInt("fragment_flag", currentFragmentFlag);
  }

  private void showTab(int flag) {
    // The tabs are updated before the early return, so clicking the current tab still refreshes
    // its highlight and title icon.
    updateTabs(flag);
    Fragment fragment = getFragment(flag);
    if (fragment == null || fragment == currentFragment) return;

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    if (currentFragment != null) {
      ft.hide(currentFragment);
    }
    String tag = fragmentTag(flag);
    Fragment existingFragment = fm.findFragmentByTag(tag);
    // Adds the fragment only when its tag is not yet in the manager; a fragment restored after
    // recreation is already attached and only needs showing.
    if (existingFragment == null) {
      ft.add(R.id.main_fragment_container, fragment, tag);
    }
    ft.show(fragment);
    // Allowing state loss lets this run from onNewIntent or a click after state was saved without
    // an IllegalStateException, but such a change may not survive recreation.
    ft.commitAllowingStateLoss();
    currentFragment = fragment;
    currentFragmentFlag = flag;
  }

  private String fragmentTag(int flag) {
    String tag;
    switch (flag) {
      case 1:
        tag = "recommend_game";
        break;
      case 2:
        tag = "game_start";
        break;
      default:
        tag = "online_game";
        break;
    }
    return tag;
  }

  public static void launch(Context context, int flag) {
    Intent intent = new Intent(context, MainActivity.class);
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("fragment_flag", flag);
    context.startActivity(intent);
  }

  private Fragment getFragment(int flag) {
    // Looking the fragment up by tag lets one restored by the system fill the field instead of a
    // second instance; the field then caches it for later calls.
    Fragment fragment = findExistingFragment(fragmentTag(flag));
    Fragment result;
    switch (flag) {
      case 1:
        if (recommendFragment == null) {
          recommendFragment = ensureRecommendFragment(fragment);
        }
        result = recommendFragment;
        break;
      case 2:
        if (gameStartFragment == null) {
          gameStartFragment = ensureGameStartFragment(fragment);
        }
        result = gameStartFragment;
        break;
      default:
        if (onlineGameFragment == null) {
          onlineGameFragment = ensureOnlineFragment(fragment);
        }
        result = onlineGameFragment;
        break;
    }
    return result;
  }

  private Fragment ensureGameStartFragment(Fragment fragment) {
    if (fragment == null) {
      fragment = StartFragment.newInstance();
      // Retained across configuration changes, so the same instance is found by tag after
      // rotation.
      fragment.setRetainInstance(true);
    }
    return fragment;
  }

  private Fragment ensureRecommendFragment(Fragment fragment) {
    if (fragment == null) {
      fragment = MainTabFragment.newInstance();
      fragment.setRetainInstance(true);
    }
    return fragment;
  }

  private Fragment ensureOnlineFragment(Fragment fragment) {
    if (fragment == null) {
      fragment = GameListFragment2.newInstance();
      fragment.setRetainInstance(true);
    }
    return fragment;
  }

  private Fragment findExistingFragment(String tag) {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    Fragment fragment = fm.findFragmentByTag(tag);
    ft.commitAllowingStateLoss();
    return fragment;
  }

  private void hideAllFragments() {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // Uses the same tags as fragmentTag; a tag not in the manager is skipped.
    Fragment recommendFragmentInStack = fm.findFragmentByTag("recommend_game");
    Fragment gameStartFragmentInStack = fm.findFragmentByTag("game_start");
    Fragment onlineFragmentInStack = fm.findFragmentByTag("online_game");
    if (recommendFragmentInStack != null) ft.hide(recommendFragmentInStack);
    if (gameStartFragmentInStack != null) ft.hide(gameStartFragmentInStack);
    if (onlineFragmentInStack != null) ft.hide(onlineFragmentInStack);
    ft.commitAllowingStateLoss();
  }

  private void updateTabs(int current) {
    tabRecommend.setSelected(false);
    tabStart.setSelected(false);
    tabOnline.setSelected(false);
    switch (current) {
      case 1:
        titleIcon.setImageResource(2130837623);
        tabRecommend.setSelected(true);
        break;
      case 2:
        titleIcon.setImageResource(2130837624);
        tabStart.setSelected(true);
        break;
      default:
        titleIcon.setImageResource(2130837625);
        tabOnline.setSelected(true);
    }
  }

  // A second back press within two seconds closes the activity.
  private void handleBackPress() {
    // Example: a first press at time T shows the toast and records T; a press at T+1500 finishes;
    // a press at T+2500 instead shows the toast again and starts a new window.
    long sinceLastPress = System.currentTimeMillis() - lastBackPressTime;
    if (sinceLastPress > 2000) {
      Toast.makeText(this, TipWordsManager.getInstance().randomTip("exit"), Toast.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      finish();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // With no fragment shown yet, back falls through to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment != null) {
      handleBackPress();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onTabSelected(int curMode) {
    // Stored before being applied, so a later click on the recommend tab restores this mode.
    touchMode = curMode;
    setTouchMode(curMode);
  }

  private void setTouchMode(int curMode) {
    if (slidingMenu != null) {
      slidingMenu.setTouchModeAbove(curMode);
    }
  }

  @Override
  public void closeMenu() {
    if (slidingMenu != null) {
      slidingMenu.showContent();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.observer != null) {
      this.getContentResolver().unregisterContentObserver(observer);
    }
    // Only a task in the RUNNING state is cancelled; passing true allows its worker thread to be
    // interrupted.
    if (badgeCountTask != null && badgeCountTask.getStatus() == AsyncTask.Status.RUNNING) {
      badgeCountTask.cancel(true);
    }
  }
}
