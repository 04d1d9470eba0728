/*
 * Broadcasts ACTION_SENDING_HEARTBEAT_BROADCAST every 5 seconds from a background thread while the
 * service runs. A start intent with type STARTHEART, which is also the default, replaces any
 * running thread with a new one. STOPHEART and the lifecycle callbacks set the shared isStop flag
 * that ends the loop. The broadcast carries no extras, so receivers act on the action alone.
 */
package com.dorvimex.cameraliving.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dorvimex.cameraliving.util.LLog;

public class StatusHeartService extends Service {

    public static final String ACTION_SENDING_HEARTBEAT_BROADCAST = "com.dorvimex.statusHeartService.broadcast";
    protected Context ctx;
    private StatusServiceBinder binder = new StatusServiceBinder();
    private boolean isStop = false;
    public static final int STARTHEART = 0;
    public static final int STOPHEART = 1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        isStop = true;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, starts nothing, so no heartbeat runs until the
        // next start intent arrives.
        if (intent != null) {
            int type = intent.getIntExtra("type", STARTHEART);
            if (type == STARTHEART) {
                try {
                    // The old thread is interrupted so it breaks out of its sleep and exits.
                    // isStop is reset just below, so without the interrupt the old thread would
                    // keep looping alongside the new one.
                    if (heartThread != null && !heartThread.isInterrupted()) {
                        heartThread.interrupt();
                    }
                } catch (Exception e) {
                }
                isStop = false;
                heartThread = new HeartThread();
                heartThread.start();
            } else if (type == STOPHEART) {
                // The loop checks the flag after its current 5-second sleep, so it ends within
                // that time without sending another broadcast.
                isStop = true;
            }
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        isStop = true;
        stopSelf();
    }

    @Override
    public boolean stopService(Intent intent) {
        isStop = true;
        return super.stopService(intent);
    }

    HeartThread heartThread;

    class HeartThread extends Thread {
        @Override
        public void run() {
            while (!isStop) {
                sendHeartBeatPacket();
                LLog.error("status========");
                try {
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Unlike the flag check, an interrupt ends this thread at once.
                    break;
                }
            }
        }
    }

    public void sendHeartBeatPacket() {
        Intent intent = new Intent(ACTION_SENDING_HEARTBEAT_BROADCAST);
        sendBroadcast(intent);

    }

    public class StatusServiceBinder extends Binder {
        public StatusHeartService getService() {
            return StatusHeartService.this;
        }
    }
}
