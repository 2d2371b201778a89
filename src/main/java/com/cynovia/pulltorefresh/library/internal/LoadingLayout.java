/*
 * Builds the pull-to-refresh header in code: a small indeterminate progress bar to the left of a
 * column holding a status label and an optional second label. setState switches the label text and
 * spinner visibility among three states. setLastUpdatedLabel shows or hides the second line. The
 * constructor ends with setState(STATE_PULL), so the header starts with the pull hint.
 */
package com.cynovia.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.gamecenter.R;
import com.cynovia.util.UiThread;

/**
 * 下拉刷新的头部：一行状态文字（下拉 / 松开 / 刷新中），一行上次更新时间，刷新时显示进度圈。
 * 高度由 PullToRefreshBase 按下拉距离设置，内容靠底部对齐。
 */
public class LoadingLayout extends LinearLayout {

    /** 状态：下拉中，未过阈值 */
    public static final int STATE_PULL = 0;
    /** 状态：已过阈值，松手即刷新 */
    public static final int STATE_RELEASE = 1;
    /** 状态：刷新中 */
    public static final int STATE_REFRESHING = 2;

    private final ProgressBar progressBar;
    private final TextView labelView;
    private final TextView subLabelView;
    /**
     * Starts at -1, which matches no state constant, so the constructor's first setState call is
     * never skipped as unchanged.
     */
    private int state = -1;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Bottom gravity keeps the text at the lower edge while the parent grows the header from
        // zero height.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        int padding = UiThread.dpToPx(8);
        setPadding(padding, padding, padding, padding);

        // Indeterminate, since refresh progress is unknown. It stays hidden except in the
        // refreshing state.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        LayoutParams barParams = new LayoutParams(UiThread.dpToPx(20), UiThread.dpToPx(20));
        barParams.gravity = Gravity.CENTER_VERTICAL;
        barParams.rightMargin = UiThread.dpToPx(8);
        addView(progressBar, barParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        labelView = new TextView(context);
        labelView.setTextColor(Color.DKGRAY);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelView.setGravity(Gravity.CENTER);
        texts.addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        subLabelView = new TextView(context);
        subLabelView.setTextColor(Color.GRAY);
        subLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subLabelView.setGravity(Gravity.CENTER);
        // Hidden until setLastUpdatedLabel receives non-empty text, so by default the header shows
        // only the status line.
        subLabelView.setVisibility(View.GONE);
        texts.addView(subLabelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        addView(texts, textParams);

        setState(STATE_PULL);
    }

    /**
     * 设置上次更新时间一行的文字；空文字时隐藏该行。
     */
    public void setLastUpdatedLabel(CharSequence label) {
        subLabelView.setText(label);
        // TextUtils.isEmpty treats both null and empty text as empty, so either one hides the row.
        subLabelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    /**
     * 切换状态文字和进度圈，状态未变时不做任何事。
     */
    public void setState(int newState) {
        // PullToRefreshBase calls this on every move event. The early return avoids resetting the
        // same text each time.
        if (newState == state) {
            return;
        }
        state = newState;
        switch (newState) {
            case STATE_RELEASE:
                labelView.setText(R.string.release_reflash);
                progressBar.setVisibility(View.GONE);
                break;
            case STATE_REFRESHING:
                labelView.setText(R.string.progess_loading);
                progressBar.setVisibility(View.VISIBLE);
                break;
            // Any value other than release or refreshing, including STATE_PULL, shows the pull
            // hint with the spinner hidden.
            default:
                labelView.setText(R.string.launch_refresh_tips);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

}
