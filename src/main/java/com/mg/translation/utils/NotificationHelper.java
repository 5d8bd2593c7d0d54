/*
 * Creates the app's two notification channels and builds a notification that opens the main
 * activity when tapped. As a ContextWrapper, its getString, getSystemService and
 * getApplicationInfo calls go to the wrapped context. Run createNotificationChannels before
 * posting, and pass buildNotification one of the full ids the channels are created with.
 */
package com.mg.translation.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;

import com.mg.translation.R;

public class NotificationHelper extends ContextWrapper {

    /**
     * The short ids serve as the channels' user-visible names; the full ids are the actual channel
     * ids.
     */
    public static final String noticeChannelId = "NOTICE";
    public static final String noticeChannelFullId = "com.mg.transalation.NOTICE";
    public static final String foregroundChannelId = "FOREGROUND";
    public static final String foregroundChannelFullId = "com.mg.transalation.FOREGROUND";

    private NotificationManager mManager;

    public NotificationHelper(Context context) {
        super(context);
    }

    /**
     * Once a channel exists on a device, Android keeps the behaviour it was first created with, so
     * later edits to these light, vibration or visibility settings do not reach existing installs.
     * NotificationChannel needs API 26 or later.
     */
    public void createNotificationChannels() {

        // 创建前台服务通道
        NotificationChannel foregroundChannel = new NotificationChannel(foregroundChannelFullId, foregroundChannelId, NotificationManager.IMPORTANCE_MIN);
        foregroundChannel.enableLights(true);//open  lights
        foregroundChannel.setLightColor(Color.RED);//set  lights Color
        foregroundChannel.enableVibration(false);// not  vibration
        foregroundChannel.setSound(null, null);//remove sound
        foregroundChannel.setShowBadge(false);//not show badge
        foregroundChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getNotificationManager().createNotificationChannel(foregroundChannel);
        NotificationChannel noticeChannel = new NotificationChannel(noticeChannelFullId, noticeChannelId, NotificationManager.IMPORTANCE_MIN);
        noticeChannel.enableLights(false);
        noticeChannel.enableVibration(false);
        noticeChannel.setLightColor(Color.GRAY);
        noticeChannel.setShowBadge(false);
        noticeChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(noticeChannel);
    }

    /**
     * The parameter shadows the static noticeChannelId; callers must pass a full channel id such
     * as noticeChannelFullId.
     */
    public Notification buildNotification(String noticeChannelId) {
        Notification.Builder builder = new Notification.Builder(this, noticeChannelId);
        builder.setSmallIcon(getApplicationInfo().icon);
        builder.setOngoing(false);
        builder.setAutoCancel(true).setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getString(getApplicationInfo().labelRes))
                .setContentText(getString(R.string.screen_content_name))
                .setWhen(System.currentTimeMillis());
        builder.setDefaults(8);
        Notification notification = builder.build();
        Intent intent = new Intent(ActivityNames.getMainActivity(getApplicationContext()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("show_relaunch", false);
        intent.putExtra("notification", true);
        // Uses request code 0 and FLAG_IMMUTABLE, so the intent and its extras are fixed when the
        // PendingIntent is created. NEW_TASK is set on the intent because the launch comes from
        // outside an activity.
        notification.contentIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        return notification;
    }

    public NotificationManager getNotificationManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }
}
