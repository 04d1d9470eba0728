/*
 * Plays one fixed local MP4 file in a PLVideoView when the start image is tapped. onCreate binds
 * the views with ButterKnife and makes the activity the start image's click listener. Each tap
 * stops playback, runs initplayer and hides the background and start images. initplayer applies
 * the AVOptions from setOptions and the two listeners only on its first call, then sets the video
 * path every time. Because start-on-prepared is set to 0, playback begins only when the prepared
 * listener calls start().
 */
package com.dorvimex.cameraliving.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.util.LLog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.view_super_player)
    PLVideoView player;
    @BindView(R.id.view_player_bg)
    ImageView view_player_bg;
    @BindView(R.id.view_player_start)
    ImageView view_player_start;


    private String url;

    /**
     * Passed to the player as the live-streaming option; while it is 1, setOptions also adds
     * delay-optimization.
     */
    private int mIsLiveStreaming = 1;
    /**
     * Becomes true after the first initplayer call, so options and listeners are applied once and
     * later taps only set the path again.
     */
    boolean isInitPlayer = false;

    /**
     * Returning false reports every info event as not handled.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {

            return false;
        }
    };
    boolean isPlayError = false;
    private PLMediaPlayer.OnPreparedListener mOnPreparedListenerListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer) {

            // Needed because setOptions sets start-on-prepared to 0, so the player waits after
            // preparing; without this call nothing would play.
            plMediaPlayer.start();

            isPlayError = false;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);


        view_player_start.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Stops the current playback before the path is set again, so a second tap starts the same
        // file from the beginning.
        player.stopPlayback();

        url = "file:///storage/emulated/0/pgcFly/living/25039110.mp4";
        initplayer();
        view_player_bg.setVisibility(View.GONE);
        view_player_start.setVisibility(View.GONE);

    }


    private void initplayer() {

        if (!isInitPlayer) {
            // Options are applied before setVideoPath further down opens the source; the 0 is
            // passed straight through as the mediacodec option.
            setOptions(0);
            player.setDisplayAspectRatio(1);
            player.setOnInfoListener(mOnInfoListener);

            player.setOnPreparedListener(mOnPreparedListenerListener);

            isInitPlayer = true;
        }

        LLog.error("url==" + url);
        player.setVideoPath(url);


    }

    private void setOptions(int codecType) {
        AVOptions options = new AVOptions();

        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        // 30 * 1024 gives a probe size of 30720.
        options.setInteger("probesize",
                30 * 1024);

        options.setInteger("live-streaming", mIsLiveStreaming);
        if (mIsLiveStreaming == 1) {
            options.setInteger("delay-optimization", 1);
        }

        options.setString("fflags", "nobuffer");

        // initplayer always passes 0 here.
        options.setInteger("mediacodec", codecType);

        // whether start play automatically after prepared, default value is 1
        options.setInteger("start-on-prepared", 0);

        player.setAVOptions(options);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback after the superclass has run its own destroy handling.
        player.stopPlayback();
    }

}
