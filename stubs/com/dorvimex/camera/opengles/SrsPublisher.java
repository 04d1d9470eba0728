// Stand-in for the dorvimex camera library's SrsPublisher (not served): camera + encoder + RTMP
// publisher as a plain device. Keeps the resolutions, bitrate, filter and camera state it is given
// and connects through SrsFlvMuxer, which reports to the connect-status listener (no network).
package com.dorvimex.camera.opengles;

import android.hardware.Camera;

import com.seu.magicfilter.utils.MagicFilterType;

import java.io.IOException;

public class SrsPublisher {
    private final CameraView cameraView;
    private final SrsFlvMuxer muxer = new SrsFlvMuxer();
    private SrsFlvMuxer.MuxerLister connectListener;
    private SrsEncodeHandler encodeHandler;
    private MagicFilterType filterType = MagicFilterType.NONE;
    private int previewWidth, previewHeight, outputWidth, outputHeight, previewRotation, vBitrate;
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean cameraOn, mute, flash;

    public SrsPublisher(CameraView view) {
        cameraView = view;
    }

    public void setEncodeHandler(SrsEncodeHandler handler) {
        encodeHandler = handler;
    }

    public void setConnectStatusListener(SrsFlvMuxer.MuxerLister listener) {
        connectListener = listener;
        muxer.setmListener(listener);
    }

    public void setPreviewResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setOutputResolution(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setPreviewRotation(int rotation) {
        previewRotation = rotation;
    }

    public void setvBitrate(int bitrate) {
        vBitrate = bitrate;
    }

    /**
     * This only sets a flag: no camera is opened and nothing reaches the CameraView in this stub,
     * while the library's publisher starts the camera preview.
     */
    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
    }

    public void switchCameraFilter(MagicFilterType type) {
        filterType = type;
    }

    public void switchCamera() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        flash = false;
    }

    public int getFacing() {
        return facing;
    }

    public boolean getFlashMode() {
        return flash;
    }

    public void setFlashMode(boolean on) {
        flash = on && facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void switchMute() {
        mute = !mute;
    }

    public boolean isMute() {
        return mute;
    }

    // a failed connect is reported as a lost connection, so the app retries
    public void connect1(String url) {
        try {
            muxer.setExit(false);
            muxer.connect2Audio(url);
        } catch (IOException e) {
            if (connectListener != null) connectListener.reConnected();
        }
    }

    /**
     * No audio or video is sent in this stub, because a connected muxer only holds the address;
     * the library's publisher starts encoding and streaming to it.
     */
    public void startPublish(String url) {
        if (!muxer.isConnected()) connect1(url);
    }

    public void stopPublish() {
        muxer.setExit(true);
        muxer.stop();
    }
}
