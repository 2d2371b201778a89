/*
 * Lets the user pick a rating of zero to five stars by touching or dragging across a row of star
 * images. Stars are created on the first setRating, and their selected state marks how many are
 * lit. Touch handling maps the finger's x position to a count and stores it in rateCount. On
 * release it calls the listener's start when at least one star is chosen and its stop when none
 * is.
 */
package com.cynovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.gamecenter.R;

public class RateStarView extends LinearLayout {

	private StateListener listener;
	private int rateCount;

	public RateStarView(Context context) {
		this(context, null);
	}
	
	public RateStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public int getRateCount() {
		return rateCount;
	}
	
	public void setRateCount(int count) {
		rateCount = count;
	}

	public void setOnRateDoneListener(StateListener listener) {
		this.listener = listener;
	}

	private void createStars() {
		if (getChildCount() <= 0) {
			for (int i = 0; i < 5; i ++) {
				ImageView star = new ImageView(getContext());
				star.setImageResource(R.drawable.ic_public_star_item);
				star.setScaleType(ImageView.ScaleType.FIT_XY);
				// Each star takes the left padding on both sides and no vertical padding.
				star.setPadding(getPaddingLeft(), 0, getPaddingLeft(), 0);
				addView(star);
			}
		}
	}

	public void setRating(int rate) {
		createStars();
		// Selects the first rate stars and clears the rest; rateCount is left alone, so only touch
		// input changes it.
		for (int i = 0; i < rate; i ++) {
			getChildAt(i).setSelected(true);
		}
		
		for (int i = 4; i >= rate; i--) {
			getChildAt(i).setSelected(false);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ViewParent parent = getParent();
		// Keeps ancestors from taking the drag, and the true return consumes every event, whether
		// clickable or not.
		if (parent != null) parent.requestDisallowInterceptTouchEvent(true);

		if (isClickable()) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				setRating(computeRate(ev.getX()));
				break;
			case MotionEvent.ACTION_UP:
				setRating(computeRate(ev.getX()));
				if (listener != null && rateCount > 0) { 
					listener.start();
				}else if (listener != null && rateCount == 0) {
					listener.stop();
				}
				break;
			}
		}
		
		return true;
	}

	private int computeRate(float x) {
		rateCount = 0;
		int index = 0;
		// Counts stars whose left edge is at or before x. With lefts at 0, 40 and 80, x = 50 gives
		// 2, and an x left of the first star gives 0.
		for (; index < getChildCount() && getChildAt(index).getLeft() <= x; index++) {
			rateCount = index + 1;
		}
		return rateCount;
	}
}
