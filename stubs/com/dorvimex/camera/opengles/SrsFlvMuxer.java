// Stand-in for the dorvimex camera library's SrsFlvMuxer (not served): the RTMP/FLV muxer as a plain
// device. No network: an rtmp:// address "connects" and is reported to its MuxerLister.
package com.dorvimex.camera.opengles;

import android.net.Uri;

import java.io.IOException;

public class SrsFlvMuxer {
    public interface MuxerLister {
        void reConnected();

        void connected();
    }

    private MuxerLister listener;
    private volatile boolean exit;
    private volatile boolean connected;
    private String url;

    public void setmListener(MuxerLister listener) {
        this.listener = listener;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public void connect2Audio(String url) throws IOException {
        if (url == null || !url.startsWith("rtmp://") || Uri.parse(url).getHost() == null) {
            throw new IOException("bad rtmp url: " + url);
        }
        this.url = url;
        connected = true;
        if (listener != null) listener.connected();
    }

    public void start(String url) throws IOException {
        if (!connected || !url.equals(this.url)) connect2Audio(url);
    }

    public boolean isConnected() {
        return connected && !exit;
    }

    public void stop() {
        connected = false;
        url = null;
    }
}
