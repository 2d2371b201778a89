/*
 * Parses a push message as JSON and acts on its msg_type: type 0 opens a game's detail screen from
 * an id, and type 1 is stored as an unread message through MessageDao. Other types, and messages
 * that fail to parse, are ignored apart from a printed stack trace.
 */
package com.cynovia.push;

import android.content.Context;
import android.text.TextUtils;

import com.cynovia.gamecenter.GameDetailActivity;
import com.cynovia.model.GameInfo;
import com.cynovia.model.PayLoadInfo;
import com.cynovia.provider.MessageDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * description:
 * 
 * 以json形式收到的推送消息后调用此类 <br>
 * 消息类型为0时打开详情,为1时保存消息
 * 
 * 
 */
public class PushMessageHandler {

	/**
	 * @param message
	 *            解析消息
	 */
	public void handleMessage(Context context, String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);
			// A missing or non-numeric msg_type becomes -1 and matches neither branch.
			int messageType = jsonObject.optInt("msg_type", -1);
			if (messageType == 0) {
				openDetail(context, jsonObject);
			} else if (messageType == 1) {
				handlePayload(context, jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 打开详情
	 */
	private void openDetail(Context context, JSONObject jsonObject) {
		String action = jsonObject.optString("action");
		
		// optString returns an empty string for a missing key, so the equals call here never sees
		// null.
		if (action.equals("open_detail")) {
			String data = jsonObject.optString("data");

			if(!TextUtils.isEmpty(data)){
				// The GameInfo carries only the id; GameDetailActivity's onResult fills in the
				// name later.
				GameInfo gameInfo = new GameInfo();
				gameInfo.setGameId(data);
				// Passing false marks this as a push start, so leaving the detail screen opens
				// LaunchActivity.
				GameDetailActivity.start(context, gameInfo, 0, false);
			}
		}

	}

	/**
	 * 保存推送消息
	 */
	private void handlePayload(Context context, final JSONObject jsonObject) {
		PayLoadInfo payload= new PayLoadInfo();
		
		// The type is read from the message again, and in this branch it is always 1.
		payload.setType(jsonObject.optInt("msg_type"));
		payload.setTitle(jsonObject.optString("title"));
		payload.setContent(jsonObject.optString("content"));
		payload.setTime(jsonObject.optString("time"));
		// New messages are stored with read set to 0.
		payload.setRead(0);
		
		MessageDao messageDao = new MessageDao(context);
		messageDao.insertMessage(payload);
		

	}
}
