/*
 * Stand-in for the igexin (Getui) push SDK (not served by any registry). initialize() hands the
 * app its client id the way the SDK does, as a broadcast whose extras are int "action" = 10002 and
 * String "clientid". The app declares no igexin app id, so the broadcast goes to the app's own
 * package (setPackage) with the action ACTION below; register receiver/GexinSdkMsgReceiver for it.
 * The client id is random hex made once and kept in SharedPreferences "igexin" ("clientid").
 * Pushed messages (action 10001) come only from the push server, which this stand-in does not have.
 */
package com.igexin.slavesdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class MessageManager {

    /** Intent action of the SDK's broadcasts to the app. */
    public static final String ACTION = "com.igexin.sdk.action.MESSAGE";

    private static final MessageManager INSTANCE = new MessageManager();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        String clientId;
        synchronized (this) {
            SharedPreferences prefs = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
            clientId = prefs.getString("clientid", null);
            if (clientId == null) {
                clientId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("clientid", clientId).commit();
            }
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }
}
