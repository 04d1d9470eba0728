/*
 * Plays a recorded video. The url and title come from the bundle, the title goes on the toolbar,
 * playback starts as soon as the widgets are set up, and onDestroy stops it.
 */
package com.dorvimex.cameraliving.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.presenter.RecordPreviewPresenter;
import com.dorvimex.cameraliving.presenter.contract.RecordPreviewContract;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * 录制视频预览
 */
public class RecordPreviewActivity extends BaseActivity<RecordPreviewPresenter> implements RecordPreviewContract.View {

    @BindView(R.id.video_view)
    PLVideoView videoView;
    private String url;
    private String title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_record_preview;
    }

    @Override
    protected void initInject() {
        mPresenter = new RecordPreviewPresenter(mRetrofitHelper);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The bundle must carry url and title; the player and the toolbar use them as they are.
        url = bundle.getString("url");
        title = bundle.getString("title");
        return super.initBundle(bundle);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setTitle(title);
        toolbar.setRightHide(true);
        // Hides both right-side toolbar items.
        toolbar.setRightTxHide(true);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        videoView.setVideoPath(url);
        // Playback starts at once, with no user action needed.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the base class tears down the screen.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
