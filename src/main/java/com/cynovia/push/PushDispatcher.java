/*
 * Saves the push client id the first time it arrives and uploads it on a new thread through
 * DispatchTask. Later calls start another upload only while no success has been recorded.
 */
package com.cynovia.push;

import com.cynovia.net.GameApi;
import com.cynovia.prefs.SettingsPrefs;

/**
 * 
 * description:用来调用网络dao 分发cid
 * 
 */
public class PushDispatcher {
	/**
	 * Package-visible so that DispatchTask can use the same API object.
	 */
	GameApi server = new GameApi();

	private void runInBackground(String cid){
		// Each call starts a separate thread, and nothing stops two uploads from running at the
		// same time.
		new Thread(new DispatchTask(this, cid)).start();
	}

	/**
	 * 第一次调用时保存cid并上传,之前上传未成功时再次上传
	 */
	public void dispatch(final String cid) {
		
		if(SettingsPrefs.getClientId() == null){
			
			SettingsPrefs.setClientId(cid);
			
			runInBackground(cid);
			
		}else if(!SettingsPrefs.isSuccessSendCid()){
			runInBackground(cid);
		}
		
	}
	
}
