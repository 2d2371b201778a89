/*
 * Dialog that runs a speech recognition session on the engine it is given: attaching to the window
 * starts it, RecognizeCallbackAdapter updates the views as engine events arrive, and DbLevelPoller
 * feeds the sound level to MikeView. The action button calls the engine's b() while recognizing
 * and restarts otherwise; close and back call the engine's c() first. Results and errors reach the
 * RecognizeListener.
 */
package com.cynovia.voice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.voicerecognition.android.a_2;
import com.baidu.voicerecognition.android.b;
import com.baidu.voicerecognition.android.i;

import java.util.List;

public class RecognizeDialog extends Dialog implements View.OnClickListener {

	private ImageView closeButton = null;
	Button actionButton = null;
	MikeView mikeView = null;
	TextView statusText = null;
	TextView resultText = null;

	/**
	 * True from the engine's ready event until result, cancel or error; decides what the action
	 * button does.
	 */
	boolean recognizing = false;
	/**
	 * Copied from RecognizeConfig at each start so extractResult reads results in the session's
	 * own mode.
	 */
	private int mode = 0; // 识别模式
	RecognizeListener listener;
	private RecognizeCallbackAdapter callback= new RecognizeCallbackAdapter(this);
	DbLevelPoller dbPoller = new DbLevelPoller(this);
	b recognizerEngine;

	public RecognizeDialog(Context context, b recognizerEngine) {
		super(context, 2131492890);
		this.recognizerEngine = recognizerEngine;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903148);
		closeButton = (ImageView) findViewById(2131165597);
		closeButton.setOnClickListener(this);

		actionButton = (Button) findViewById(2131165599);
		actionButton.setOnClickListener(this);

		mikeView = (MikeView) findViewById(2131165598);

		statusText = (TextView) findViewById(2131165595);
		resultText = (TextView) findViewById(2131165596);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels the rotation animator and shows the idle icon, so a reshown dialog starts clean.
		mikeView.setStatus(VoiceStatus.PREPARING);
	}

	@Override
	public void onBackPressed() {
		recognizerEngine.c();
		super.onBackPressed();
	}

	public void setListener(RecognizeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAttachedToWindow() {
		// Runs after onCreate has found the views that startRecognition uses.
		startRecognition();
	}

	/**
	 * Returns null for a non-list, an empty list or an unknown mode. Mode 0 gives the first
	 * element's text; mode 1 joins the a() value of the first item of each inner list, skipping
	 * null or empty ones.
	 */
	String extractResult(Object obj) {
		if (obj == null || !(obj instanceof java.util.List))
			return null;

		List<?> list = (List<?>) obj;
		if (list.size() <= 0)
			return null;

		if (mode == 0) {
			return list.get(0).toString();
		}
		
		if (mode == 1) {
			StringBuffer sb = new StringBuffer();
			for (Object items : list) {
				if (null != items && ((List<?>) items).size() > 0) {
					a_2 asrItem = (a_2) ((List<?>) items).get(0);
					sb.append(asrItem.a());
				}
			}
			return sb.toString();
		}
		return null;
	}

	final void resetUi() {
		// Restores the idle look with the action button enabled, so the user can start again.
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(2131427490);
		resultText.setVisibility(View.GONE);
		mikeView.setStatus(VoiceStatus.PREPARING);
		actionButton.setEnabled(true);
		actionButton.setText(2131427492);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131165599:
			if (recognizing) {
				recognizerEngine.b();
			} else {
				startRecognition();
			}
			break;
		case 2131165597:
			recognizerEngine.c();
			dismiss();
			break;
		}
	}

	private void startRecognition() {
		i params = new i();

		mode = RecognizeConfig.mode;
		if (mode == 1) {
			// 连续上屏
			params.d(1);
		} else {
			// 搜索模式
			params.d(0);
			if (RecognizeConfig.grammarExtrasEnabled) {
				params.b();
			}
		}

		params.a(RecognizeConfig.language);

		// 开始和结束提示音
		if (RecognizeConfig.beginSoundEnabled) {
			params.b(2131034112);
		}
		if (RecognizeConfig.endSoundEnabled) {
			params.c(2131034113);
		}

		// 设置采样率
		params.a(8000);
		if (!RecognizeConfig.defaultOptionEnabled) {
			params.b(false);
		}

		actionButton.setText(2131427486);
		statusText.setText(2131427498);

		// A nonzero return counts as a failure to start: it is passed on as the error code with
		// type 0 and the UI is reset. On 0 the button stays disabled until the ready event enables
		// it.
		int res = recognizerEngine.a(callback, params);

		if (res == 0) {
			actionButton.setEnabled(false);
		} else {
			if(listener!=null){
				listener.onError(0,res);
			}
			resetUi();
		}
	}

	@Override
	public void dismiss() {
		// Any exception from the platform dismiss is dropped.
		try {
			super.dismiss();
		} catch (Exception e) {
		}
	}

}
