/*
 * Draws a five-star rating from a score and removes and rebuilds all star images on every call.
 */
package com.cynovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.gamecenter.R;

public class MyRatingImageStar extends LinearLayout {

	public MyRatingImageStar(Context context) {
		this(context, null);
	}
	
	public MyRatingImageStar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setRating(int rate) {
		// Halves the score, rounding up: 7 gives 4 full stars and 1 empty star, while 12 gives 6,
		// which is capped to 5 full stars.
		int index = (rate + 1) / 2;
		removeAllViews();
		int full  = index <= 5 ? index : 5;
		
		for (int i = 0; i < full; i ++) {
			ImageView star = new ImageView(getContext());
			star.setImageResource(R.drawable.ic_star_full);
			star.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(star);
		}
		
		int empty = 5 - full;
		for (int i = 0; i < empty; i ++) {
			ImageView star = new ImageView(getContext());
			star.setImageResource(R.drawable.ic_star_empty);
			star.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(star);
		}
	}
}
