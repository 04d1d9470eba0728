// Stand-in for the PLDroid player SDK's PLVideoView (not served): a view that plays a path through
// the stand-in PLMediaPlayer, keeping its options, aspect ratio and the listeners the code sets.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoView extends FrameLayout {
    private final PLMediaPlayer player;
    private int displayAspectRatio;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new PLMediaPlayer(context, new AVOptions());
    }

    public void setAVOptions(AVOptions options) {
        player.setAVOptions(options);
    }

    /**
     * This stub only keeps the ratio and draws nothing, while the SDK's view scales the rendered
     * video by it.
     */
    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener l) {
        player.setOnPreparedListener(l);
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) {
        player.setOnInfoListener(l);
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) {
        player.setOnErrorListener(l);
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener(l);
    }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l);
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener l) {
        player.setOnVideoSizeChangedListener(l);
    }

    public void setVideoPath(String path) {
        player.setDataSource(path);
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stopPlayback() {
        player.stop();
    }
}
