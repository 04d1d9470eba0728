// Stand-in for librestreaming's RESClient (library not served): the camera RTMP push client as a
// plain device. It keeps the config, filter and camera state it is given, reports connection and
// video size to the listeners the app sets (no network: an rtmp:// address "connects"), and writes
// the record file through SrsMp4Muxer. No real capture or encoding.
package me.lake.librestreaming.client;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.core.listener.RESVideoChangeListener;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.model.Size;

public class RESClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SrsMp4Muxer muxer = new SrsMp4Muxer();
    private RESConfig config;
    private RESConnectionListener connectionListener;
    private RESVideoChangeListener videoChangeListener;
    private RESVideoClient.OnSlideListener slideListener;
    private BaseHardVideoFilter hardVideoFilter;
    private SurfaceTexture previewTexture;
    private int previewWidth, previewHeight, previewRotation;
    private int cameraId;
    private boolean streaming, flashLight, cameraFlip, mute, focus, pushVideo = true, onlyRecord;
    private String recordPath;
    private float downX;

    /**
     * Gives a fixed text here, where the real client gives its library's version.
     */
    public String getVertion() {
        return "stand-in";
    }

    public boolean prepare(RESConfig config) {
        this.config = config;
        cameraId = config.getDefaultCamera();
        return true;
    }

    public void startPreview(SurfaceTexture texture, int width, int height) {
        previewTexture = texture;
        updatePreview(width, height);
    }

    public void updatePreview(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void stopPreview(boolean releaseTexture) {
        if (releaseTexture) previewTexture = null;
    }

    public void setPreviewRotation(int rotation) {
        previewRotation = rotation;
    }

    public Size getVideoSize() {
        return config.getTargetVideoSize();
    }

    public int getCameraId() {
        return cameraId;
    }

    public boolean isFaceFront() {
        return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void swapCamera() {
        cameraId = isFaceFront() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        flashLight = false;
    }

    public void toggleFlashLight() {
        if (!isFaceFront()) flashLight = !flashLight;
    }

    public boolean getFlashLight() {
        return flashLight;
    }

    public void updateCameraFlip(boolean flip) {
        cameraFlip = flip;
    }

    public void switchMute(Context context) {
        mute = !mute;
    }

    public void switchmute(Context context, boolean mute) {
        this.mute = mute;
    }

    public boolean isMute(Context context) {
        return mute;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setfocus(boolean focus) {
        this.focus = focus;
    }

    public void setPushVideo(boolean pushVideo) {
        this.pushVideo = pushVideo;
    }

    public void setHardVideoFilter(BaseHardVideoFilter filter) {
        hardVideoFilter = filter;
    }

    public BaseHardVideoFilter acquireHardVideoFilter() {
        return hardVideoFilter;
    }

    /**
     * Does nothing here, while the real client unlocks the filter that acquireHardVideoFilter
     * locked, so each acquire still needs a matching release.
     */
    public void releaseHardVideoFilter() {
    }

    public void setOnSlideListener(RESVideoClient.OnSlideListener listener) {
        slideListener = listener;
    }

    // a horizontal swipe wider than the focus mark goes to the slide listener
    public boolean onTouchEvent(Context context, MotionEvent event, ImageView focusImage, int focusWidth, int windowWidth, int windowHeight) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && slideListener != null) {
            float dx = event.getX() - downX;
            if (dx < -focusWidth) slideListener.onSlideLeftListener();
            else if (dx > focusWidth) slideListener.onSliceRightListener();
        }
        return true;
    }

    public void configureRtmp(RESConfig config) {
        this.config = config;
    }

    public void setConnectionListener(RESConnectionListener listener) {
        connectionListener = listener;
    }

    public void setVideoChangeListener(RESVideoChangeListener listener) {
        videoChangeListener = listener;
    }

    public String getServerIpAddr() {
        return config == null || config.getRtmpAddr() == null ? null : Uri.parse(config.getRtmpAddr()).getHost();
    }

    public void reSetVideoBitrate(int bitrate) {
        config.setBitRate(bitrate);
    }

    public void startStreaming() {
        String addr = config.getRtmpAddr();
        final boolean ok = addr != null && addr.startsWith("rtmp://") && getServerIpAddr() != null;
        streaming = ok;
        final Size size = config.getTargetVideoSize();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (connectionListener != null) connectionListener.onOpenConnectionResult(ok ? 0 : 1);
                if (ok && videoChangeListener != null) videoChangeListener.onVideoSizeChanged(size.getWidth(), size.getHeight());
            }
        });
    }

    public void stopStreaming() {
        if (!streaming) return;
        streaming = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (connectionListener != null) connectionListener.onCloseConnectionResult(0);
            }
        });
    }

    public void setOnlyRecord(boolean onlyRecord, String path) {
        this.onlyRecord = onlyRecord;
        recordPath = path;
    }

    public void setRecordEventHandler(SrsMp4Muxer.EventHandler handler) {
        muxer.setEventHandler(handler);
    }

    public void startRecord(String path) {
        recordPath = path;
        muxer.record(path);
    }

    public void stopRecord() {
        muxer.stop();
    }

    public void destroy() {
        stopStreaming();
        stopRecord();
        stopPreview(true);
        hardVideoFilter = null;
    }
}
