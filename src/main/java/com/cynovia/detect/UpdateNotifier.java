/*
 * Checks for game updates in the background and posts a notification naming the games that can be
 * updated. start launches UpdateCheckTask on a worker thread. The task saves the update info and
 * sends message 2 to the handler, and the handler calls notifyUpdates on the main looper.
 */
package com.cynovia.detect;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.gamecenter.MainActivity;
import com.cynovia.gamecenter.R;
import com.cynovia.net.GameApi;
import com.cynovia.provider.LocalGameDao;

import java.util.List;

public class UpdateNotifier {

    /**
     * One task instance is created per notifier and reused by every start.
     */
    private Runnable checkTask = new UpdateCheckTask(this);
    private Thread worker;
    private Context context;
    /**
     * Static, so one check runs at a time across all notifiers; start sets it and UpdateCheckTask
     * clears it when it ends.
     */
    static boolean running;
    GameApi server;
    LocalGameDao localGameDao;
    Handler handler;

    public UpdateNotifier(){
        context = AppContextHolder.getContext();
        localGameDao = new LocalGameDao();
        // Bound to the main looper, so notifyUpdates and the notification it builds run on the
        // main thread.
        handler = new UpdateHandler(this, context.getMainLooper());
    }

    public void start(){
        if (!running){
            running = true;
            worker = new Thread(checkTask);
            worker.start();
        }
    }

    final void notifyUpdates(){
        List<String> titles = localGameDao.getUpdatablePackageLabels();
        if (titles == null || titles.size() == 0)return;

        String title = null;
        String content = null;
        // For example, titles A, B and C give the multi title formatted with 3 and the content
        // formatted with "A,B,C"; a single title fills both formats with its own name.
        if (titles.size() > 1){
            title = String.format(context.getString(R.string.tip_update_notification_title_multi_format),
                    titles.size());
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < titles.size(); i++){
                builder.append(titles.get(i));
                if (i < titles.size() - 1){
                    builder.append(",");
                }
            }
            content = String.format(context.getString(R.string.tip_update_notification_content_format),
                    builder.toString());
        }else{
            title = String.format(context.getString(R.string.tip_update_notification_title_single_format),
                    titles.get(0));
            content = String.format(context.getString(R.string.tip_update_notification_content_format),
                    titles.get(0));
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("fragment_flag", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        notificationBuilder.setAutoCancel(true);

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed, so each new update notification replaces the previous one.
        manager.notify(10000, notificationBuilder.getNotification());
    }

}
