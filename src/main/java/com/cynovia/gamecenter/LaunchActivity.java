/*
 * Decides at app start whether to show a four-page swipe guide or go straight to MainActivity, by
 * comparing the version code stored in SettingsPrefs with the running app's. Before deciding, it
 * starts a sync runner, an update notifier, an uninstall observer and a tip-word refresh. While
 * the user swipes, the guide cross-fades one icon per page, moves a row of dot indicators on
 * selection and reveals a skip button on the last page. Tapping skip stores the current version,
 * so later launches bypass the guide. gotoMain reuses the launch intent, so its extras and data
 * reach MainActivity.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.adapter.PageAdapter;
import com.cynovia.analysis.AnalysisReporter;
import com.cynovia.detect.BackgroundSyncRunner;
import com.cynovia.detect.UpdateNotifier;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.push.cache.TipWordsManager;
import com.cynovia.util.AppVersion;
import com.cynovia.util.NotificationHelper;
import com.cynovia.util.UninstallObserver;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

  private List<View> pageViews;

  private FrameLayout page1Layout;
  private FrameLayout page2Layout;
  private FrameLayout page3Layout;
  private FrameLayout page4Layout;

  private ViewPager guidePager;

  private ImageView pageIcon1;
  private ImageView pageIcon2;
  private ImageView pageIcon3;
  private ImageView pageIcon4;

  private LinearLayout indicatorLayout;

  /**
   * The page selected before the latest onPageSelected call; playEnterAnimation reads it as the
   * previous page.
   */
  private int currentPage = 0;

  ImageView skipButton;
  private ImageView[] indicators;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // These start on every launch, including the path that finishes at once and moves on to
    // MainActivity.
    new BackgroundSyncRunner().start();

    new UpdateNotifier().start();
    UninstallObserver.start(this);

    TipWordsManager.getInstance().startRefresh();

    // A stored value of 0 means no version was saved yet, which is treated as a first run.
    int version = SettingsPrefs.getVersionCode();
    int currentVersion = AppVersion.getVersionCode();
    // No stored version: show the guide pages.
    if (version == 0) {
      showPages();
    } else if (version < currentVersion) {
      // An upgrade: a running version of 8 shows the guide again, while any other newer version
      // goes straight on.
      onVersionChecked(version, currentVersion);
    } else {
      // Stored version equal to or above the running one: no guide. finish removes this activity,
      // so back from MainActivity does not return here.
      gotoMain();
      finish();
    }
  }

  private void onVersionChecked(int version, int currentVersion) {
    switch (currentVersion) {
      case 8:
        initPages();
        break;
      default:
        // Resets the scan flag and stores the new version before leaving, so the next launch takes
        // the last branch of onCreate.
        SettingsPrefs.setScanDone(false);
        SettingsPrefs.setVersionCode(AppVersion.getVersionCode());
        gotoMain();
        finish();
    }
  }

  private void showPages() {
    initPages();
  }

  private void initPages() {
    // The content view is set only here, so launches that go straight to MainActivity never
    // inflate the guide layout.
    setContentView(2130903074);

    guidePager = (ViewPager) findViewById(R.id.guide_pager);
    page1Layout = (FrameLayout) getLayoutInflater().inflate(2130903075, null);
    page2Layout = (FrameLayout) getLayoutInflater().inflate(2130903077, null);
    page3Layout = (FrameLayout) getLayoutInflater().inflate(2130903078, null);
    page4Layout = (FrameLayout) getLayoutInflater().inflate(2130903076, null);
    skipButton = (ImageView) findViewById(R.id.guide_skip);
    skipButton.setVisibility(View.GONE);
    skipButton.setOnClickListener(this);

    pageViews = new ArrayList<View>();
    pageViews.add(page1Layout);
    pageViews.add(page2Layout);
    pageViews.add(page3Layout);
    pageViews.add(page4Layout);
    guidePager.setAdapter(new PageAdapter(pageViews));
    guidePager.setOnPageChangeListener(this);

    pageIcon1 = (ImageView) findViewById(R.id.guide_page1_icon);
    pageIcon2 = (ImageView) findViewById(R.id.guide_page2_icon);
    // Only the first icon starts opaque; onPageScrolled fades the others in as the user swipes.
    pageIcon2.setAlpha(0);
    pageIcon3 = (ImageView) findViewById(R.id.guide_page3_icon);
    pageIcon3.setAlpha(0);
    pageIcon4 = (ImageView) findViewById(R.id.guide_page4_icon);
    pageIcon4.setAlpha(0);

    indicatorLayout = (LinearLayout) findViewById(R.id.guide_indicator_layout);
    indicators = new ImageView[4];
    // The count of 4 matches the four pages added above and the loop in updateIndicator; changing
    // one needs the others changed too.
    for (int i = 0; i < 4; i++) {
      indicators[i] = (ImageView) getLayoutInflater().inflate(2130903047, null);
      indicators[i].setImageResource(2130837637);
      indicatorLayout.addView(indicators[i]);
    }
    // Marks the first dot to match the pager's first page, since onPageSelected has not fired yet.
    indicators[0].setSelected(true);
    currentPage = 0;
  }

  private void gotoMain() {
    // Keeps the original intent's action, data and extras, such as a fragment_flag extra or a
    // viewed http link, so MainActivity.handleIntent can act on them.
    Intent intent = getIntent();
    intent.setClass(this, MainActivity.class);
    startActivity(intent);
  }

  @Override
  public void onClick(View view) {
    // Only the skip button registers this listener. Version 0 here means a first run: the
    // activation is reported and two notifications are posted, one reopening this activity and one
    // opening GameBoxActivity.
    int version = SettingsPrefs.getVersionCode();
    if (version == 0) {
      AnalysisReporter.getInstance().reportActivate();
      NotificationHelper.show(AppContextHolder.getContext().getString(2131427334),
        2130837608,
        new Intent(AppContextHolder.getContext(), LaunchActivity.class)
      );
      NotificationHelper.show(AppContextHolder.getContext().getString(2131427391),
        2130837605,
        new Intent(AppContextHolder.getContext(), GameBoxActivity.class)
      );
    }
    // Storing the version after the check means the first-run branch runs only once.
    SettingsPrefs.setVersionCode(AppVersion.getVersionCode());
    gotoMain();
    finish();
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // position is the left page of the pair on screen, and positionOffset runs from 0 toward 1 as
    // the next page slides in. Position 3 is the last page, so nothing fades there.
    switch (position) {
      case 0:
        fadeFirstToSecond(positionOffset);
        break;
      case 1:
        fadeSecondToThird(positionOffset);
        break;
      case 2:
        fadeThirdToFourth(positionOffset);
        break;
      default:
        break;
    }
  }

  @Override
  public void onPageSelected(int position) {
    updateIndicator(position);
    // Runs before currentPage is updated, because playEnterAnimation compares the old page with
    // the new one.
    playEnterAnimation(position);
    currentPage = position;
  }

  private void fadeFirstToSecond(float positionOffset) {
    // At offset 0.25, icon 1 gets alpha (int)(0.75*255)=191 and icon 2 gets (int)(0.25*255)=63, so
    // the two fade in step across the swipe.
    float fadeOutAlpha = 1 - positionOffset;
    pageIcon1.setAlpha((int) (fadeOutAlpha * 255));
    pageIcon2.setAlpha((int) (positionOffset * 255));
  }

  private void fadeSecondToThird(float positionOffset) {
    float fadeOutAlpha = 1 - positionOffset;
    pageIcon2.setAlpha((int) (fadeOutAlpha * 255));
    pageIcon3.setAlpha((int) (positionOffset * 255));
  }

  private void fadeThirdToFourth(float positionOffset) {
    float fadeOutAlpha = 1 - positionOffset;
    pageIcon3.setAlpha((int) (fadeOutAlpha * 255));
    pageIcon4.setAlpha((int) (positionOffset * 255));
  }

  private void updateIndicator(int index) {
    for (int i = 0; i < 4; i++) {
      // Exactly one dot is selected after each call; an index outside 0 to 3 leaves all four
      // unselected.
      if (i == index) {
        indicators[i].setSelected(true);
      } else {
        indicators[i].setSelected(false);
      }
    }
  }

  // The skip button appears on the last page and leaves when going back from it.
  private void playEnterAnimation(int position) {
    // Only a move between the adjacent pages 2 and 3 changes the button, and the entry path makes
    // it visible before animating.
    if (currentPage == 2 && position == 3) {
      skipButton.setVisibility(View.VISIBLE);
      Animation anim = AnimationUtils.loadAnimation(this, 2130968577);
      skipButton.startAnimation(anim);
    }
    if (currentPage == 3 && position == 2) {
      Animation anim = AnimationUtils.loadAnimation(this, 2130968578);
      anim.setAnimationListener(new LaunchAnimationListener(this));
      skipButton.startAnimation(anim);
    }
  }

  /**
   * The FLAG_ACTIVITY_NEW_TASK flag is added only for non-activity contexts, which Android
   * requires when starting an activity from them.
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, LaunchActivity.class);
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
