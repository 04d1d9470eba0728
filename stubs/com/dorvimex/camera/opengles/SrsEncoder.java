// Stand-in for the dorvimex camera library's SrsEncoder (not served): the audio encoder as a plain
// device; it takes the PCM frames while its muxer is connected, encoding nothing.
package com.dorvimex.camera.opengles;

import android.media.AudioFormat;

public class SrsEncoder {
    public static final int aChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    private final SrsFlvMuxer muxer;
    private boolean started;

    public SrsEncoder(SrsFlvMuxer muxer) {
        this.muxer = muxer;
    }

    public boolean startAudio() {
        started = muxer.isConnected();
        return started;
    }

    public void onGetPcmFrame(byte[] data, int size) {
        // no encoding in the stand-in
    }

    public void stop() {
        started = false;
    }
}
