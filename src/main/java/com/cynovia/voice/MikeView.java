/*
 * Draws a centred icon over a filled grey circle whose radius tracks the level passed to
 * setDbLevel, and while RECOGNIZING adds a further drawable spun by a repeating animator.
 * setStatus swaps the icon and starts or cancels the animator, and onUpdate stores each animator
 * angle and redraws. onLayout sizes and places everything from the view width and the idle icon.
 */
package com.cynovia.voice;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.cynovia.view.ImageLoadCallback;
import com.cynovia.view.TimedValueAnimator;

public class MikeView extends View implements ImageLoadCallback {

	private VoiceStatus status;
	private Drawable idleDrawable;
	private Drawable listeningDrawable;
	private Drawable speakingDrawable;
	private Drawable rotatingDrawable;
	private Drawable recognizingDrawable;
	private Drawable currentDrawable;
	private float rotation;
	private TimedValueAnimator rotationAnimator;

	private int radius;
	private int maxRadius;
	private int iconHalfWidth;
	private Paint circlePaint;
	/**
	 * Level that maps to the full radius; setDbLevel divides by it.
	 */
	private int maxDbLevel=100;

	public MikeView(Context context) {
		super(context);
		loadResources(context);
	}

	public MikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadResources(context);
	}

	/**
	 * Repeats 0 to 360 degrees every 1500 ms. Each update arrives in onUpdate, which stores the
	 * angle and redraws.
	 */
	private void initAnimator() {
		rotationAnimator = new TimedValueAnimator();
		rotationAnimator.setListener(this);
		rotationAnimator.setRepeating(true);
		rotationAnimator.setFromValue(0.0F);
		rotationAnimator.setToValue(360.0F);
		rotationAnimator.setDuration(1500L);
	}

	private void loadResources(Context context) {
		initAnimator();
		Resources res = context.getResources();
		idleDrawable = res.getDrawable(2130837915);
		listeningDrawable = res.getDrawable(2130837913);
		speakingDrawable = res.getDrawable(2130837917);
		recognizingDrawable = res.getDrawable(2130837916);
		rotatingDrawable = res.getDrawable(2130837914);
		status = VoiceStatus.PREPARING;
		currentDrawable = idleDrawable;

		// Holds only until onLayout replaces it with half the view width.
		maxRadius = 100;
		// The circle never shrinks below this at level 0, so it stays at least as wide as the
		// icon.
		iconHalfWidth = idleDrawable.getIntrinsicWidth() / 2;

		circlePaint = new Paint();
		circlePaint.setColor(0xffd0d0d0);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (changed) {
			// Every drawable gets the idle drawable's intrinsic size centred in the view, so each
			// state's icon and the rotating overlay line up.
			int iconLeft = (getWidth() - idleDrawable.getIntrinsicWidth()) / 2;
			int iconTop = (getHeight() - idleDrawable.getIntrinsicHeight()) / 2;
			int iconRight = iconLeft + idleDrawable.getIntrinsicWidth();
			int iconBottom = iconTop + idleDrawable.getIntrinsicHeight();
			idleDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
			listeningDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
			speakingDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
			recognizingDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
			rotatingDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);

			// At the top level the circle reaches the left and right edges.
			maxRadius = getWidth() / 2;
			iconHalfWidth = idleDrawable.getIntrinsicWidth() / 2;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;

		// Circle first, then the icon, so the icon sits on top of it.
		canvas.drawCircle(centerX, centerY, radius,circlePaint);
		currentDrawable.draw(canvas);

		if (status == VoiceStatus.RECOGNIZING) {
			// save/restore limits the rotation to the overlay, so later draws are unrotated.
			canvas.save();
			canvas.rotate(rotation, centerX, centerY);
			rotatingDrawable.draw(canvas);
			canvas.restore();
		}
	}

	public void setStatus(VoiceStatus status) {
		this.status = status;
		switch (status) {
		case PREPARING:
			rotationAnimator.cancel();
			currentDrawable = idleDrawable;
			break;
		case LISTENING:
			rotationAnimator.cancel();
			currentDrawable = listeningDrawable;
			break;
		case SPEAKING:
			rotationAnimator.cancel();
			currentDrawable = speakingDrawable;
			break;
		case RECOGNIZING:
			// Zero radius hides the circle while recognizing.
			radius = 0;
			currentDrawable = recognizingDrawable;
			// Repeats until another status cancels it; onUpdate drives the redraws.
			rotationAnimator.start();
		}
		invalidate();
	}

	public void setDbLevel(int db) {
		// Linear map from level 0..maxDbLevel to iconHalfWidth..maxRadius in int arithmetic,
		// multiplying before dividing. With iconHalfWidth 40, maxRadius 200 and db 50: 40 +
		// 160*50/100 = 120.
		radius = iconHalfWidth
				+ (maxRadius - iconHalfWidth) * db / maxDbLevel;
		invalidate();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onUpdate(TimedValueAnimator animator) {
		// Angle in 0..360 from the animator, used by onDraw only in RECOGNIZING.
		rotation = animator.getCurrentValue();
		invalidate();
	}

	@Override
	public void onEnd() {

	}

}
