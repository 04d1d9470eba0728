/*
 * Plays a live audio stream through PLMediaPlayer inside a started service and reports its state
 * through broadcasts carrying a listenning extra. A PLAY command resets the retry counter,
 * releases any player and goes through setAudioPath and prepare. onPrepared starts playback, a
 * 20-second watchdog releases a player that never prepared, and failures report a final state.
 * Recoverable errors go through sendReconnectMessage, which retries prepare on the main-looper
 * handler every 20 seconds up to maxCount times. The handler, listeners and start commands share
 * count, audioPath, mAVOptions and mMediaPlayer.
 */
package com.dorvimex.cameraliving.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.Shares;
import com.dorvimex.cameraliving.util.SystemUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

public class AudioPlayService extends Service {

    private static final String TAG = AudioPlayService.class.getSimpleName();

    /**
     * Values of the "type" extra read by onStartCommand; a missing extra counts as PLAY.
     */
    public static final int PLAY = 0;
    public static final int STOP = 1;
    public static final int LISTENSTATUS = 2;
    /**
     * The what code of the delayed retry message that sendReconnectMessage posts and the handler
     * answers by calling prepare again.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    private AVOptions mAVOptions;
    private PLMediaPlayer mMediaPlayer;

    /**
     * Action of every state broadcast. The listenning extra is 1 once playback starts, 0 when the
     * prepare watchdog fires, and 2 when preparing throws, an error is not retried, or retries run
     * out.
     */
    public static final String ACTION_SENDING_PLAY_BROADCAST = "com.dorvimex.imservice.play.broadcast";
    /**
     * Created in onCreate through init, so start commands can rely on it being set.
     */
    Shares shares;
    /**
     * count is the number of reconnects already scheduled; it resets to 0 on PLAY and after a
     * successful prepare, and sendReconnectMessage gives up once it reaches maxCount.
     */
    int maxCount=10,count=0;
    /**
     * Kept so the reconnect handler can prepare the same stream again without a new start command.
     */
    String audioPath = "";

    @Override
    public IBinder onBind(Intent arg0) {
        LLog.warn("IMService onBind");
        return null;
    }

    public AudioPlayService() {
    }

    @Override
    public void onCreate() {
        LLog.warn("IMService onCreate");
        super.onCreate();
        init();
    }

    @Override
    public void onDestroy() {
        LLog.warn("IMService onDestroy");
        // Drops pending watchdog and retry messages first, so none of them can call prepare or
        // broadcast after the service is gone.
        mHandler.removeCallbacksAndMessages(null);
        stopAudio();
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Abandons focus with the same null listener used when focus was requested in
        // setAudioPath.
        am.abandonAudioFocus(null);
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LLog.warn("IMService onStartCommand");
        if (intent != null) {
            int type = intent.getIntExtra("type", PLAY);
            if (type == PLAY) {
                // A new stream gets a fresh budget of maxCount reconnects.
                count=0;
                String path = intent.getStringExtra("path");
                LLog.error("imListenningReceiver=======onStartCommand=path=====" + path);
                // Releases any running player, so prepare builds a new one from the new options.
                stopAudio();
                setAudioPath(path);
            } else if (type == STOP) {
                // 101 is above maxCount (10), so an error arriving later makes
                // sendReconnectMessage broadcast 2 instead of scheduling a retry.
                count=101;
                shares.shardBoolean("isJzStart", false);
                // Cancels a pending retry or watchdog so it cannot restart or report on a stopped
                // stream.
                mHandler.removeCallbacksAndMessages(null);
                // The service stops itself only when a player exists; with no player it keeps
                // running.
                if (mMediaPlayer != null) {
                    stopAudio();
                    stopSelf();
                }
            }
        } else {
            // A null intent arrives when the system recreates this sticky service; any player is
            // released and the service stops.
            if (mMediaPlayer != null) {
                stopAudio();
                stopSelf();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which delivers
        // the null intent handled above.
        return START_STICKY;
    }

    private void init() {
        shares = new Shares(getBaseContext());
    }

    /**
     * Builds fresh options for a live stream, takes music audio focus and hands off to prepare.
     * The options stay in mAVOptions, and later reconnects reuse them because they call prepare
     * directly.
     */
    private void setAudioPath(String path) {
        audioPath = path;
        mAVOptions = new AVOptions();
        mAVOptions.setInteger("rtmp_buffer", 0);
        mAVOptions.setInteger("timeout", 30 * 1000);
        mAVOptions.setInteger("get-av-frame-timeout", 20 * 1000);
        mAVOptions.setInteger("probesize", 128 * 1024);
        // Fixed at 1, so delay-optimization below is always set.
        int isLiveStreaming = 1;
        mAVOptions.setInteger("live-streaming", isLiveStreaming);
        if (isLiveStreaming == 1) {
            mAVOptions.setInteger("delay-optimization", 1);
        }
        mAVOptions.setInteger("mediacodec", 0);
        mAVOptions.setString("fflags", "nobuffer");
        mAVOptions.setInteger("start-on-prepared", 0);

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        prepare(audioPath);
    }

    /**
     * Creates and wires a player only when none exists; stopAudio nulls the field after each
     * release. A retry follows onError's stopAudio, so every retry gets a new player built from
     * the stored options.
     */
    private void prepare(String path) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new PLMediaPlayer(getApplicationContext(), mAVOptions);
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setOnInfoListener(mOnInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        }
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
            // Arms a 20-second watchdog (1000 * 20 ms). onPrepared, a failure here and
            // sendReconnectMessage cancel it; if it fires, the handler broadcasts 0 and releases
            // the player without retrying.
            mHandler.removeMessages(100001);
            mHandler.sendEmptyMessageDelayed(100001, 1000 * 20);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.removeMessages(100001);
            if(count < maxCount) {
                mHandler.removeMessages(100000);
            }
            Intent playIntent = new Intent(ACTION_SENDING_PLAY_BROADCAST);
            playIntent.putExtra("listenning", 2);
            getApplication().sendBroadcast(playIntent);
        }
    }

    /**
     * Stops, releases and clears the player; with no player it does nothing.
     */
    private void stopAudio() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    private PLMediaPlayer.OnPreparedListener mOnPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mp) {
            Log.i(TAG, "On Prepared !");
            // A successful prepare restores the full retry budget, so ten more reconnects are
            // allowed after the next drop.
            count = 0;
            mHandler.removeMessages(100000);
            // Cancels the watchdog so a prepared stream is not torn down 20 seconds later.
            mHandler.removeMessages(100001);
            mMediaPlayer.start();
            //发送正在监听消息
            Intent playIntent = new Intent(ACTION_SENDING_PLAY_BROADCAST);
            playIntent.putExtra("listenning", 1);
            getApplication().sendBroadcast(playIntent);
            LLog.error("imListenningReceiver===onPrepared====");
        }
    };

    /**
     * Bound to the main looper, so the watchdog and retries run on the main thread, one message at
     * a time.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Watchdog: prepare did not finish within 20 seconds of prepareAsync.
            if (msg.what == 100001) {
                Intent playIntent = new Intent(ACTION_SENDING_PLAY_BROADCAST);
                playIntent.putExtra("listenning", 0);
                getApplication().sendBroadcast(playIntent);
                stopAudio();
            }
            if (msg.what == MESSAGE_ID_RECONNECTING) {
                // With no network, the retry is put off another 20 seconds through
                // sendReconnectMessage, which also counts it against maxCount.
                if (!SystemUtil.isNetworkAvailable(AudioPlayService.this)) {
                    sendReconnectMessage();
                    return;
                }
                prepare(audioPath);
            }
        }
    };

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            // Marks every info event as handled after logging it.
            return true;
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer mp, int precent) {
            Log.d(TAG, "onBufferingUpdate: " + precent + "%");
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            Log.d(TAG, "Play Completed !");
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // The error code decides between a retry and a final failure; the player is released
            // in both cases.
            boolean isNeedReconnect = false;
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // Codes whose tips are connection timeout, stream disconnected, network IO error,
            // prepare timeout and read frame timeout set isNeedReconnect. All others end with a
            // failure broadcast, including -1, which logs no tip.
            switch (errorCode) {
                case -2:
                    showToastTips("Invalid URL !");
                    break;
                case -875574520:
                    showToastTips("404 resource not found !");
                    break;
                case -111:
                    showToastTips("Connection refused !");
                    break;
                case -110:
                    showToastTips("Connection timeout !");
                    isNeedReconnect = true;
                    break;
                case -541478725:
                    showToastTips("Empty playlist !");
                    break;
                case -11:
                    showToastTips("Stream disconnected !");
                    isNeedReconnect = true;
                    break;
                case -5:
                    showToastTips("Network IO Error !");
                    isNeedReconnect = true;
                    break;
                case -825242872:
                    showToastTips("Unauthorized Error !");
                    break;
                case -2001:
                    showToastTips("Prepare timeout !");
                    isNeedReconnect = true;
                    break;
                case -2002:
                    showToastTips("Read frame timeout !");
                    isNeedReconnect = true;
                    break;
                case -1:
                    break;
                default:
                    showToastTips("unknown error !");
                    break;
            }

            // Released before any retry so that prepare builds a new player for the next attempt.
            stopAudio();
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                Intent playIntent = new Intent(ACTION_SENDING_PLAY_BROADCAST);
                playIntent.putExtra("listenning", 2);
                getApplication().sendBroadcast(playIntent);
            }
            return true;
        }
    };


    private void handleLoginout() {
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopSelf();
    }


    /**
     * Only writes the tip to the error log; nothing is shown on screen.
     */
    private void showToastTips(final String tips) {
        Log.e("", "imListenningReceiver=====showToastTips===========" + tips);
    }

    /**
     * Schedules one retry of prepare 20 seconds later while count is below maxCount, otherwise
     * broadcasts 2; count rises on every call, no-network deferrals included. After PLAY, failures
     * at count 0 through 9 each schedule a retry, and the eleventh failure in a row, at count 10,
     * reports failure.
     */
    private void sendReconnectMessage() {
        showToastTips("正在重连...");
        mHandler.removeMessages(100001);
        if (count < maxCount) {
            mHandler.removeMessages(100000);
            // Clearing every message leaves at most one pending retry and no stale watchdog.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 20000);
        } else {
            Intent playIntent = new Intent(ACTION_SENDING_PLAY_BROADCAST);
            playIntent.putExtra("listenning", 2);
            getApplication().sendBroadcast(playIntent);
        }
        count++;
    }
}
