/*
 * Posts a status-bar notification that opens an activity when tapped and cancels itself, and
 * broadcasts a launcher request to add a home-screen shortcut; both use the application context
 * from AppContextHolder.
 */
package com.cynovia.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cynovia.gamecenter.AppContextHolder;

/**
 * 发通知栏通知，以及在桌面添加快捷方式。
 */
public class NotificationHelper {

    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    public static void show(String title, int iconRes, Intent intent) {
        Context context = AppContextHolder.getContext();
        // The title's hash is both the request code and the notification id, so a second
        // notification with the same title replaces the first; a null title throws.
        int id = title.hashCode();
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notification);
    }

    public static void addShortcut(String name, int iconRes, Intent intent) {
        Context context = AppContextHolder.getContext();
        // The request carries the label, an icon resource from this app and the caller's intent,
        // which the shortcut launches.
        Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, iconRes));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        // Asks the launcher not to add a second shortcut of the same name.
        shortcut.putExtra("duplicate", false);
        context.sendBroadcast(shortcut);
    }
}
