/*
 * Crops a centered region 1.25 times as wide as tall from the view's bitmap and masks it to a
 * shape with rounded top corners only. It then fades the result in over 400 ms with FIT_XY. The
 * drawable must be a BitmapDrawable, or the cast throws.
 */
package com.cynovia.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.cynovia.util.UiThread;

public class ReflectionScaler implements ImageLoader {
	private ScaleListener listener;

	private static final float CORNER_RADIUS = UiThread.dpToPx(2.0f);

	public void setListener(ScaleListener listener) {
		this.listener = listener;
	}

	@Override
	public void loadImage(ImageView target) {
		Bitmap original = ((BitmapDrawable) target.getDrawable()).getBitmap();

		if (original != null) {
			int width = original.getWidth();
			int height = original.getHeight();

			// Example: a 400x200 bitmap gives a 250x200 output with left=(400-250)/2=75, so source
			// columns 75 to 325 are kept.
			int outputWidth = (int) (height * 1.25);
			Bitmap reflection = Bitmap.createBitmap(outputWidth, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(reflection);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			int left = (width - outputWidth) / 2;
			Rect rect = new Rect(left, 0, left + outputWidth, height);

			RectF rectF = new RectF(0, 0, outputWidth, height);
			canvas.drawRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, paint);
			// These 15-pixel squares fill the rounded bottom corners of the mask, leaving only the
			// top corners rounded.
			canvas.drawRect(0, height - 15, 15, height, paint);
			canvas.drawRect(outputWidth - 15, height - 15, outputWidth, height, paint);
			// SRC_IN keeps bitmap pixels only where the black mask was drawn, so the image takes
			// the mask's shape.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(original, rect, rectF, paint);
			canvas.save();
			// Cross-fading from transparent lets the new image fade in rather than appear at once.
			TransitionDrawable transition = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(reflection) });
			transition.setCrossFadeEnabled(true);
			target.setScaleType(ImageView.ScaleType.FIT_XY);
			target.setImageDrawable(transition);
			transition.startTransition(400);
		}
	}
}
