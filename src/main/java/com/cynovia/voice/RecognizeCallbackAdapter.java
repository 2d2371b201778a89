/*
 * Turns the recognizer engine's callbacks into dialog updates. Event codes drive the status text,
 * button state, MikeView status and the level poller; a final result goes to the listener before
 * the dialog closes, and an error stops polling and resets the dialog for another try.
 */
package com.cynovia.voice;

import android.view.View;

import com.baidu.voicerecognition.android.g;

class RecognizeCallbackAdapter implements g {
	
	final RecognizeDialog dialog;
	
	RecognizeCallbackAdapter(RecognizeDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void a(int eventType, Object info) {
		switch (eventType) {
		case 0:
			// ready, start listening
			dialog.recognizing = true;
			dialog.actionButton.setEnabled(true);
			dialog.statusText.setText(2131427487);
			dialog.mikeView.setStatus(VoiceStatus.LISTENING);
			dialog.dbPoller.start();
			break;
		case 4: // 录音停止
			dialog.statusText.setText(2131427489);
			// The button stays disabled while the final result is awaited.
			dialog.actionButton.setEnabled(false);
			dialog.mikeView.setStatus(VoiceStatus.RECOGNIZING);
			dialog.dbPoller.stop();
			break;
		case 5:
			// 识别完毕
			dialog.statusText.setText(null);
			// Parsed in the mode the dialog copied at start.
			String result = dialog.extractResult(info);
			if(dialog.listener!=null){
				dialog.listener.onResult(result);
			}
			dialog.recognizing = false;
			dialog.dismiss();
			break;
		case 10:
			// partial result
			dialog.statusText.setVisibility(View.GONE);
			dialog.resultText.setVisibility(View.VISIBLE);
			dialog.resultText.setText(dialog.extractResult(info));
			break;
		case 2:
			// speech detected
			dialog.statusText.setText(2131427488);
			dialog.mikeView.setStatus(VoiceStatus.SPEAKING);
			break;
		case 61440:
			// recognition cancelled
			dialog.statusText.setText(2131427491);
			dialog.recognizing = false;
			dialog.dbPoller.stop();
			dialog.dismiss();
			break;
		}

	}

	@Override
	public void a(int errType, int errCode) {
		// Cleared so the action button, re-enabled by resetUi, starts a new recognition.
		dialog.recognizing = false;
		if(dialog.listener!=null){
			dialog.listener.onError(errType,errCode);
		}
		dialog.dbPoller.stop();
		dialog.resetUi();
	}

	@Override
	public void b(int eventType, Object data) {
		
	}
	
}
