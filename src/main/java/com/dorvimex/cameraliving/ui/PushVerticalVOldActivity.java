/*
 * Runs a live camera push screen: the user previews the camera, picks a bitrate and resolution
 * level and an orientation, then asks the presenter to create a live task and streams over RTMP
 * through SrsPublisher. initWidget builds the setting lists from the PrepareTask in the launching
 * intent, and initData creates the publisher and starts the camera. The presenter's view callback
 * showContent receives the CreateTask, reveals the control bar, runs a countdown and then
 * publishes to the task's input address. myHandler drives the elapsed-time clock and the reconnect
 * attempts, giving up after six. The headset button toggles listening to the talk audio through
 * the presenter, AudioPlayService and ListenHeartService, and stopTask tears everything down.
 */
package com.dorvimex.cameraliving.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.camera.opengles.CameraView;
import com.dorvimex.camera.opengles.SrsEncodeHandler;
import com.dorvimex.camera.opengles.SrsFlvMuxer;
import com.dorvimex.camera.opengles.SrsPublisher;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.DefinitionAdapter;
import com.dorvimex.cameraliving.adapter.OritentationAdapter;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.CheckTask;
import com.dorvimex.cameraliving.beans.CreateTask;
import com.dorvimex.cameraliving.beans.DefinitionItem;
import com.dorvimex.cameraliving.beans.OrientationItem;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.presenter.PushPresenter;
import com.dorvimex.cameraliving.presenter.contract.PushContract;
import com.dorvimex.cameraliving.service.AudioPlayService;
import com.dorvimex.cameraliving.service.HeartService;
import com.dorvimex.cameraliving.service.ListenHeartService;
import com.dorvimex.cameraliving.util.Constance;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.StopTalkUtil;
import com.dorvimex.cameraliving.util.SystemUtil;
import com.seu.magicfilter.utils.MagicFilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the publisher's encode and connection listener, since
 * initData passes this to both setEncodeHandler and setConnectStatusListener.
 */
public class PushVerticalVOldActivity extends
        BaseActivity<PushPresenter> implements PushContract.View, SrsEncodeHandler.SrsEncodeListener, View.OnClickListener, SrsFlvMuxer.MuxerLister {


    @BindView(R.id.activity_push_vertical)
    RelativeLayout activityPushVertical;
    @BindView(R.id.glsurfaceview_camera)
    CameraView glsurfaceviewCamera;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;
    @BindView(R.id.shootmode)
    TextView shootmode;
    @BindView(R.id.definition)
    TextView definition;
    @BindView(R.id.definition_recycler)
    RecyclerView mRecyclerViewDefinition;
    @BindView(R.id.shoot_mode_recycler)
    RecyclerView mRecyclerViewOritentionMode;
    @BindView(R.id.push_control_mask)
    RelativeLayout pushControlMask;
    @BindView(R.id.push_setting_layout)
    RelativeLayout pushSettingLayout;
    @BindView(R.id.push_control_layout)
    LinearLayout pushControlLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.start_goto_living)
    Button startGotoLiving;
    @BindView(R.id.tv_agree_clause)
    TextView tvAgreeClause;
    @BindView(R.id.close_this)
    ImageView closeThis;
    @BindView(R.id.push_countdown_tx)
    TextView pushCountdownTx;

    //控制操作图标
    TextView push_controll_time;
    ImageView push_controll_camera;
    ImageView push_controll_status;
    ImageView push_controll_mic;
    ImageView push_controll_lightning;
    TextView push_controll_netspeed;
    ImageView push_controll_phone;
    RelativeLayout stop_finished;

    AudioManager audioManager;
    /**
     * Set by showContent; while it is null, obtainTaskId returns an empty string and
     * soundToggleSuccess will not start playback.
     */
    CreateTask mTask;
    protected BaseRecyclerAdapter<DefinitionItem> mDefAdapter;
    protected BaseRecyclerAdapter<OrientationItem> mOriAdapter;
    ViewStub stubVertical;
    ViewStub stubHorizon;

    /**
     * Index into mMagicFilterTypes; initData applies the filter at this index, and index 0 is
     * NONE.
     */
    int mCurMagicFilter = 0;
    /**
     * Counts reconnect attempts made by handler message 1211; connected() resets it to 0, and once
     * it reaches 6 the handler ends the push.
     */
    int reConnectTimes = 0;
    MagicFilterType[] mMagicFilterTypes = new MagicFilterType[]{
            MagicFilterType.NONE,
            MagicFilterType.COOL,
            MagicFilterType.BEAUTY,
            MagicFilterType.EVERGREEN,
            MagicFilterType.NOSTALGIA,
            MagicFilterType.ROMANCE
    };


    private SrsPublisher mPublisher;

    /**
     * Preview size handed to setPreviewResolution, given in landscape order (1280 wide, 720 high).
     */
    int screenWidth = 1280;
    int screenHeight = 720;
    private String rtmpUrl = "";
    private PrepareTask mPrepared = null;

    /**
     * Seconds elapsed since publishing began; each TIME_STAMP message adds one, and
     * Constance.updateTime formats the value for push_controll_time.
     */
    int time = 0;

    /**
     * Message code for the one-second clock tick; the delay of 1000 ms passed with it is a
     * separate literal.
     */
    private final static int TIME_STAMP = 1000;

    /**
     * Kept in portrait order (width not larger than height); landscape paths swap the pair when
     * they pass it to setOutputResolution.
     */
    private int mOutResolutionWidth = 720, mOutResolutionHeight = 1280;


    /**
     * Video bitrate in kbps, multiplied by 1000 for setvBitrate; 600 is also the fallback when a
     * level's rate does not parse.
     */
    private int mRate = 600;

    @Override
    public boolean isQuickly() {
        return false;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_push_vertical;
    }

    @Override
    protected void initInject() {
        mPresenter = new PushPresenter(mRetrofitHelper);
    }

    @Override
    public void reflushUi() {

    }


    /**
     * Filled in initWidget and copied into the adapters with addAll; the adapters' own lists are
     * what later clicks change.
     */
    private List<OrientationItem> orientationItems = new ArrayList<>();
    private List<DefinitionItem> definitionItems = new ArrayList<>();

    /**
     * Handles the listening service's result broadcast: an extra "listenning" of 1 means listening
     * started; any other value, including a missing extra, which reads as 0, shows a tip and
     * clicks the headset button so onClick toggles listening back.
     */
    private BroadcastReceiver imListenningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dorvimex.imservice.play.broadcast")) {
                LLog.error("imListenningReceiver=====");
                int count = intent.getIntExtra("listenning", 0);
                if (count == 1) {
                    tips(getString(R.string.listen_success));
                } else {
                    tips(getString(R.string.none_listener));
                    push_controll_phone.callOnClick();
                }
            }
        }
    };
    /**
     * Guards both registration and unregistration so the receiver is never registered twice or
     * unregistered when absent; unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    private boolean isListenRegister = false;

    /**
     * Starts ListenHeartService with room, status 1 and user extras, then registers
     * imListenningReceiver; it is synchronized with unRegisterListen so the flag and the receiver
     * stay consistent.
     */
    private synchronized void registerListen() {
        if (!isListenRegister) {
            LLog.error("imListenningReceiver===registerListen==");
            UserInfo user = AppContext.getInstance().getUserInfo();
            Intent intent = new Intent(getBaseContext(), ListenHeartService.class);
            intent.putExtra("typr", 100);
            intent.putExtra("roomId", getRoomId());
            intent.putExtra("status", 1);
            intent.putExtra("username", user.getLogin_name());
            intent.putExtra("userpic", user.getUser_pic());
            startService(intent);
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("com.dorvimex.imservice.play.broadcast");
            registerReceiver(imListenningReceiver, intentfilter);
            isListenRegister = true;
        }
    }

    /**
     * Mirror of registerListen: it stops ListenHeartService with status 0 extras and then drops
     * the receiver, doing nothing when listening was never registered.
     */
    private synchronized void unRegisterListen() {
        if (isListenRegister) {
            LLog.error("imListenningReceiver===unRegisterListen==");
            UserInfo user = AppContext.getInstance().getUserInfo();
            Intent intent = new Intent(getBaseContext(), ListenHeartService.class);
            intent.putExtra("typr", 101);
            intent.putExtra("roomId", getRoomId());
            intent.putExtra("status", 0);
            intent.putExtra("username", user.getLogin_name());
            intent.putExtra("userpic", user.getUser_pic());
            stopService(intent);
            unRegisterListenBroadcastReceiver();
        }
    }

    /**
     * Unregisters only the receiver and leaves the service alone; onDestroy uses it so a destroyed
     * activity does not leak the receiver.
     */
    private void unRegisterListenBroadcastReceiver() {
        if (isListenRegister) {
            unregisterReceiver(imListenningReceiver);
            isListenRegister = false;
        }
    }

    /**
     * Presenter callback after a talk-sound toggle: status 1 starts AudioPlayService with type 0
     * and the task's talk URL, lights the headset icon and registers listening, but only once
     * mTask exists; any other status sends type 1 to the same service, dims the icon and
     * unregisters.
     */
    @Override
    public void soundToggleSuccess(int status) {

        if (status == 1) {
            AppContext.getInstance().setError("直播页面开始收听声音");
        } else {
            AppContext.getInstance().setError("直播页面结束收听声音");
        }

        if (status == 1) {
            if (mTask != null) {
                Intent intent = new Intent(getBaseContext(), AudioPlayService.class);
                intent.putExtra("type", 0);
                intent.putExtra("path", mTask.getTalk_url());
                LLog.error("soundToggleSuccess====PLAY==" + mTask.getTalk_url());
                startService(intent);
                push_controll_phone.setImageResource(R.mipmap.living_headset_img_on);
                registerListen();
            }
        } else {
            LLog.error("soundToggleSuccess==STOP==");
            Intent intent = new Intent(getBaseContext(), AudioPlayService.class);
            intent.putExtra("type", 1);
            startService(intent);
            push_controll_phone.setImageResource(R.mipmap.living_headset_img);
            unRegisterListen();
        }
    }


    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void getOssConfigSuccess(OssConfig ossConfig) {

    }

    @Override
    public void getOssConfigFail() {

    }

    /**
     * Keeps the screen on while streaming and hides the navigation bar in immersive mode, applying
     * both to the window before super.onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
        super.onCreate(savedInstanceState);

    }

    /**
     * Leaves the microphone unmuted and the speakerphone off for capture, and requires the
     * launching intent to carry extras, because the PrepareTask under EntityData.PREPARETASK
     * supplies the clarity levels and the room and channel ids.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);


        mPrepared = getIntent().getExtras().getParcelable(EntityData.PREPARETASK);
        stubVertical = (ViewStub) findViewById(R.id.stub_vertical);
        stubHorizon = (ViewStub) findViewById(R.id.stub_vertical);

        definitionItems.clear();
        if (null != mPrepared) {
            // Each clarity entry becomes one definition item; for example, rate "800" displays as
            // "800kbps". Only index 2 starts enabled, so with fewer than three entries none is
            // selected, and enabling it changes only the display, since mRate and the output size
            // keep their field defaults until an item is clicked.
            List<PrepareTask.ClarityEntity> clarityEntities = mPrepared.getClarity();
            if (clarityEntities.size() > 0) {
                for (int i = 0; i < clarityEntities.size(); i++) {
                    DefinitionItem item = new DefinitionItem();
                    item.setTitle(clarityEntities.get(i).getTitle());
                    item.setDefinition(clarityEntities.get(i).getRate() + "kbps");
                    item.setRate(clarityEntities.get(i).getRate());
                    item.setResolution(clarityEntities.get(i).getResolution());
                    if (i == 2) { //默认选中第三档
                        item.setEnable(true);
                    } else {
                        item.setEnable(false);
                    }
                    definitionItems.add(item);
                }
            }
        }

        // Position 0 is landscape and position 1 is portrait, matching the cases in
        // setOrientation; portrait starts enabled, but initData then calls setOrientation(0),
        // which flips the selection to landscape.
        orientationItems.clear();
        OrientationItem landscapeItem = new OrientationItem();
        landscapeItem.setTitle("横屏");
        landscapeItem.setEnable(false);
        orientationItems.add(landscapeItem);

        OrientationItem portraitItem = new OrientationItem();
        portraitItem.setTitle("竖屏");
        portraitItem.setEnable(true);
        orientationItems.add(portraitItem);
        mOriAdapter = new OritentationAdapter(getBaseContext(), 0);
        mDefAdapter = new DefinitionAdapter(getBaseContext(), 0);


        //清晰度
        mRecyclerViewDefinition.setLayoutManager(getLayoutManager());
        mDefAdapter.addAll(definitionItems);
        mRecyclerViewDefinition.setAdapter(mDefAdapter);
        // Marks only the clicked level as enabled and applies it to the publisher; for example, a
        // rate of "800" sets mRate to 800 and the video bitrate to 800000, and non-numeric text
        // falls back to 600.
        mDefAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                for (int i = 0; i < mDefAdapter.getCount(); i++) {
                    DefinitionItem item = mDefAdapter.getItem(i);
                    if (i == position) {
                        item.setEnable(true);
                        mDefAdapter.replaceItem(i, item);

                        LLog.error("item===========" + item.getRate() + "=======" + item.getDefinition());
                        try {
                            mRate = Integer.parseInt(item.getRate());
                        } catch (Exception e) {
                            mRate = 600;
                        }
                        mPublisher.setvBitrate(mRate * 1000);

                        try {
                            // Resolution text is split on "*": "1280*720" gives 1280 and 720,
                            // which are swapped to 720 by 1280 so width stays the smaller value,
                            // and a landscape screen then outputs 1280 by 720. Other formats keep
                            // the previous size, and parse errors are swallowed by the catch.
                            String str = item.getResolution();
                            String[] res = str.split("\\*");
                            if (res.length == 2) {
                                mOutResolutionWidth = Integer.parseInt(res[0]);
                                mOutResolutionHeight = Integer.parseInt(res[1]);
                            }

                            if (mOutResolutionWidth > mOutResolutionHeight) {
                                int temp = mOutResolutionWidth;
                                mOutResolutionWidth = mOutResolutionHeight;
                                mOutResolutionHeight = temp;
                            }

                            if (mPresenter.isLandScape(PushVerticalVOldActivity.this)) {
                                mPublisher.setOutputResolution(mOutResolutionHeight, mOutResolutionWidth);
                            } else {
                                mPublisher.setOutputResolution(mOutResolutionWidth, mOutResolutionHeight);
                            }
                        } catch (Exception e) {

                        }

                    } else {
                        item.setEnable(false);
                        mDefAdapter.replaceItem(i, item);
                    }
                }
            }
        });

        //横竖屏切换
        mRecyclerViewOritentionMode.setLayoutManager(getLayoutManager());
        mOriAdapter.addAll(orientationItems);
        mRecyclerViewOritentionMode.setAdapter(mOriAdapter);
        // Position 0 is landscape and position 1 is portrait, the same indices setOrientation
        // switches on.
        mOriAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                setOrientation(position);
            }
        });


    }


    /**
     * Adjusts the setting panel, then reconfigures the publisher only when the requested
     * orientation differs from the current one. Landscape uses a 20dp top margin and padding of
     * 10dp vertical and 20dp horizontal, while portrait uses a 60dp margin and 20dp padding on
     * every side.
     */
    private void setOrientation(int position) {
        LLog.error("横竖屏切换");
        int padding = SystemUtil.dp2px(getApplicationContext(), 10);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) definition.getLayoutParams();
        if (position == 0) { //横屏
            params.topMargin = SystemUtil.dp2px(getApplicationContext(), 20);
            pushSettingLayout.setPadding(padding * 2, padding, padding * 2, padding);
        } else {
            params.topMargin = SystemUtil.dp2px(getApplicationContext(), 60);
            pushSettingLayout.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        }
        definition.setLayoutParams(params);

        // Items are replaced without notification and the adapter is refreshed once after the
        // loop, rather than once for each item.
        List<OrientationItem> list = mOriAdapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            OrientationItem temp = list.get(i);
            if (i == position) {
                list.get(i).setEnable(true);
                mOriAdapter.replaceItemNotNotify(i, temp);
            } else {
                list.get(i).setEnable(false);
                mOriAdapter.replaceItemNotNotify(i, temp);
            }
        }
        mOriAdapter.notifyDataSetChanged();

        // Landscape swaps the stored size, so 720 by 1280 becomes 1280 by 720 with preview
        // rotation 0; portrait restores 720 by 1280 with rotation 90 before requesting the screen
        // orientation.
        switch (position) {
            case 0:
                if (!mPresenter.isLandScape(this)) {
                    Log.e("", "mOutResolutionWidth===" + mOutResolutionWidth + "===mOutResolutionHeight==" + mOutResolutionHeight);
                    mPublisher.setOutputResolution(mOutResolutionHeight, mOutResolutionWidth);
                    mPublisher.setPreviewRotation(0);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 1:
                if (mPresenter.isLandScape(this)) {
                    Log.e("", "mOutResolutionWidth===" + mOutResolutionWidth + "===mOutResolutionHeight==" + mOutResolutionHeight);
                    mPublisher.setPreviewRotation(90);
                    mPublisher.setOutputResolution(mOutResolutionWidth, mOutResolutionHeight);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }


    /**
     * rtmpUrl gets an initial value here that showContent replaces with the task's input address.
     * The publisher draws into the bound camera view, starts with a 1280 by 720 preview and 720 by
     * 1280 output, applies the current filter, and ends in landscape through setOrientation(0).
     */
    @Override
    protected void initData() {
        super.initData();

        rtmpUrl = "rtmp://203.0.113.10/live/test";
        mPublisher = new SrsPublisher((CameraView) findViewById(R.id.glsurfaceview_camera));
        mPublisher.setEncodeHandler(new SrsEncodeHandler(this));
        mPublisher.setConnectStatusListener(this);
        mPublisher.setPreviewResolution(screenWidth, screenHeight);
        mPublisher.setOutputResolution(mOutResolutionWidth, mOutResolutionHeight);
        mPublisher.startCamera();
        mPublisher.switchCameraFilter(mMagicFilterTypes[mCurMagicFilter]);
        setOrientation(0);
    }

    /**
     * Returns a new four-column grid on every call, because a LayoutManager can be attached to
     * only one RecyclerView and both setting lists need their own.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 4);
    }


    @Override
    public void onNetworkWeak() {


    }

    @Override
    public void onNetworkResume() {


    }

    /**
     * Stops the countdown while the activity is hidden; onResume restarts it from its full length
     * when the countdown text is still showing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {

    }

    /**
     * ButterKnife routes the four bound ids here, and showContent sets this activity as listener
     * on the control-bar views, so one switch handles both sets of buttons.
     */
    @Override
    @OnClick({R.id.close_this, R.id.start_goto_living, R.id.switch_camera, R.id.tv_agree_clause})
    public void onClick(View v) {

        switch (v.getId()) {

            // The icon reads the mute state back after switching, so it always shows what the
            // publisher actually holds.
            case R.id.push_controll_mic:

                mPublisher.switchMute();
                if (mPublisher.isMute()) {
                    push_controll_mic.setImageResource(R.mipmap.mic_disable);
                } else {
                    push_controll_mic.setImageResource(R.mipmap.mic);
                }
                break;
            // isClick blocks repeated stop requests while one is pending; stopTask clears it
            // again.
            case R.id.stop_finished:
                if (!isClick) {
                    AppContext.getInstance().setError("点击结束按钮");
                    mPresenter.stopTask();
                    isClick = true;
                }
                break;
            // After switching, facing 1 always shows the flash as off, while facing 0 shows the
            // real flash state; the null check covers switch_camera clicks made before the control
            // bar exists.
            case R.id.switch_camera:
            case R.id.push_controll_camera:
                mPublisher.switchCamera();
                if (push_controll_lightning != null) {
                    if (mPublisher.getFacing() == 1) {
                        push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
                    } else {
                        if (mPublisher.getFlashMode()) {
                            push_controll_lightning.setImageResource(R.mipmap.lightning);
                        } else {
                            push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
                        }
                    }
                }
                break;

            // Stops the camera and closes the screen; onDestroy then stops HeartService and
            // unregisters the receivers.
            case R.id.close_this:
                mPublisher.stopCamera();
                AppContext.getInstance().setError("主动结束任务");
                if (!isFinishing()) {
                    finish();
                }
                break;
            // Asks the presenter to create the live task; showContent is the view callback that
            // receives the resulting CreateTask.
            case R.id.start_goto_living:
                LLog.error("====PUSH====start_goto_living==");
                mPresenter.createTask(false);
                break;
            case R.id.tv_agree_clause:
                toTarget(ClauseActivity.class);
                break;
            // Flash is toggled only for facing 0, and the icon is set from getFlashMode
            // afterwards; any other facing shows a tip and the off icon.
            case R.id.push_controll_lightning:
                if (mPublisher.getFacing() == 0) {
                    if (mPublisher.getFlashMode()) {
                        mPublisher.setFlashMode(false);
                    } else {
                        mPublisher.setFlashMode(true);
                    }
                    if (mPublisher.getFlashMode()) {
                        push_controll_lightning.setImageResource(R.mipmap.lightning);
                    } else {
                        push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
                    }
                } else {
                    tips(getString(R.string.no_open_light));
                    push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
                }
                break;
            // A room_id of "0" in AppContext starts listening at once. When another room holds the
            // talk, StopTalkUtil stops it first, and starting listening runs on onError or
            // onCompleted but not on onSuccess. When this room already holds it, the toggle stops
            // listening.
            case R.id.push_controll_phone:

                if (AppContext.getInstance().room_id.equals("0")) {
                    mPresenter.talkSoundToggle(1);
                    break;
                }

                if (!AppContext.getInstance().room_id.equals(getRoomId())) {
                    StopTalkUtil.getInstance().setStopTalkListener(new StopTalkUtil.StopTalkListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            mPresenter.talkSoundToggle(1);
                        }

                        @Override
                        public void onCompleted() {
                            mPresenter.talkSoundToggle(1);
                        }
                    });
                    StopTalkUtil.getInstance().stopTalk();
                } else {
                    if (AppContext.getInstance().room_id.equals(getRoomId())) {
                        mPresenter.talkSoundToggle(0);
                    }
                }

                break;
        }
    }

    /**
     * Concatenating with "" turns the room id into a String; mPrepared must be set, which
     * initWidget does from the intent.
     */
    @Override
    public String getRoomId() {
        return "" + mPrepared.getRoom_id();
    }

    @Override
    public String getChannelId() {
        return "" + mPrepared.getChannel_id();
    }

    @Override
    public String obtainTaskId() {
        return null == mTask ? "" : mTask.getTask_id();
    }

    @Override
    public void speedCheck(CreateTask createTask) {

    }

    /**
     * Inflates the horizontal or vertical control bar according to the orientation at the time of
     * the call. A ViewStub can be inflated only once, so this callback is expected once per
     * activity, and the findViewById lookups work only after inflation.
     */
    @Override
    public void showContent(CreateTask createTask) {
        LLog.error("====PUSH====showContent==");
        mTask = createTask;
        if (mPresenter.isLandScape(this)) {
            stubHorizon.inflate();
        } else {
            stubVertical.inflate();
        }

        push_controll_time = (TextView) findViewById(R.id.push_controll_time);
        push_controll_camera = (ImageView) findViewById(R.id.push_controll_camera);
        push_controll_status = (ImageView) findViewById(R.id.push_controll_status);
        push_controll_mic = (ImageView) findViewById(R.id.push_controll_mic);
        push_controll_lightning = (ImageView) findViewById(R.id.push_controll_lightning);
        push_controll_netspeed = (TextView) findViewById(R.id.push_controll_netspeed);
        push_controll_phone = (ImageView) findViewById(R.id.push_controll_phone);
        stop_finished = (RelativeLayout) findViewById(R.id.stop_finished);

        push_controll_camera.setOnClickListener(this);
        push_controll_lightning.setOnClickListener(this);
        push_controll_mic.setOnClickListener(this);
        stop_finished.setOnClickListener(this);
        push_controll_phone.setOnClickListener(this);
        // Shows the control mask and hides the setting panel, so levels and orientation can no
        // longer be changed once the task exists.
        pushControlMask.setVisibility(View.VISIBLE);
        pushSettingLayout.setVisibility(View.GONE);


        // If no task arrived, the control bar is still shown but no countdown or stream starts.
        if (null != mTask) {

            rtmpUrl = mTask.getInput();

            AppContext.getInstance().setError("导播说话地址：" + rtmpUrl);
            if (AppContext.getInstance().room_id.equals(getRoomId())) {
                push_controll_phone.setImageResource(R.mipmap.living_headset_img_on);
            }
            LLog.error("====PUSH====showContent==rtmpUrl===" + rtmpUrl);
            // With an address, the visible countdown text is also the flag onResume checks, and
            // HeartService is started with type 0; an empty address only records the error and
            // shows a tip.
            if (!TextUtils.isEmpty(rtmpUrl)) {
                //倒计时结束后开始推流
                timer.start();
                pushCountdownTx.setVisibility(View.VISIBLE);
                Intent intent = new Intent(getBaseContext(), HeartService.class);
                intent.putExtra("type", 0);
                startService(intent);
            } else {
                AppContext.getInstance().setError(getString(R.string.rtmp_null));
                tips(getString(R.string.rtmp_null));
            }

        }

        //更新UI
        if (mPublisher.isMute()) {
            push_controll_mic.setImageResource(R.mipmap.mic_disable);
        } else {
            push_controll_mic.setImageResource(R.mipmap.mic);
        }

        if (mPublisher.getFacing() == 0) {
            if (mPublisher.getFlashMode()) {
                push_controll_lightning.setImageResource(R.mipmap.lightning);
            } else {
                push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
            }
        } else {
            push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
        }


    }

    /**
     * Presenter callback that ends the push: it stops HeartService, clears queued clock and
     * reconnect messages so none fire against a stopped publisher, stops camera and publishing,
     * clears isClick and closes the screen.
     */
    @Override
    public void stopTask() {
        Intent intent = new Intent(getBaseContext(), HeartService.class);
        intent.putExtra("type", 1);
        stopService(intent);

        removeAllMeg();
        mPublisher.stopCamera();
        mPublisher.stopPublish();
        isClick = false;
        AppContext.getInstance().setError("停止任务");
        finish();
    }


    /**
     * Counts 5.5 s in 500 ms ticks and shows whole seconds left; for example, 4990 ms remaining
     * shows "4". A tick below 900 ms posts message 2000 after 500 ms to hide the text near the
     * end.
     */
    CountDownTimer timer = new CountDownTimer(5500, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            pushCountdownTx.setText((millisUntilFinished % 5500) / 1000 + "");
            LLog.error("millisUntilFinished=====" + millisUntilFinished);
            if (millisUntilFinished < 900) {
                myHandler.sendEmptyMessageDelayed(2000, 500);
            }
        }

        // Hides the countdown, starts the elapsed-time clock one second later, then connects and
        // starts publishing to the task address.
        @Override
        public void onFinish() {
            pushCountdownTx.setVisibility(View.GONE);
            myHandler.sendEmptyMessageDelayed(TIME_STAMP, 1000);
            if (!TextUtils.isEmpty(rtmpUrl)) {
                mPublisher.connect1(rtmpUrl);
                mPublisher.startPublish(rtmpUrl);
            }
        }
    };

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * activity, the main thread, which lets it touch views directly.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The tick reschedules itself each second, so the clock keeps running until
            // removeAllMeg removes TIME_STAMP.
            if (msg.what == TIME_STAMP) {
                time = time + 1;
                push_controll_time.setText(Constance.updateTime(time));
                sendEmptyMessageDelayed(TIME_STAMP, 1000);
            } else if (msg.what == 1211) {
                if (reConnectTimes >= 6) {
                    stop_finished.performClick();
                    AppContext.getInstance().setError("超过重连次数，退出推流界面");
                } else {
                    try {
                        mPublisher.connect1(rtmpUrl);
                        reConnectTimes++;
                        if (reConnectTimes < 6) {
                            AppContext.getInstance().setError("正在第" + reConnectTimes + "次重连");
                            tips("正在第" + reConnectTimes + "次重连");
                        }
                    } catch (Exception e) {
                        AppContext.getInstance().setError("视频Rtmp链接失败:" + e.getMessage());
                    }
                }
            } else if (msg.what == 2000) {
                if (null != pushCountdownTx) {
                    pushCountdownTx.setVisibility(View.GONE);
                }
            }

        }

    };

    /**
     * Set when an end request is sent from stop_finished and cleared in stopTask.
     */
    boolean isClick = false;


    /**
     * Drops every queued message with the listed codes, including the self-repeating clock tick
     * and any pending reconnect.
     */
    private void removeAllMeg() {
        myHandler.removeMessages(TIME_STAMP);
        myHandler.removeMessages(1211);
        myHandler.removeMessages(10020);
        myHandler.removeMessages(1015);
        myHandler.removeMessages(2000);
    }


    /**
     * Only logs the new orientation; the publisher is reconfigured in setOrientation instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LLog.error("=====savedInstanceState===onConfigurationChanged======" + newConfig.orientation);

    }

    /**
     * Each broadcast with this action makes the activity report a heartbeat with status 1 through
     * the presenter.
     */
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dorvimex.imservice.broadcast")) {


                LLog.error("HeartBeatCallBack=====BroadcastReceiver=====");
                sendHeartBeatPacket(1);

            }
        }
    };

    /**
     * Called from onResume; the matching unRegister runs in onDestroy.
     */
    private void register() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.dorvimex.imservice.broadcast");
        registerReceiver(imReceiver, intentfilter);
    }

    private void unRegister() {
        unregisterReceiver(imReceiver);
    }

    /**
     * Registers the heartbeat receiver and the net-speed updates, and restarts the countdown from
     * its full length if it was showing when the screen was left.
     */
    @Override
    protected void onResume() {
        super.onResume();
        register();
        mPresenter.registerNetSpeed(getApplicationContext());
        if (pushCountdownTx.getVisibility() == View.VISIBLE) {
            timer.start();
        }
    }

    /**
     * Net-speed updates and the countdown pause while the screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.unRegisterNetSpeed();
        timer.cancel();
    }

    /**
     * Stops HeartService, clears queued handler messages and releases both receivers; the
     * listening receiver is released only if it was registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(getBaseContext(), HeartService.class);
        intent.putExtra("type", 1);
        stopService(intent);
        removeAllMeg();
        unRegister();
        unRegisterListenBroadcastReceiver();
    }

    /**
     * Forwards the heartbeat status to the presenter.
     */
    public void sendHeartBeatPacket(int status) {
        mPresenter.heartBeat(status);
    }

    /**
     * Removing any pending 1211 before posting makes repeated reconnect callbacks within 1.2 s
     * collapse into a single attempt.
     */
    @Override
    public void reConnected() {
        myHandler.removeMessages(1211);
        myHandler.sendEmptyMessageDelayed(1211, 1200);
        AppContext.getInstance().setError("重连中......");
    }

    /**
     * A successful connection resets the attempt count, so the six-attempt limit applies to each
     * drop separately.
     */
    @Override
    public void connected() {
        reConnectTimes = 0;
    }

    @Override
    public void showCheckTask(CheckTask checkTask) {

    }

    /**
     * Only the speed text is shown; the view is null until showContent inflates the control bar,
     * hence the check.
     */
    @Override
    public void showNetSpeed(String speed, int standardDivSpeed, int avg) {
        if (null != push_controll_netspeed) {
            push_controll_netspeed.setText(speed);
        }
    }
}
