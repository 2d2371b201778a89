/*
 * Inflates the loading layout into this view and lets callers change its tip text; the tip view is
 * protected so subclasses can reach it.
 */
package com.cynovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.gamecenter.R;

public class LoadingView extends LinearLayout {
	private View rootView;
	protected TextView tipsView;
	
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		rootView = LayoutInflater.from(context).inflate(R.layout.v_loading, null);
		tipsView = (TextView) rootView.findViewById(R.id.loading_tips);
		
		addView(rootView);
	}

	public void setLoadingTips(String tips) {
		tipsView.setText(tips);
	}
}
