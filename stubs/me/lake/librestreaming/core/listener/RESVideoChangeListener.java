// Stand-in for librestreaming's RESVideoChangeListener (library not served): the pushed video size.
package me.lake.librestreaming.core.listener;

public interface RESVideoChangeListener {
    void onVideoSizeChanged(int width, int height);
}
