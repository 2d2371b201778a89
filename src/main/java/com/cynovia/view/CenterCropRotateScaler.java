/*
 * Centers the drawable in the view and turns it 90 degrees about the view center when it is wider
 * than tall. It then scales it evenly by the smaller width or height ratio, so the whole turned
 * image fits.
 */
package com.cynovia.view;

import android.graphics.Matrix;
import android.widget.ImageView;

public class CenterCropRotateScaler implements ImageLoader {
	@Override
	public void loadImage(ImageView target) {
		Matrix matrix = new Matrix();
		target.setScaleType(ImageView.ScaleType.MATRIX);

		float dwidth = target.getDrawable().getIntrinsicWidth();
		float dheight = target.getDrawable().getIntrinsicHeight();

		boolean inverse = dwidth > dheight;

		float vwidth = target.getWidth();
		float vheight = target.getHeight();

		matrix.setTranslate((vwidth - dwidth) / 2, (vheight - dheight) / 2);
		if (inverse) {
			matrix.postRotate(90f, vwidth / 2, vheight / 2);
		}

		// Example: a 200x100 drawable in a 300x400 view is turned, so rwidth is 300/100=3, rheight
		// is 400/200=2, and the scale is 2.
		float rwidth = vwidth / (inverse ? dheight : dwidth);
		float rheight = vheight / (inverse ? dwidth : dheight);
		float scale = Math.min(rwidth, rheight);
		matrix.postScale(scale, scale, vwidth / 2, vheight / 2);
		target.setImageMatrix(matrix);
	}
}
