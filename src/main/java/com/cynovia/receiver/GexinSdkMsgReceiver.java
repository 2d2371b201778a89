/*
 * Handles push broadcasts by their integer "action" extra. One case decodes the payload to a
 * String with the platform default charset and passes it to PushMessageHandler. Another hands the
 * client id to PushDispatcher, and any other action is ignored.
 */
package com.cynovia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynovia.push.PushDispatcher;
import com.cynovia.push.PushMessageHandler;

public class GexinSdkMsgReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		PushMessageHandler handler = new PushMessageHandler();
		switch (bundle.getInt("action")) {

		case 10001:
			byte[] payload = bundle.getByteArray("payload");// 个推的透传消息

			if (payload != null) {
				handler.handleMessage(context, new String(payload));
			}

			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");

			PushDispatcher dispatcher = new PushDispatcher();
			dispatcher.dispatch(cid);

			break;

		default:
			break;
		}

	}
}
