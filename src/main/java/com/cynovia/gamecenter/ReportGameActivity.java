/*
 * Shows a two-page report screen in a ViewPager. Page 0 holds a FeedbackFragment2 and page 1 a
 * FeedbackFragment built with the game name; the user can swipe or pick a page with two header
 * tabs. The game name and starting page come from saved state when recreating, otherwise from the
 * extras set by launch. Selecting page 1 shows the feedback fragment's keyboard and page 0 hides
 * it. The action button runs performAction on the page at currentIndex, and a header indicator is
 * sized from the left tab's cached measurements and restyled per page.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynovia.adapter.ReportPagerAdapter;
import com.cynovia.util.UiThread;

import java.util.ArrayList;
import java.util.List;

public class ReportGameActivity extends BaseFragmentActivity implements View.OnClickListener, Animation.AnimationListener {

  private String gameName;
  private ViewPager pager;
  private View leftTab;
  private View rightTab;

  static int oneDp = UiThread.dpToPx(1.0F);
  private int height = 0;
  int width = 0;
  /**
   * Window position of the left tab, filled once by measureTab.
   */
  private int[] location;
  TextView indicatorView;
  Animation animation;
  /**
   * Page index used by selectTab and submitReport; selectTab treats 0 as the left tab and any
   * other value as the right.
   */
  int currentIndex;

  private List<ActionFragment> fragments;
  private FeedbackFragment feedbackFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Recreated state wins over the intent, so the page shown before a rotation is kept.
    if (savedInstanceState != null) {
      gameName = savedInstanceState.getString("report_game_name");
      currentIndex = savedInstanceState.getInt("current_index", 0);
    } else {
      gameName = getIntent().getStringExtra("report_game_name");
      currentIndex = getIntent().getIntExtra("current_index", 0);
    }
    setContentView(2130903052);
    fragments = new ArrayList<ActionFragment>();
    // Built before initViews, which adds it as page 1; the keyboard helpers also use it.
    feedbackFragment = FeedbackFragment.newInstance(gameName);

    findViewById(R.id.report_back).setOnClickListener(this);
    findViewById(R.id.do_action).setOnClickListener(this);

    initViews();
    selectTab(currentIndex);
  }

  private void initViews() {
    pager = (ViewPager) findViewById(R.id.pager_report);
    leftTab = findViewById(R.id.panel_error);
    leftTab.setOnClickListener(this);
    rightTab = findViewById(R.id.panel_report);
    rightTab.setOnClickListener(this);
    indicatorView = (TextView) findViewById(R.id.header_tab_content);

    fragments.add(FeedbackFragment2.newInstance());
    fragments.add(feedbackFragment);

    // The adapter gets its own copy of the list, so later changes to fragments do not reach it.
    pager.setAdapter(new ReportPagerAdapter(getSupportFragmentManager(), new ArrayList<ActionFragment>(fragments)));
    pager.setOnPageChangeListener(new ReportGamePageListener(this));
    // Sets the starting page before selectTab in onCreate updates the tab highlight and keyboard.
    pager.setCurrentItem(currentIndex);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.report_back:
        hideFeedbackKeyboard();
        finish();
        break;
      case R.id.panel_error:
        // Tab taps only move the pager; this method does not change the tab highlight itself.
        pager.setCurrentItem(0);
        break;
      case R.id.panel_report:
        pager.setCurrentItem(1);
        break;
      case R.id.do_action:
        submitReport();
        break;
    }
  }

  private void submitReport() {
    if (fragments.size() >= currentIndex && fragments.get(currentIndex) != null) {
      // Sends the header action to the current page's fragment: index 0 is the first feedback
      // page, index 1 the game feedback page.
      fragments.get(currentIndex).performAction();
    }
  }

  public static void launch(Context context, String gameName, int index) {
    Intent intent = new Intent(context, ReportGameActivity.class);
    if (!(context instanceof Activity)) {
      // addFlags keeps any flags already on the intent, unlike the setFlags calls in the other
      // activities.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("report_game_name", gameName);
    intent.putExtra("current_index", index);
    context.startActivity(intent);
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Clearing the indicator's background and re-selecting currentIndex settles the header once
    // the animation ends.
    indicatorView.setBackgroundDrawable(null);
    selectTab(currentIndex);
  }

  void resizeForPage(int position) {
    // Uses the size cached by measureTab; until it has run, both values are 0.
    indicatorView.setWidth(width);
    indicatorView.setHeight(height);
    setTabBackground(position);
  }

  private void selectTab(int index) {
    if (index == 0) {
      hideFeedbackKeyboard();
      leftTab.setSelected(true);
      rightTab.setSelected(false);
    } else {
      showFeedbackKeyboard();
      rightTab.setSelected(true);
      leftTab.setSelected(false);
    }
  }

  private void setTabBackground(int index) {
    if (index == 0) {
      indicatorView.setBackgroundResource(2130837702);
    } else {
      indicatorView.setBackgroundResource(2130837706);
    }
  }

  // Caches the left tab's window location and size once.
  final void measureTab() {
    if (leftTab == null) return;
    // The location is read only once, while a measured width or height of 0 is read again on the
    // next call.
    if (location == null) {
      location = new int[2];
      leftTab.getLocationInWindow(location);
    }
    if (width == 0) {
      width = leftTab.getMeasuredWidth();
    }
    if (height == 0) {
      height = leftTab.getMeasuredHeight();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("report_game_name", gameName);
    // Stores the pager's page rather than currentIndex, so the restored page matches what was on
    // screen.
    outState.putInt("current_index", pager.getCurrentItem());
  }

  private void hideFeedbackKeyboard() {
    if (feedbackFragment != null) feedbackFragment.hideKeyboard();
  }

  private void showFeedbackKeyboard() {
    if (feedbackFragment != null) feedbackFragment.showKeyboard();
  }
}
