/*
 * Shows a game's screenshots full-screen in a pager, with a row of dots that marks the current
 * page. onCreate inflates one image page and one dot for each URL in the same order, so page i
 * matches dot i. The starting page comes from the intent, and onPageSelected moves the highlight
 * from the old dot to the new one.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.adapter.PageAdapter;
import com.cynovia.view.CenterCropRotateScaler;
import com.cynovia.webimageview.WebImageView;

import java.util.ArrayList;
import java.util.List;

public class GameScreenshotActivity extends BaseActivity implements
		OnPageChangeListener {

	private ViewPager pager;

	private List<View> pageViews;

	private WebImageView[] imageViews;

	private String[] imageUrls;

	private int currentIndex;

	private LinearLayout dotContainer;

	private ImageView selectedDot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_screenshot);
		// The array must be non-null, since its length sizes the page and dot arrays.
		imageUrls = getIntent().getStringArrayExtra("game_images");
		// Defaults to 0; an index outside the array leaves every dot unselected and selectedDot
		// null at the start.
		currentIndex = getIntent().getIntExtra("game_current_item", 0);
		pager = (ViewPager) findViewById(R.id.kapandirma_screenshot_pager);
		dotContainer = (LinearLayout) findViewById(R.id.kapandirma_screenshot_dots);
		imageViews = new WebImageView[imageUrls.length];
		pageViews = new ArrayList<View>();
		for (int i = 0; i < imageUrls.length; i++) {
			WebImageView imageView = (WebImageView) getLayoutInflater()
					.inflate(R.layout.page_game_screenshot, null);
			imageViews[i] = imageView;
			imageViews[i].setImageUrl(imageUrls[i]);
			// Each image gets its own CenterCropRotateScaler instance.
			imageViews[i].setImageHandler(new CenterCropRotateScaler());
			pageViews.add(imageViews[i]);
			ImageView dot = (ImageView) getLayoutInflater().inflate(
					R.layout.page_screenshot_dot, null);
			// Only the dot at the starting index gets the selected drawable; the rest keep the
			// layout's default image.
			if (i == currentIndex) {
				dot.setImageResource(R.drawable.pager_dot_selected);
				selectedDot = dot;
			}
			// Dots are added in URL order, which lets onPageSelected find a page's dot by child
			// index.
			dotContainer.addView(dot);
		}
		pager.setAdapter(new PageAdapter(pageViews));
		pager.setCurrentItem(currentIndex);
		pager.setOnPageChangeListener(this);
	}

	public static void start(Context context, String[] imageUrls,
			int currentItem) {
		Intent intent = new Intent(context, GameScreenshotActivity.class);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("game_images", imageUrls);
		intent.putExtra("game_current_item", currentItem);
		context.startActivity(intent);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The null check covers a starting index that matched no dot, so nothing was highlighted
		// yet.
		if (selectedDot != null) {
			selectedDot.setImageResource(R.drawable.pager_dot);
		}
		ImageView dot = (ImageView) dotContainer.getChildAt(position);
		dot.setImageResource(R.drawable.pager_dot_selected);
		selectedDot = dot;
	}

}
