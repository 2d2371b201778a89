/*
 * Stand-in for the umeng feedback SDK (not served by any registry): replies and the user's contact
 * stay in SharedPreferences "umeng_fb" (JSON under "pending", "sent", "user_info"); sync() hands
 * the pending replies on by moving them to "sent". startFeedbackActivity() opens the stand-in's
 * own plain feedback screen, FeedbackActivity.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {

    private final Context context;
    private final SharedPreferences prefs;

    public FeedbackAgent(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }

    public void sync() {
        synchronized (prefs) {
            try {
                JSONArray pending = new JSONArray(prefs.getString("pending", "[]"));
                JSONArray sent = new JSONArray(prefs.getString("sent", "[]"));
                for (int k = 0; k < pending.length(); k++) {
                    sent.put(pending.get(k));
                }
                prefs.edit().putString("sent", sent.toString()).remove("pending").commit();
            } catch (JSONException e) {
                // unreadable store: leave it as it is
            }
        }
    }

    public void startFeedbackActivity() {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context);
    }

    /** Null until setUserInfo has stored one; its contact is null if none was stored. */
    public UserInfo getUserInfo() {
        String json = prefs.getString("user_info", null);
        if (json == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        try {
            JSONObject contact = new JSONObject(json).optJSONObject("contact");
            if (contact != null) {
                Map<String, String> map = new HashMap<String, String>();
                for (Iterator<String> keys = contact.keys(); keys.hasNext();) {
                    String key = keys.next();
                    map.put(key, contact.getString(key));
                }
                info.setContact(map);
            }
        } catch (JSONException e) {
            // unreadable: no contact
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        if (info == null) {
            prefs.edit().remove("user_info").commit();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            if (info.getContact() != null) {
                json.put("contact", new JSONObject(info.getContact()));
            }
        } catch (JSONException e) {
            // cannot happen with a plain string map
        }
        prefs.edit().putString("user_info", json.toString()).commit();
    }
}
