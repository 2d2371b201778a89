/*
 * Static entry point: start builds the engine with b.a(context), calls its a() with two strings
 * and shows a RecognizeDialog wired to the listener. stop dismisses that dialog if showing, then
 * calls static b.a().
 */
package com.cynovia.voice;

import android.app.Activity;

import com.baidu.voicerecognition.android.b;
import com.cynovia.gamecenter.AppContextHolder;

public class VoiceRecognizer {

	/**
	 * Replaced on every start, so stop acts only on the latest dialog.
	 */
	private static b recognizer;
	private static RecognizeDialog dialog;
	
	public static void start(Activity activity, RecognizeListener listener){
		recognizer = b.a(AppContextHolder.getContext());
		recognizer.a("YOUR_API_KEY", "YOUR_SECRET_KEY");
		dialog = new RecognizeDialog(activity, recognizer);
		dialog.setListener(listener);
		dialog.show();
	}
	
	
	public static void stop(){
		if(dialog != null && dialog.isShowing()){
			try{
				dialog.dismiss();
			}catch(Exception e){}
		}
		b.a();
	}
	
}
