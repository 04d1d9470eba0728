// Stand-in for the PLDroid player SDK's PLMediaPlayer (not served): a player with no decoding. It
// keeps its path and options and reports on the main thread to the listeners the code sets:
// prepared (or error -2 for an empty path, -875574520 for a missing local file), rendering-start
// info when started, and completion for a local file.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class PLMediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height);
    }

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private AVOptions options;
    private OnPreparedListener onPrepared;
    private OnInfoListener onInfo;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    /**
     * This stub stores the buffering, seek-complete and video-size listeners but never calls them,
     * while the SDK's player calls them as it buffers, seeks and learns the video size.
     */
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private String path;
    private int wakeMode;
    private boolean prepared, playing, released;

    public PLMediaPlayer(Context context, AVOptions options) {
        this.context = context;
        this.options = options;
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    public void setWakeMode(Context context, int mode) {
        wakeMode = mode;
    }

    public void setDataSource(String path) {
        this.path = path;
        prepared = false;
    }

    private static boolean isLocal(String p) {
        return p != null && (p.startsWith("/") || p.startsWith("file://"));
    }

    public void prepareAsync() {
        final String p = path;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (released || !TextUtils.equals(p, path)) return;
                if (p == null || p.isEmpty()) {
                    if (onError != null) onError.onError(PLMediaPlayer.this, -2);
                } else if (isLocal(p) && !new File(p.replaceFirst("^file://", "")).exists()) {
                    if (onError != null) onError.onError(PLMediaPlayer.this, -875574520);
                } else {
                    prepared = true;
                    if (onPrepared != null) onPrepared.onPrepared(PLMediaPlayer.this);
                    if (options != null && options.getInteger("start-on-prepared", 1) != 0) start();
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!playing) return;
                if (onInfo != null) onInfo.onInfo(PLMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                // In this stub, completion follows rendering start at once for a local file and
                // never comes for a network path; the SDK's player decodes the media and completes
                // only when its playback ends.
                if (isLocal(path)) {
                    playing = false;
                    if (onCompletion != null) onCompletion.onCompletion(PLMediaPlayer.this);
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void release() {
        stop();
        released = true;
    }
}
