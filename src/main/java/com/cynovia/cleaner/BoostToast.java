/*
 * Shows a toast reporting freed memory. The constructor inflates the layout once and attaches a
 * click listener to it. showWithCount fills in the text, then shows a new long-duration, top-left
 * Toast that carries the same view each time. The text joins a prefix, an infix and a randomly
 * chosen closing sentence from resources, formats the count into it and colors the number. hide
 * removes the view from the window manager when it is attached, and the click listener calls it.
 */
package com.cynovia.cleaner;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovia.gamecenter.R;

import java.util.Random;

/**
 * 加速提示toast。
 */
public class BoostToast {
    
    /**
     * 构造函数。
     * 
     * @param context 上下文环境。
     */
    public BoostToast(Context context) {
        
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        
        this.view = this.inflater.inflate(R.layout.clean_toast, null);
        // The click goes to a ToastClickListener, which hides the toast and opens the launch
        // screen.
        this.view.setOnClickListener(this.clickListener);
        
        this.textView = (TextView) this.view.findViewById(R.id.tv_cleantoast_info);
    }

    /**
     * 显示toast。
     * 
     * @param count 释放的内存（MB），小于1时按1显示。
     */
    public void showWithCount(int count) {
        
        this.updateText(count);
        this.showToast();
    }
    
    private void updateText(int count) {

        if (count < 1) count = 1;

        // 从xml中读取句式
        String[] sentences = this.context.getResources().getStringArray(R.array.clean_boost_sentences);
        String prefix = this.context.getResources().getString(R.string.clean_boost_template_prefix);
        String infix = this.context.getResources().getString(R.string.clean_boost_template_infix);
        // nextInt throws for a bound of 0, so clean_boost_sentences must contain at least one
        // entry.
        String suffix = sentences[this.randomIndex(sentences.length)];

        // 文本
        String content = String.format(prefix + infix + suffix, count);
        SpannableStringBuilder style = new SpannableStringBuilder(content);

        // 着色
        int spanStart = prefix.length();
        // The span starts right after the unformatted prefix and covers the count's digits plus
        // one more character. A 5-character prefix with count 128 colors indices 5 to 8 (end 9).
        // The offsets match only when formatting leaves the prefix's length unchanged.
        int spanEnd = prefix.length() + String.valueOf(count).length() + 1;
        style.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.clean_boost_number)), 
                spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        this.textView.setText(style);
    }

    private void showToast() {
        
        Toast toast = new Toast(this.context);
        toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(this.view);
        toast.show();
    }
    
    final void hide() {
        // removeView runs only while the view has a parent, so calling hide when nothing is shown
        // does nothing.
        if(this.view.getParent() != null) {
            this.windowManager.removeView(this.view);
        }
    }
    
    private int randomIndex(int count) {
        Random random = new Random();
        return random.nextInt(count);
    }

    /**
     * Package-visible so ToastClickListener can start an activity with it.
     */
    Context context;
    private LayoutInflater inflater;
    private TextView textView;
    private View view;
    private WindowManager windowManager;
    
    private Runnable hideTask = new HideToastTask(this);
    private View.OnClickListener clickListener = new ToastClickListener(this);
}
