/*
 * Turns a view about its vertical axis from fromDegrees to toDegrees while pushing it away from
 * the camera, farthest at the midpoint. initialize sets the pivot to the view's center and creates
 * the Camera, so it must run before applyTransformation.
 */
package com.cynovia.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
	private float fromDegrees;
	private float toDegrees;
	private float centerX;
	private float centerY;
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		this.centerX = width / 2;
		this.centerY = height / 2;
		this.camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		// After halfway the angle drops by 180 so the view is drawn facing the camera, not from
		// behind. Example: 0 to 180 at time 0.75 gives 135, then -45.
		if (interpolatedTime > 0.5f) {
			degrees = degrees - 180;
		}
		float centerX = this.centerX;
		float centerY = this.centerY;
		Camera camera = this.camera;

		Matrix matrix = transformation.getMatrix();

		camera.save();
		// Example: this is 0 at both ends and peaks at 0.5 halfway, giving a depth of up to 250.
		float centripetal = 0.5f - Math.abs(interpolatedTime - 0.5f);
		float depthZ = centripetal * 500;
		camera.translate(0.0f, 0.0f, depthZ);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Shifting before and after moves the rotation pivot from the origin to the view center.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
