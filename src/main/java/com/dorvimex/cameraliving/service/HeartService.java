/*
 * A foreground service that broadcasts the heartbeat action every three seconds from a background
 * HeartThread. A STARTHEART command interrupts any running thread and starts a new one. STOPHEART,
 * onDestroy, onTaskRemoved and stopService set isStop, which the loop checks before each send.
 * Bound clients get the service instance through IMServiceBinder.
 */
package com.dorvimex.cameraliving.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import com.dorvimex.cameraliving.util.LLog;

public class HeartService  extends Service {
    public static final int STARTHEART = 0;
    public static final int STOPHEART = 1;
    protected Context ctx;
    private HeartBeatManager heartBeatManager;

    private IMServiceBinder binder = new IMServiceBinder();

    private boolean isStop = false;

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    public HeartService() {
        isStop = false;
        heartBeatManager = HeartBeatManager.instance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Enters the foreground right away, with a blank Notification and an id taken from the
        // current time cast to int.
        Notification notification = new Notification();
        startForeground((int)System.currentTimeMillis(), notification);
    }
    @Override
    public void onDestroy() {
        isStop = true;
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing type extra counts as STARTHEART.
            int type = intent.getIntExtra("type", STARTHEART);
            if (type == STARTHEART) {
                try {
                    // The old thread ends at its pending sleep, which throws InterruptedException
                    // and breaks the loop. If it was interrupted while sending, it ends at its
                    // next sleep, which throws at once because the interrupt flag is still set.
                    if (heartThread != null && !heartThread.isInterrupted()) {
                        heartThread.interrupt();
                    }
                } catch (Exception e) {

                }
                // Cleared before starting, so a start after STOPHEART runs the loop again.
                isStop = false;
                heartThread = new HeartThread();
                heartThread.start();
            } else if (type == STOPHEART) {
                // The thread stops after at most one more 3-second sleep; the service itself keeps
                // running.
                isStop = true;
            }
        }
        // START_STICKY lets the system recreate the service with a null intent, which starts no
        // thread here.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Ends the loop and stops the service when the app task is removed.
        isStop = true;
        stopSelf();
    }

    @Override
    public boolean stopService(Intent name) {
        // Any stopService call made through this service also ends the heartbeat loop, whatever
        // Intent it names.
        isStop = true;
        return super.stopService(name);
    }



    /**
     * 客户端Binder
     */
    public class IMServiceBinder extends Binder {
        /**
         * Lets a client in the same process call the service directly.
         */
        public HeartService getService() {
            return HeartService.this;
        }
    }

    HeartThread heartThread;
    class HeartThread extends Thread {
        @Override
        public void run() {
            // isStop is checked once per 3-second cycle, so a stop takes effect within one sleep.
            while (! isStop) {
                sendHeartBeatPacket();
                try {
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    public void sendHeartBeatPacket(){
        // Same wake-lock-wrapped broadcast as HeartBeatManager.sendHeartBeatPacket, with the
        // action string written inline.
        PowerManager pm = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "teamtalk_heartBeat_wakelock");
        wl.acquire();
        try {
            LLog.error("sendHeartBeatPacket===============sendHeartBeatPacket======");
            Intent playIntent = new Intent("com.dorvimex.imservice.broadcast");
            getApplication().sendBroadcast(playIntent);
        } finally {
            wl.release();
        }
    }

}
