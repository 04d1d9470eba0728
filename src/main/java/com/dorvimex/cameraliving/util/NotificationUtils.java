/*
 * Posts and removes one persistent notification that reopens the calling activity. Both methods
 * use the fixed id TYPE_Normal, so a repeat show replaces the first and clear removes it.
 */
package com.dorvimex.cameraliving.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.dorvimex.cameraliving.R;

public class NotificationUtils {

    public static final int TYPE_Normal = 10;


    public static void showNotification(Activity activity, String contentName){
        NotificationManager mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(activity);
        // Wraps the activity's current intent with request code 0, so tapping relaunches that
        // activity with it.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0,activity.getIntent(), 0);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(contentName)
                .setContentTitle(contentName)
                .setAutoCancel(false)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);
        Notification mNotification = mBuilder.build();
        // These fields overwrite builder output; the ongoing flag repeats what setOngoing set.
        mNotification.icon=R.mipmap.ic_launcher;
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        mNotification.tickerText = contentName;
        mNotification.when = System.currentTimeMillis();
        mNotificationManager.notify(TYPE_Normal, mNotification);

    }
    public static void clearNotification(Activity activity){
        NotificationManager mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.cancel(TYPE_Normal);
    }
}
