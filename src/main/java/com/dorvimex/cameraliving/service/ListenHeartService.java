/*
 * Keeps a repeating heartbeat for one room. A background thread wakes every 3 seconds and posts a
 * request to the main thread, which sends the room id, status, user name and picture through
 * RetrofitHelper.talkSoundToggle. Start intents carry the room data plus a type of STARTHEART or
 * STOPHEART. The shared isStop flag is what ends the loop, and onStartCommand, onDestroy,
 * onTaskRemoved and stopService all set it. The service stops itself when no user is logged in, or
 * once a request succeeds with a status other than 1.
 */
package com.dorvimex.cameraliving.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;

public class ListenHeartService extends Service {
    public static final String ACTION_SENDING_HEARTBEAT_BROADCAST = "com.dorvimex.imservice.listen.broadcast";
    protected Context ctx;
    protected RetrofitHelper mRetrofitHelper = RetrofitHelper.getInstance();
    private IMServiceBinder binder = new IMServiceBinder();
    private boolean isStop = false;
    /**
     * These room fields are overwritten by every start intent that reaches the type check, and
     * heart() reads them for each request.
     */
    private String RoomId = "";
    private int status = 0;
    private String username = "";
    private String userpic = "";
    public static final int STARTHEART = 100;
    public static final int STOPHEART = 101;
    /**
     * Bound to the thread that creates the service, so heart() and the delayed restart run there
     * rather than on the heartbeat thread.
     */
    Handler myHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Puts the service in the foreground from creation; the notification id is the current
        // time in milliseconds truncated to an int.
        startForeground((int) System.currentTimeMillis(), new Notification());
    }

    @Override
    public void onDestroy() {
        isStop = true;
        // Drops a pending delayed restart and any queued heart() posts, so none of them run after
        // destruction.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int type = -1;
        try {
            // A null intent makes this throw; the exception is swallowed and type stays -1, which
            // leads to the stop branch below. A missing extra defaults to STARTHEART.
            type = intent.getIntExtra("type", STARTHEART);
        } catch (Exception e) {
        }
        if (intent != null && type != -1) {
            RoomId = intent.getStringExtra("roomId");
            // Defaults to 1, the only status that keeps the heartbeat going after a successful
            // reply.
            status = intent.getIntExtra("status", 1);
            username = intent.getStringExtra("username");
            userpic = intent.getStringExtra("userpic");
            if (type == STARTHEART) {
                try {
                    // Setting isStop and interrupting wakes the old thread from its sleep so it
                    // sees the flag and leaves; the interrupt alone would not end its loop.
                    isStop = true;
                    if (heartThread != null && !heartThread.isInterrupted()) {
                        heartThread.interrupt();
                    }
                } catch (Exception e) {
                }
                // restart the heartbeat thread after the old one has seen isStop
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isStop = false;
                        heartThread = new HeartThread();
                        heartThread.start();
                    }
                }, 200);


            } else if (type == STOPHEART) {
                // Ends the loop after the current sleep, but the service itself keeps running.
                isStop = true;
            }
        } else {
            isStop = true;
            // Reached for a null intent or an explicit type of -1; nothing is resumed, and the
            // service stops and asks not to be restarted.
            stopSelf();
            return START_NOT_STICKY;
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
            // An InterruptedException is only printed, so the thread keeps looping until it reads
            // isStop as true; each pass posts one heart() call.
            while (!isStop) {
                sendHeartBeatPacket();
                try {
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void sendHeartBeatPacket() {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                heart();
            }
        });
    }
    /**
     * Runs on the handler's thread; with no logged-in user it stops the service without sending a
     * request.
     */
    private void heart() {
        LLog.error("heart====Listening" + (SystemClock.uptimeMillis() / 1000));
        if (AppContext.getInstance().getUserInfo() == null) {
            stopSelf();
            return;
        }
        mRetrofitHelper.talkSoundToggle(RoomId, status, username, userpic)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleResult())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Records the file, method and line of frame 2 of the current thread's
                        // stack trace together with the error message.
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\nmessage:" + e.getMessage() + "\n");
                    }

                    @Override
                    public void onNext(String s) {
                        // With status 1 the heartbeat continues. With status 0, for example, the
                        // first successful reply sets AppContext.room_id to "0" and stops the
                        // service, so any other status acts as a single request.
                        if (status != 1) {
                            AppContext.getInstance().room_id = "0";
                            stopSelf();
                        }
                    }
                });
    }

    public class IMServiceBinder extends Binder {
        public ListenHeartService getService() {
            return ListenHeartService.this;
        }
    }
}
