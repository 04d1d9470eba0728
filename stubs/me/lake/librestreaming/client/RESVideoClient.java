// Stand-in for librestreaming's RESVideoClient (library not served): only its slide listener is used.
package me.lake.librestreaming.client;

public class RESVideoClient {
    public interface OnSlideListener {
        void onSlideLeftListener();

        void onSliceRightListener();
    }
}
