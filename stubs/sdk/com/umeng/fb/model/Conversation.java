/*
 * Stand-in for the umeng feedback SDK's conversation (not served by any registry): replies are
 * kept in SharedPreferences "umeng_fb" as a JSON array under "pending" until FeedbackAgent.sync()
 * moves them to "sent".
 */
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class Conversation {

    private final SharedPreferences prefs;

    public Conversation(Context context) {
        prefs = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }

    public void addUserReply(String reply) {
        synchronized (prefs) {
            JSONArray pending;
            try {
                pending = new JSONArray(prefs.getString("pending", "[]"));
            } catch (JSONException e) {
                pending = new JSONArray();
            }
            pending.put(reply);
            prefs.edit().putString("pending", pending.toString()).commit();
        }
    }
}
