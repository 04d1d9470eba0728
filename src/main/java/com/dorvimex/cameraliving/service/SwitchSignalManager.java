/*
 * Singleton that sends ACTION_SENDING_HEARTBEAT_BROADCAST on a timer driven by AlarmManager.
 * onStartHeart registers a receiver for a private alarm action and schedules the first alarm. Each
 * alarm delivery schedules the next one and sends the public broadcast under a partial wake lock.
 * The ctx it uses is not declared here, so it must be set before onStartHeart. reset and
 * onMsgServerDisconn cancel the alarm.
 */
package com.dorvimex.cameraliving.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.dorvimex.cameraliving.util.LLog;

/**
 * 定时发送心跳包
 */
public class SwitchSignalManager extends HeartManager {


    public SwitchSignalManager() {

    }

    /**
     * 请注意这个key的取名， 最好是有包名前缀
     */
    public static final String ACTION_SENDING_HEARTBEAT_BROADCAST = "com.dorvimex.imswitchsignalservice.broadcast";
    /**
     * Created eagerly when the class loads; instance() returns this one object every time.
     */
    private static SwitchSignalManager inst = new SwitchSignalManager();

    public static SwitchSignalManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {

    }

    /**
     * In milliseconds; used both as the delay to the next alarm and as the length of the alarm
     * window.
     */
    public static final int HEARTBEAT_INTERVAL = 10 * 1000;
    private LLog logger = new LLog();

    /**
     * Private action carried by the alarm's PendingIntent, kept apart from the public action sent
     * to listeners.
     */
    private final String ACTION_SENDING_HEARTBEAT = "com.dorvimex.imservice.imswitchsignalmanager";

    public void onStartHeart() {
        logger.error("switchsignal#onLocalNetOk");
        /**调度相关的alram*/
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SENDING_HEARTBEAT);
        logger.debug("switchsignal#register actions");

        // The receiver is registered before the first alarm is scheduled, so the first delivery
        // has a receiver.
        ctx.registerReceiver(imReceiver, filter);
        scheduleHeartbeat(HEARTBEAT_INTERVAL);

    }

    @Override
    public void reset() {
        try {
            // unregisterReceiver throws if the receiver is not registered; that exception is
            // swallowed, and the alarm cancel after it is then skipped.
            ctx.unregisterReceiver(imReceiver);
            cancelHeartbeatTimer();
        } catch (Exception e) {
        }
    }

    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_SENDING_HEARTBEAT)) {
                // On KitKat and later the alarm fires once, so the next one is scheduled here
                // before the packet goes out. Setting it again with the same PendingIntent
                // replaces any alarm still pending.
                scheduleHeartbeat(HEARTBEAT_INTERVAL);
                sendHeartBeatPacket();

            }
        }
    };

    public void onMsgServerDisconn() {
        cancelHeartbeatTimer();
    }

    /**
     * Created on the first schedule and reused, so cancel targets the same alarm.
     */
    private PendingIntent pendingIntent;

    private void cancelHeartbeatTimer() {
        if (pendingIntent == null) {
            logger.warn("heartbeat#pi is null");
            return;
        }

        AlarmManager am = (AlarmManager) ctx
                .getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    private void scheduleHeartbeat(int interval) {
        if (pendingIntent == null) {
            Intent intent = new Intent(ACTION_SENDING_HEARTBEAT);
            // Uses request code 0 with FLAG_UPDATE_CURRENT, so the same action and code give back
            // a matching PendingIntent.
            pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (pendingIntent == null) {
                logger.warn("switchsignal#scheduleHeartbeat#pi is null");
                return;
            }
        }
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Fires between now+interval and now+2*interval; with 10000 ms that is 10 to 20
            // seconds from now, and the system may deliver it anywhere in that window.
            am.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent);
        } else {
            // Before KitKat a repeating alarm at the same interval is used.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent);
        }

    }

    public void sendHeartBeatPacket() {
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU awake for the broadcast and is released in finally
        // even if sending throws.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "teamtalk_heartBeat_wakelock");
        wl.acquire();
        try {
            LLog.error("sendSwitchSignalManager===============sendSwitchSignalManager======");
            Intent intent = new Intent(ACTION_SENDING_HEARTBEAT_BROADCAST);
            ctx.sendBroadcast(intent);
        } finally {
            wl.release();
        }
    }
}
