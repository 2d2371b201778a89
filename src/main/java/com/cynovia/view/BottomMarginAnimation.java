/*
 * Slides a view in or out by animating its bottom margin between 0 and minus its height; the
 * direction depends on the margin when the animation is built. Each frame writes the margin into
 * the view's shared layout params and requests layout.
 */
package com.cynovia.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BottomMarginAnimation extends Animation {
    private  ViewGroup.MarginLayoutParams params;
    private  View target;
    private boolean hideOnEnd = false;

    private boolean finished = false;
    private int startMargin;
    private int endMargin;

    public BottomMarginAnimation(View target, int duration) {
        setDuration(duration);
        this.target = target;
        this.params = getMarginParams(target);
        // A margin of exactly 0 means the view is fully shown, so this run collapses it and hides
        // it when it ends.
        hideOnEnd = this.params.bottomMargin == 0;
        // Example: height 120 and margin 0 give start 0 and end -120; margin -120 gives start -120
        // and end 0.
        startMargin = params.bottomMargin >= 0 ? 0 : -target.getHeight();
        endMargin = startMargin == 0 ? 0 - target.getHeight() : 0;
        target.setVisibility(View.VISIBLE);
    }

    private ViewGroup.MarginLayoutParams getMarginParams(View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } else {
            throw new IllegalStateException("parent layout must be linearLayout");
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            // Linear step: start 0, end -120 at time 0.25 gives -30.
            params.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
            target.requestLayout();
        } else if (!finished) {
            params.bottomMargin = endMargin;
            target.requestLayout();
            if (hideOnEnd) {
                target.setVisibility(View.GONE);
            }
            finished = true;
        }
    }
}
