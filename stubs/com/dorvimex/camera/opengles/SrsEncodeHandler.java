// Stand-in for the dorvimex camera library's SrsEncodeHandler (not served): hands encoder events
// to the SrsEncodeListener it is given.
package com.dorvimex.camera.opengles;

public class SrsEncodeHandler {
    public interface SrsEncodeListener {
        void onNetworkWeak();

        void onNetworkResume();

        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }

    final SrsEncodeListener listener;

    public SrsEncodeHandler(SrsEncodeListener listener) {
        this.listener = listener;
    }
}
