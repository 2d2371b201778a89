/*
 * Shows one game on two swipeable pages, details at index 0 and comments at index 1, with a pair
 * of tabs and a sliding indicator that track the current page. The game and the page index come
 * from saved state or from the start intent, and onResult can later replace the title and the
 * stored game name. Changing page runs a short translate animation on the indicator; when it ends,
 * the matching tab is selected and the comment input is given or denied focus and the keyboard.
 * Back, whether the button or the key, goes through finishWithLaunch, which also opens
 * LaunchActivity when the screen was not started normally.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.adapter.ReportPagerAdapter;
import com.cynovia.model.GameInfo;
import com.cynovia.share.ShareHelper;
import com.cynovia.util.UiThread;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GameDetailActivity extends BaseFragmentActivity implements
		OnPageChangeListener, OnClickListener, AnimationListener, ResultCallback {

	/**
	 * One dp converted to pixels once, at class load, and added to the indicator's start offset
	 * when moving back to the first tab.
	 */
	private static int dividerWidth = UiThread.dpToPx(1.0F);

	private ViewPager pager;

	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * Index of the selected page; onPageSelected updates it before starting the animation so that
	 * onAnimationEnd selects the new tab.
	 */
	private int currentItem = 0;

	private ImageView backButton;

	private ImageView settingButton;

	private ImageView searchButton;

	private ImageView gameBoxButton;

	private ImageView shareButton;
	
	/**
	 * Width and height are copied from the info tab on the first page change; 0 means not measured
	 * yet, so measuring is tried again next time.
	 */
	private int indicatorWidth = 0;

	private int indicatorHeight = 0;

	private TextView infoTab;

	private TextView commentTab;

	private TextView indicatorView;

	private Animation indicatorAnimation;

	private TextView titleView;

	private GameCommentFragment commentFragment;

	private GameInfo gameInfo;

	private Intent intent;

	private int[] tabLocation;

	/**
	 * Defaults to true when the extra is missing; PushMessageHandler passes false, which makes
	 * back also open LaunchActivity.
	 */
	private boolean isNormalStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state takes priority for the game and the page, but is_normal_start is always read
		// from the intent.
		if (savedInstanceState != null) {
			gameInfo = savedInstanceState.getParcelable("game_info");
			currentItem = savedInstanceState.getInt("current_item");
		} else {
			gameInfo = getIntent().getParcelableExtra("game_info");
			currentItem = getIntent().getIntExtra("current_item", 0);
		}
		setContentView(R.layout.activity_gamedetail);
		// A reference to the comment page is kept so the tab logic can toggle its focus and
		// keyboard.
		commentFragment = GameCommentFragment.newInstance(gameInfo);
		isNormalStart = getIntent().getBooleanExtra("is_normal_start", true);
		pager = (ViewPager) findViewById(R.id.detail_pager);
		indicatorView = (TextView) findViewById(R.id.indicator);
		// The order of adds fixes the page indices: 0 is details and 1 is comments, matching
		// selectTab and the tab clicks.
		fragments.add(GameDetailFragment.newInstance(gameInfo));
		fragments.add(commentFragment);
		pager.setAdapter(new ReportPagerAdapter(getSupportFragmentManager(),
				fragments));
		pager.setOnPageChangeListener(this);

		backButton = (ImageView) findViewById(R.id.back_bt);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		searchButton = (ImageView) findViewById(R.id.search_bt);
		searchButton.setVisibility(View.GONE);

		settingButton = (ImageView) findViewById(R.id.setting_bt);
		settingButton.setVisibility(View.GONE);

		shareButton = (ImageView) findViewById(R.id.share_bt);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);
		
		infoTab = (TextView) findViewById(R.id.detail);
		infoTab.setOnClickListener(this);
		commentTab = (TextView) findViewById(R.id.comment);
		commentTab.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setTextSize(getResources().getInteger(R.integer.gamedetail_title_size));
		// The title shows the game's name; onResult may replace it later.
		if (gameInfo != null && gameInfo.getName() != null) {
			titleView.setText(gameInfo.getName());
		}

		gameBoxButton = (ImageView) findViewById(R.id.gamebox_bt);
		gameBoxButton.setVisibility(View.GONE);
		// Tab state is set directly here, since the indicator animation that normally selects a
		// tab runs only on page changes.
		selectTab(currentItem);
		pager.setCurrentItem(currentItem);
	}

	/**
	 * This overload sets no is_normal_start extra, so the screen treats itself as normally
	 * started.
	 */
	public static void start(Context context, GameInfo gameInfo, int currentItem) {
		Intent intent = new Intent(context, GameDetailActivity.class);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("game_info", gameInfo);
		intent.putExtra("current_item", currentItem);
		context.startActivity(intent);
	}

	public static void start(Context context, GameInfo gameInfo,
			int currentItem, boolean isNormalStart) {
		Intent intent = new Intent(context, GameDetailActivity.class);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("game_info", gameInfo);
		intent.putExtra("current_item", currentItem);
		intent.putExtra("is_normal_start", isNormalStart);
		context.startActivity(intent);
	}

	@Override
	public void onResult(String result) {
		// An empty result keeps the current title. The name is kept for sharing too (a push
		// hands over only the id).
		if (!TextUtils.isEmpty(result)) {
			this.titleView.setText(result);
			gameInfo.setName(result);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:
			finishWithLaunch();
			break;
		case R.id.setting_bt:
			intent = new Intent(getApplicationContext(), SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.search_bt:
			intent = new Intent(getApplicationContext(), SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.share_bt:
			ShareHelper.getInstance().share(this, buildShareText(), null);
			break;
		case R.id.detail:
			// Tab taps only move the pager; the tab state changes later, through onPageSelected
			// and the animation.
			pager.setCurrentItem(0);
			break;
		case R.id.comment:
			// The analytics event is logged only for tapping the comment tab, not for swiping to
			// it.
			MobclickAgent.onEvent(this, "GoCommentFromGameDetail");
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	private String buildShareText() {
		String template = getResources().getString(R.string.share_game);
		String detail = getResources().getString(R.string.share_detail_url);
		// Inserts the game's name into the template; gameInfo must be non-null here.
		return String.format(template, gameInfo.getName()) + detail;
	}

	@Override
	public void onPageSelected(int position) {
		// Measuring happens here rather than in onCreate, because the tab has no measured size
		// before layout.
		measureIndicator();
		layoutIndicator(position);
		int fromX = currentItem > position ? 1 * (indicatorWidth + dividerWidth)
				: 0;
		currentItem = position;
		indicatorAnimation = new TranslateAnimation(fromX, indicatorWidth
				* position, 0, 0);
		indicatorAnimation.setDuration(100);
		indicatorAnimation.setAnimationListener(this);
		indicatorAnimation
				.setInterpolator(new AccelerateDecelerateInterpolator());
		indicatorView.startAnimation(indicatorAnimation);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The background set by layoutIndicator is cleared, so the indicator is drawn only while
		// it slides and the tab's selected state takes over afterwards.
		indicatorView.setBackgroundDrawable(null);
		selectTab(currentItem);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("game_info", gameInfo);
		// The pager's live position is saved instead of the field, which is updated only on page
		// selection.
		outState.putInt("current_item", pager.getCurrentItem());
	}

	/**
	 * The info tab's position and size are cached and reused for both tabs, which assumes the two
	 * tabs are the same size.
	 */
	private void measureIndicator() {
		if (infoTab != null) {
			if (tabLocation == null) {
				tabLocation = new int[2];
				infoTab.getLocationInWindow(tabLocation);
			}
			if (indicatorWidth == 0) {
				indicatorWidth = infoTab.getMeasuredWidth();
			}
			if (indicatorHeight == 0) {
				indicatorHeight = infoTab.getMeasuredHeight();
			}
		}
	}

	private void setIndicatorBackground(int position) {
		// Position 0 gets the left-hand drawable, and every other position gets the right-hand
		// one.
		if (position == 0) {
			indicatorView.setBackgroundResource(R.drawable.left_indicator_bg);
		} else {
			indicatorView.setBackgroundResource(R.drawable.right_indicator_bg);
		}
	}

	private void layoutIndicator(int position) {
		indicatorView.setWidth(indicatorWidth);
		indicatorView.setHeight(indicatorHeight);
		setIndicatorBackground(position);
	}

	/**
	 * Position 0 selects the info tab and takes focus and the keyboard away from the comment
	 * input; any other position selects the comments tab and gives them back.
	 */
	private void selectTab(int position) {
		if (position == 0) {
			infoTab.setSelected(true);
			commentTab.setSelected(false);
			pauseCommentInput();
		} else {
			commentTab.setSelected(true);
			infoTab.setSelected(false);
			resumeCommentInput();
		}
	}

	private void finishWithLaunch() {
		// A screen opened from a push has no app screen beneath it, so LaunchActivity is opened
		// before finishing.
		if (!isNormalStart) {
			LaunchActivity.launch(this);
		}
		// The keyboard is hidden before finishing so it does not stay on screen after the activity
		// closes.
		pauseCommentInput();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so it follows the same path as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithLaunch();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void pauseCommentInput() {
		if (commentFragment != null) {
			commentFragment.setFocusable(false);
			commentFragment.hideKeyboard();
		}
	}

	private void resumeCommentInput() {
		if (commentFragment != null) {
			commentFragment.setFocusable(true);
			commentFragment.showKeyboard();
		}
	}

}
