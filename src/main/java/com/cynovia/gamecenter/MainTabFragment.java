/*
 * Home screen with a four-page ViewPager, four tab buttons and a sliding indicator. A tab click
 * switches the page, and each page change measures tab 0 once, sizes and styles the indicator,
 * deselects the old tab and slides the indicator to the new tab. The new tab is selected when the
 * slide ends. Each change also tells the host activity, which onAttach requires to implement
 * OnTabSelectedListener, which sliding-menu touch mode to use. The current page is saved in
 * onSaveInstanceState and restored in onCreateView under the key "current_view_pager".
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.cynovia.adapter.ReportPagerAdapter;
import com.cynovia.slidingmenu.SlidingMenu;
import com.cynovia.util.UiThread;

import java.util.ArrayList;
import java.util.List;

public class MainTabFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener,
		Animation.AnimationListener {

	/**
	 * Gap between tabs: 1 dp converted to pixels once, when the class loads.
	 */
	private final static int tabGap = UiThread.dpToPx(1.0F);

	private View rootView;

	private ViewPager viewPager;

	private OnTabSelectedListener tabListener;

	private TextView indicatorView;

	private Animation indicatorAnimation;

	/**
	 * Window position of tab 0, taken the first time measureTabs runs.
	 */
	private int[] indicatorLocation;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Index equals page number, filled from tab_button1 to tab_button4.
	 */
	private TextView[] tabViews = new TextView[4];

	private int currentTab = 0;

	private int tabWidth = 0;

	private int tabHeight = 0;

	public static MainTabFragment newInstance() {
		return new MainTabFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			tabListener = (OnTabSelectedListener) activity;
		} catch (ClassCastException e) {
			// A host that does not implement the listener fails right away at attach time, not at
			// the first page change.
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pages and listeners are set up once per fragment instance, and the cached view is reused
		// afterwards.
		if (rootView == null) {
			rootView = inflater
					.inflate(R.layout.fragment_home, container, false);
			viewPager = (ViewPager) rootView.findViewById(R.id.pager);
			// The order added here sets the page indexes that the four tab buttons switch to.
			fragments.add(RecommendFragment.newInstance());
			fragments.add(CategoryYoyoFragment.newInstance());
			fragments.add(GameListFragment.newInstance(0, -1L, null, null));
			fragments.add(CategoryTopicFragment.newInstance(1));
			// r7 has no child fragment manager: the pages live in the activity's manager.
			viewPager.setAdapter(new ReportPagerAdapter(getFragmentManager(),
					fragments));
			viewPager.setOnPageChangeListener(this);
			tabViews[0] = (TextView) rootView.findViewById(R.id.tab_button1);
			tabViews[0].setOnClickListener(this);
			tabViews[1] = (TextView) rootView.findViewById(R.id.tab_button2);
			tabViews[1].setOnClickListener(this);
			tabViews[2] = (TextView) rootView.findViewById(R.id.tab_button3);
			tabViews[2].setOnClickListener(this);
			tabViews[3] = (TextView) rootView.findViewById(R.id.tab_button4);
			tabViews[3].setOnClickListener(this);
			indicatorView = (TextView) rootView.findViewById(R.id.tab_indicator);
			if (savedInstanceState != null)
			{
				// On restore, the saved tab is selected directly with no slide animation.
				currentTab = savedInstanceState.getInt("current_view_pager");
				indicatorView.setBackgroundDrawable(null);
				viewPager.setCurrentItem(currentTab);
				tabViews[currentTab].setSelected(true);
			}
			else
			{
				tabViews[0].setSelected(true);
			}
		}
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int page) {
		measureTabs();
		resizeIndicator(page);
		// The old tab is deselected now. The new one is selected in onAnimationEnd.
		tabViews[currentTab].setSelected(false);
		int fromXDelta = 0;
		// Either way the slide starts at the current tab's offset. E.g. indicator x 0, tabWidth 100
		// and 1 dp as 2 px: going from tab 1 to tab 2 slides from 102 to 204, and back from 204.
		if (currentTab < page) {
			// 1.2.3
			fromXDelta = indicatorLocation[0] + (tabWidth + tabGap)
					* currentTab;
		} else {
			// 0.1.2
			fromXDelta = indicatorLocation[0] + (tabWidth + tabGap)
					* currentTab;
		}
		currentTab = page;
		// The target counts only tab widths and gaps: page 3 with width 100 and gap 2 gives 306.
		int toXDelta = tabWidth * page + tabGap * page;
		indicatorAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
		indicatorAnimation.setDuration(100);
		indicatorAnimation.setAnimationListener(this);
		indicatorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		indicatorView.startAnimation(indicatorAnimation);
		// Only the first page gets full-screen touch mode. Every other page gets none.
		switch (page) {
		case 0:
			tabListener.onTabSelected(SlidingMenu.TOUCHMODE_FULLSCREEN);
			break;
		default:
			tabListener.onTabSelected(SlidingMenu.TOUCHMODE_NONE);
			break;
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clears the background that resizeIndicator set when the slide started.
		indicatorView.setBackgroundDrawable(null);
		tabViews[currentTab].setSelected(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_button1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_button2:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tab_button3:
			viewPager.setCurrentItem(2);
			break;
		case R.id.tab_button4:
			viewPager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}
	
	/*
	 * measure tabs' size for animate
	 */
	private void measureTabs()
	{
		// Every tab is assumed to be as wide as tab 0. Width and height stay 0 until measured, and
		// are retried on each call while 0.
		if (tabViews[0] != null)
		{
			if (indicatorLocation == null)
			{
				indicatorLocation = new int[2];
				tabViews[0].getLocationInWindow(indicatorLocation);
			}
			if (tabWidth == 0)
			{
				tabWidth = tabViews[0].getMeasuredWidth();
			}
			if (tabHeight == 0)
			{
				tabHeight = tabViews[0].getMeasuredHeight();
			}
		}
	}
	
	private void updateIndicatorBackground(int position)
	{
		// Page 0 uses the left art, page 3 the right art, and pages 1 and 2 the middle art.
		if (position == 0)
		{
			indicatorView.setBackgroundResource(R.drawable.tab_indicator_left);
		} else if (position == 3)
		{
			indicatorView.setBackgroundResource(R.drawable.tab_indicator_right);
		} else
		{
			indicatorView.setBackgroundResource(R.drawable.tab_indicator_middle);
		}
	}
	
	private void resizeIndicator(int position)
	{
		// The indicator is sized to match one tab.
		indicatorView.setWidth(tabWidth);
		indicatorView.setHeight(tabHeight);
		updateIndicatorBackground(position);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Nothing is saved if the view was never created.
		if (viewPager != null)
		{
			// Read back in onCreateView() under the same key.
			outState.putInt("current_view_pager", viewPager.getCurrentItem());
		}
	}

}
