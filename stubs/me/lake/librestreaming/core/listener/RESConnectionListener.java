// Stand-in for librestreaming's RESConnectionListener (library not served): RTMP connection events.
package me.lake.librestreaming.core.listener;

public interface RESConnectionListener {
    void onOpenConnectionResult(int result);

    void onWriteError(int errno);

    void onCloseConnectionResult(int result);

    void onNetStatus(int frameNumber, long jitter);
}
