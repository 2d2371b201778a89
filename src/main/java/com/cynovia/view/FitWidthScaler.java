/*
 * Sets the layout width so the drawable keeps its aspect ratio at the view's height, then
 * stretches it with FIT_XY. Example: 200x100 at height 50 gives width 100.
 */
package com.cynovia.view;

import android.widget.ImageView;

public class FitWidthScaler implements ImageLoader {

	@Override
	public void loadImage(ImageView target) {
		float dwidth = target.getDrawable().getIntrinsicWidth();
		float dheight = target.getDrawable().getIntrinsicHeight();

		float vheight = target.getHeight();

		int scaledWidth = Math.round(dwidth * vheight / dheight);

		target.getLayoutParams().width = scaledWidth;
		target.setScaleType(ImageView.ScaleType.FIT_XY);
	}
}
