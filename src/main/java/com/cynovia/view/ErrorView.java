/*
 * Builds a centered vertical column: gray hint text with a retry button 12dp below it. Callers set
 * the text through setErrorTips and react to taps through setRetryBtnClickListener.
 */
package com.cynovia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.util.UiThread;

/**
 * 加载失败时显示：一行提示文字和一个重试按钮，在代码里构建。
 */
public class ErrorView extends LinearLayout {
    protected TextView tipsView;
    protected Button retryButton;

    /**
     * The children are created here in the constructor, so both setters work right after
     * inflation. This two-argument constructor is the only one, and it is the one layout inflation
     * calls.
     */
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int margin = UiThread.dpToPx(12);

        tipsView = new TextView(context);
        tipsView.setTextColor(Color.GRAY);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tipsView.setGravity(Gravity.CENTER);
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        retryButton = new Button(context);
        retryButton.setText(R.string.download_status_cancel);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the button gets a margin, which separates it from the text above.
        buttonParams.topMargin = margin;
        addView(retryButton, buttonParams);
    }

    public void setErrorTips(String tips) {
        tipsView.setText(tips);
    }

    /**
     * 点击重试按钮时回调。
     */
    public void setRetryBtnClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
