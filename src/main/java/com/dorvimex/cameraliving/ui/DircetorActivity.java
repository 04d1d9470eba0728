/*
 * Runs a director screen for one room. It loads the room through a presenter and plays a chosen
 * camera channel's stream in a PLVideoView. It shows a live-duration or start countdown clock, and
 * lets the user start and end the live, listen to a talk-back audio stream, and push microphone
 * audio to the room's talk RTMP input. The push runs off the UI thread: startPush connects an
 * SrsFlvMuxer, startEncoder starts the SrsEncoder and a capture worker that feeds it PCM, and
 * stopPush or onPause tear this down through stopEncoder and stopAudio. Background services send
 * broadcasts that the registered receivers turn into presenter calls, whose results return through
 * the DirectorContract.View callbacks. Busy flags stop repeat taps until the matching callback
 * clears them, and three handlers split the timed work: myHandler for push reconnects, handler for
 * the clock, mHandler for player reconnects.
 */
package com.dorvimex.cameraliving.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorvimex.camera.opengles.SrsEncoder;
import com.dorvimex.camera.opengles.SrsFlvMuxer;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.DircetorDefinitionAdapter;
import com.dorvimex.cameraliving.adapter.DirectorMachineAdapter;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.DefinitionItem;
import com.dorvimex.cameraliving.beans.Dircetor;
import com.dorvimex.cameraliving.beans.DircetorChanneInfo;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.beans.Output;
import com.dorvimex.cameraliving.beans.SwitchSignal;
import com.dorvimex.cameraliving.beans.TalkId;
import com.dorvimex.cameraliving.beans.TalkStatus;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.presenter.DirectorPresenter;
import com.dorvimex.cameraliving.presenter.contract.DirectorContract;
import com.dorvimex.cameraliving.service.AudioPlayService;
import com.dorvimex.cameraliving.service.HeartService;
import com.dorvimex.cameraliving.service.ListenHeartService;
import com.dorvimex.cameraliving.service.StatusHeartService;
import com.dorvimex.cameraliving.service.SwitchSignalService;
import com.dorvimex.cameraliving.util.DivisionDecoration;
import com.dorvimex.cameraliving.util.DivisionInterval;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.SharePopupWindow;
import com.dorvimex.cameraliving.util.StopTalkUtil;
import com.dorvimex.cameraliving.util.StringUtils;
import com.dorvimex.cameraliving.util.SystemUtil;
import com.dorvimex.cameraliving.widget.FrLoadingView;
import com.dorvimex.cameraliving.widget.GridViewRelativeLayout;
import com.dorvimex.cameraliving.widget.MyRelativelayout;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Server round trips made through mPresenter report back through the overridden contract methods
 * below; the presenter itself is created in initInject.
 */
public class DircetorActivity extends BaseActivity<DirectorPresenter> implements DirectorContract.View, BaseRecyclerAdapter.OnItemClickListener {


    private static final String TAG = DircetorActivity.class.getSimpleName();
    /**
     * What code posted by sendReconnectMessage and handled by mHandler to reopen the playback
     * address.
     */
    private static final int MESSAGE_ID_RECONNECTING = 1;


    /**
     * Message code for the one-second clock tick on handler; startCountdown and beginLiveSuccess
     * post the first tick, and each tick reposts the next while the clock should run.
     */
    private static int COUNTDOWN = 0x010;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.btn_go_play)
    TextView btn_go_play;
    @BindView(R.id.btn_talk)
    TextView btn_talk;
    @BindView(R.id.tv_start_from_living)
    TextView tvStartHint;

    @BindView(R.id.img_on_air)
    ImageView imgOnAir;

    @BindView(R.id.director_bottom_division)
    View directorBottomDivision;

    @BindView(R.id.director_machine_top)
    LinearLayout directorMachineTop;

    @BindView(R.id.director_headset)
    ImageView directorHeadset;
    @BindView(R.id.director_interested)
    ImageView directorInterested;

    @BindView(R.id.director_interested_relativelayout)
    GridViewRelativeLayout directorInterestedRelativelayout;
    @BindView(R.id.director_cardView)
    CardView directorCardView;

    /**
     * Lists the room's camera channels; rows come from reflushUi and switch-signal data is merged
     * in by getSwitchSignalSuccess.
     */
    protected DirectorMachineAdapter mAdapter;
    @BindView(R.id.director_machine_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.director_machine_description)
    LinearLayout directorMachineDescription;
    Handler handler;
    /**
     * Logo decoded from the launching bundle, if any, and handed to the share popup.
     */
    Bitmap logoBitmap;


    @BindView(R.id.view_player_bg)
    ImageView viewPlayerBg;

    @BindView(R.id.view_super_player)
    PLVideoView player;
    @BindView(R.id.view_loading)
    FrLoadingView loadingView;
    @BindView(R.id.player_tips)
    TextView mPlayerTips;
    @BindView(R.id.tv_definition)
    TextView tvDefinition;
    @BindView(R.id.layout_main)
    MyRelativelayout layoutMain;
    @BindView(R.id.recyclerView_definition)
    RecyclerView recyclerViewDefinition;

    private SrsFlvMuxer flvMuxer;
    private SrsEncoder mEncoder;
    /**
     * Room id from the launching bundle, kept as text; it is compared with the app-wide listening
     * room id and parsed to an int for the switch-signal service and receiver.
     */
    private String room_id = "";
    private EditDialog deleteDialog;
    /**
     * Seconds shown in tvTime: elapsed live time while the room status is 1, or seconds left to
     * the planned start while it is 0.
     */
    long countdown = 0;
    /**
     * Set through setTalkstatus; start() treats 1 as talking and stops the push, and any other
     * value starts a new talk.
     */
    int Talk_sound_status = 0;
    private boolean isLive = false;
    /**
     * Push reconnect attempts counted by myHandler; a connected callback resets it to 0, and once
     * it reaches 6 the next reconnect message closes the activity.
     */
    int reConnectTimes = 0;
    boolean isExit = false;

    private AudioRecord mic = null;
    /**
     * Loop flag for the capture worker; stopAudio clears it so the read loop in startAudio ends
     * after its current read.
     */
    private boolean aloop = false;
    private Thread aworker = null;

    boolean isClickOpen = false;
    /**
     * Volatile because startPush's thread and the capture path read it while the UI thread sets
     * and clears it; true from startPush until stopEncoder or a failed connect.
     */
    volatile boolean isStart = false;
    boolean isJzStart = false;
    /**
     * RTMP input address for the talk push, taken from the room's talk_url in reflushUi; while
     * empty, startPush and the reconnect path refuse to connect.
     */
    String input_stream = "";

    /**
     * Playback address; replaced by the tapped channel's RTMP address or by the chosen definition
     * before the player opens it.
     */
    private String url = "http://baobab.wandoujia.com/api/v1/playUrl?vid=2614&editionType=normal";
    /**
     * Stays -1 until setTalk_id receives a non-null id from the presenter.
     */
    private int talk_id = -1;
    /**
     * Set when the user confirms the exit dialog, so that SpeechExit(0) finishes the activity once
     * the server has stopped the talk.
     */
    private boolean isExitConfirmed = false;
    /**
     * Busy flag for the talk button; set in start() and cleared one second after
     * liveStatusSuccess.
     */
    private boolean isClickLiving = false;
    /**
     * Passed to the player as its live-streaming option; when it is 1, delay optimization is
     * enabled too.
     */
    private int mIsLiveStreaming = 1;

    /**
     * Muxer callbacks that drive the reconnect loop on myHandler and the success tip shown once
     * per connection.
     */
    SrsFlvMuxer.MuxerLister muxerLister = new SrsFlvMuxer.MuxerLister() {

        @Override
        public void reConnected() {
            // Removing any pending attempt before posting a new one turns a burst of callbacks
            // into a single attempt two seconds after the last of them.
            myHandler.removeMessages(1211);
            myHandler.sendEmptyMessageDelayed(1211, 2000);
            LLog.error("MuxerLister======reConnected==");
            // Cleared so the next connected callback counts as a new connection and shows the tip
            // again.
            isConnected = false;
        }

        @Override
        public void connected() {
            LLog.error("MuxerLister======connected==");
            // A successful connection restores the full budget of six reconnect attempts.
            reConnectTimes = 0;
            // Only the first connected callback after a drop shows the tip; later ones, with
            // isConnected already true, stay silent.
            if (!isConnected) {
                isConnected = true;
                myHandler.postDelayed(new Runnable() {
                    public void run() {
                        tips(R.string.dircetor_start_talk_success);
                    }
                }, 500);
            }
        }
    };
    /**
     * True while the muxer reports a live connection; cleared by reConnected, stopPush and the
     * talk-stop branch of start().
     */
    boolean isConnected = false;
    int count = 0;
    boolean isRegisterStatus = false;
    private boolean isRegister = false;
    /**
     * Listens for the status-heartbeat service's broadcast and asks the presenter for the room
     * status, whose answer arrives in StatusSuccess.
     */
    private BroadcastReceiver imStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dorvimex.statusHeartService.broadcast")) {
                mPresenter.getStatusHeart();
            }

        }
    };
    /**
     * Listens for the heartbeat broadcast, registered only while talking, and checks the talk
     * state on the server through sendHeartBeatPacket.
     */
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dorvimex.imservice.broadcast")) {
                sendHeartBeatPacket();
            }

        }
    };

    /**
     * Main-thread handler for push reconnects (1211) and closing (1112); volume messages (1113)
     * arrive here and are dropped.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each 1211 message makes at most one attempt: close when exiting or after six
            // attempts, do nothing without an input address, otherwise reconnect the audio stream
            // and count the attempt.
            if (msg.what == 1211) {
                if (isExit) {
                    AppContext.getInstance().setError("正常退出");
                    mProcessDialog.dismiss();
                    finish();
                } else if (reConnectTimes >= 6) {
                    isJzStart = false;
                    finish();
                } else if (TextUtils.isEmpty(input_stream)) {
                    AppContext.getInstance().setError("流地址为空,不能推流");
                } else {
                    try {
                        // connect2Audio runs on the main thread here; a failure is recorded as an
                        // app error but still counts as an attempt.
                        flvMuxer.connect2Audio(input_stream);
                        isJzStart = true;
                    } catch (IllegalStateException e) {
                        AppContext.getInstance().setError("音频Rtmp链接失败:" + e.getMessage());
                        e.printStackTrace();
                    } catch (IOException e) {
                        AppContext.getInstance().setError("音频Rtmp链接失败:" + e.getMessage());
                        e.printStackTrace();
                    }
                    reConnectTimes++;
                    AppContext.getInstance().setError("音频Rtmp重连次数:" + reConnectTimes);
                    // Example: the first attempt raises the count to 1 and shows the tip for
                    // attempt 1; attempt 6 reaches 6 and shows no tip.
                    if (reConnectTimes < 6) {
                        tips("正在第" + reConnectTimes + "次重连");
                    }
                }
            } else if (msg.what == 1112) {
                mProcessDialog.dismiss();
                finish();
            } else if (msg.what == 1113) {
                // volume level updates are ignored
            }
        }
    };


    /**
     * Runs on the worker started by startEncoder and blocks in its read loop until aloop is
     * cleared, the thread is interrupted, or a read returns no data; when a recorder already
     * exists it does nothing.
     */
    private void startAudio() {
        Log.e("", "onGetPcmFrame==============mic===" + mic);
        if (mic == null) {
            Log.e("", "onGetPcmFrame========11======mic===" + mic);
            // Records 44.1 kHz 16-bit PCM with five times the minimum buffer size, which leaves
            // slack between reads.
            int bufferSize = 5 * AudioRecord.getMinBufferSize(44100, SrsEncoder.aChannelConfig, AudioFormat.ENCODING_PCM_16BIT);
            mic = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, SrsEncoder.aChannelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (mic != null) {
                // Each effect is attached to the recorder's session only when the device offers
                // it; the static fields keep it so stopAudio can release it.
                if (AcousticEchoCanceler.isAvailable()) {
                    aec = AcousticEchoCanceler.create(mic.getAudioSessionId());
                    if (aec != null)
                        aec.setEnabled(true);
                }
                if (AutomaticGainControl.isAvailable()) {
                    agc = AutomaticGainControl.create(mic.getAudioSessionId());
                    if (agc != null)
                        agc.setEnabled(true);
                }
                if (NoiseSuppressor.isAvailable()) {
                    noise = NoiseSuppressor.create(mic.getAudioSessionId());
                    if (noise != null)
                        noise.setEnabled(true);
                }
                mic.startRecording();

                // Reads 1024 samples at a time; audioBuffer holds the same samples as
                // little-endian bytes, two bytes per sample.
                short[] pcmBuffer = new short[1024];
                byte[] audioBuffer = new byte[pcmBuffer.length * 2];
                while (aloop && !Thread.interrupted()) {
                    int size = mic.read(pcmBuffer, 0, pcmBuffer.length);
                    if (size <= 0) {
                        LLog.error("***** audio ignored, no data to read.");
                        break;
                    }
                    // The quarter from attenuate is then raised by 1.5, a net gain of 0.375: a
                    // sample of 1000 becomes 250 and then 375.
                    attenuate(pcmBuffer, 0, size);
                    for (int i = 0; i < size; i++) {
                        pcmBuffer[i] *= 1.5;

                    }
                    // The whole 1024-sample buffer is packed, but only size * 2 bytes are passed
                    // on, so after a short read only the fresh samples reach the encoder.
                    ByteBuffer.wrap(audioBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcmBuffer);
                    onGetPcmFrame(audioBuffer, size * 2);
                }
            }
        }
    }

    /**
     * Shifts each sample in the range right by two bits, dividing by four and rounding toward
     * negative infinity: 1000 becomes 250 and -5 becomes -2.
     */
    void attenuate(short[] samples, int offset, int length) {
        for (int i = 0; i < length; i++) {
            samples[i + offset] = (short) (samples[i + offset] >> 2);
        }
    }

    /**
     * Turns a little-endian 16-bit buffer into a level and posts it to myHandler as message 1113.
     * It sums the squares of every sample in the buffer, divides by 32768, takes the square root
     * and applies 20·log10. Example: a single sample of 256 with the rest zero gives sum 65536,
     * rms √2 ≈ 1.41, about 3 dB.
     */
    private void calcDecibelLevel(byte[] buffer, int readSize) {
        double sum = 0;
        short[] samples = new short[buffer.length / 2];
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        for (short rawSample : samples) {
            sum += rawSample * rawSample;
        }
        double rms = Math.sqrt(sum / 32768);
        double db = 20 * Math.log10(rms);
        Message message = new Message();
        message.what = 1113;
        message.arg1 = (int) db;
        myHandler.sendMessage(message);
        LLog.error("calcDecibelLevel:volume = " + db + ", readSize = ======" + rms);
    }

    /**
     * Passes a frame to the encoder only while a push is running and the encoder exists; frames
     * read after stopEncoder clears isStart are dropped.
     */
    private void onGetPcmFrame(byte[] pcmBuffer, int size) {
        if (isStart && mEncoder != null) {
            mEncoder.onGetPcmFrame(pcmBuffer, size);
        }
    }

    /**
     * Tears down capture in dependency order: stop the loop, wait for the worker, then stop and
     * release the recorder and each effect, and finally flag the muxer to exit.
     */
    private void stopAudio() {
        aloop = false;
        if (aworker != null) {
            LLog.warn("stop audio worker thread");
            // Interrupting and then joining makes sure the worker has left its read loop before
            // the recorder below is stopped and released.
            aworker.interrupt();
            try {
                aworker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                aworker.interrupt();
            }
            aworker = null;
        }

        // Nulling mic lets a later startAudio build a fresh recorder, because startAudio does
        // nothing while mic is set.
        if (mic != null) {
            mic.setRecordPositionUpdateListener(null);
            mic.stop();
            mic.release();
            mic = null;
        }

        if (aec != null) {
            aec.setEnabled(false);
            aec.release();
            aec = null;
        }
        if (agc != null) {
            agc.setEnabled(false);
            agc.release();
            agc = null;
        }
        if (noise != null) {
            noise.setEnabled(false);
            noise.release();
            noise = null;
        }

        flvMuxer.setExit(true);
    }

    /**
     * Synchronized with stopEncoder, so a start from startPush's thread and a stop from the UI
     * thread never interleave. The encoder starts only while isStart is still true; on failure
     * isClickOpen is cleared, and on success the capture worker is launched.
     */
    private synchronized void startEncoder() {
        // Short-circuits: if a stop has already cleared isStart, mEncoder.startAudio is never
        // called.
        boolean ret = isStart && mEncoder.startAudio();
        LLog.error("startEncoder======isStart=111===" + isStart);
        if (!ret) {
            isClickOpen = false;
        } else {
            isStart = true;
            aloop = true;
            aworker = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Capture runs at audio thread priority so reads keep pace with the recorder.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
                    startAudio();
                }
            });
            aworker.start();
        }
    }

    /**
     * Does nothing unless a push is running. The muxer is flagged to exit before it and the
     * encoder are stopped, and the capture worker is joined last; exceptions thrown during
     * teardown are swallowed.
     */
    private synchronized void stopEncoder() {
        if (isStart) {
            try {
                flvMuxer.setExit(true);
                isClickOpen = false;
                isStart = false;
                flvMuxer.stop();
                mEncoder.stop();
                stopAudio();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Static, so shared by every instance of the activity; set in startAudio, and released and
     * nulled in stopAudio.
     */
    private static AcousticEchoCanceler aec;
    private static AutomaticGainControl agc;
    private static NoiseSuppressor noise;
    Dircetor dircetor;
    AudioManager audioManager;
    /**
     * Player reconnect handler bound to the main looper, so it can touch the player and loading
     * view directly.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // Without a network it reschedules itself every two seconds through
                    // sendReconnectMessage, which also raises reConnectPlayTimes; only onError
                    // compares that count with its limit.
                    if (!SystemUtil.isNetworkAvailable(DircetorActivity.this)) {
                        sendReconnectMessage();
                        return;
                    }
                    // Reopens the current address; the loading view stays up until onPrepared
                    // hides it.
                    if (player != null && url != null) {
                        showFrLoading();
                        LLog.error("WebSocketClient====url===" + url);
                        player.setVideoPath(url);
                        player.start();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dircetor;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The room id defaults to an empty string when the bundle lacks it; the optional logo
        // bytes are decoded for the share window.
        room_id = bundle.getString(EntityData.ROOM_ID, "");
        byte[] bitmapBytes = bundle.getByteArray(EntityData.BITMAP);
        if (bitmapBytes != null) {
            logoBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameText(DircetorActivity.this.getString(R.string.home));
        toolbar.setRightHide(false);
        toolbar.setRightTxHide(true);
        toolbar.setRightImageSource(R.mipmap.share);
    }

    /**
     * Sets up audio routing, the muxer and encoder pair, the channel list and the clock handler,
     * then asks the presenter for the room; the muxer listener is attached here so reconnect
     * callbacks reach myHandler.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The microphone is unmuted and speakerphone is turned off before any push or playback
            // starts.
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
        }
        flvMuxer = new SrsFlvMuxer();
        // The encoder writes into this muxer instance; both are built once per activity and reused
        // for every push.
        mEncoder = new SrsEncoder(flvMuxer);
        mAdapter = new DirectorMachineAdapter(getBaseContext(), 0);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.addItemDecoration(new DivisionDecoration(mContext
                , 0, 1, getResources().getColor(R.color.general_divide_color)));
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        directorInterestedRelativelayout.setTitle(getString(R.string.personnel_people));
        directorInterestedRelativelayout.setOnDissClickListener(new GridViewRelativeLayout.OnDissClickListener() {
            @Override
            public void onDissClick() {
                directorInterested.setImageResource(R.mipmap.director_interest_img);
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // One tick per second: it counts up while live (status 1), counts down toward the
                // planned start (status 0) and stops rescheduling at zero; any other status stops
                // the clock.
                if (msg.what == COUNTDOWN) {
                    if (dircetor != null && dircetor.getRoom_status() == 1) {
                        countdown += 1;
                        if (tvTime != null) {
                            tvTime.setText(TextUtils.isEmpty(StringUtils.getDayTimeLength(countdown)) ? "" : StringUtils.getDayTimeLength(countdown));
                        }
                        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    } else if (dircetor != null && dircetor.getRoom_status() == 0) {
                        countdown -= 1;
                        // Example: 3 seconds left becomes 2, then 1, then 0; at 0 the time is
                        // shown and no further tick is posted.
                        if (countdown <= 0) {
                            countdown = 0;
                            tvTime.setText(StringUtils.getDayTimeLength(countdown));
                        } else {
                            tvTime.setText(StringUtils.getDayTimeLength(countdown));
                            handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                        }
                    }
                }
            }
        };
        // Tapping a channel stops current playback, hides the placeholder image, switches to the
        // channel's RTMP address and checks only that row.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                player.stopPlayback();
                if (viewPlayerBg.getVisibility() == View.VISIBLE) {
                    viewPlayerBg.setVisibility(View.GONE);
                }
                output = mAdapter.getItem(position).getOutput();
                url = output.getRtmp();
                initPlayer();
                List<DircetorChanneInfo> items = mAdapter.getItems();
                // Every row is replaced so the adapter redraws both the old and the new check
                // marks.
                for (int i = 0; i < items.size(); i++) {
                    if (position == i) {
                        items.get(i).setChecked(true);
                    } else {
                        items.get(i).setChecked(false);
                    }
                    mAdapter.replaceItem(i, items.get(i));
                }
            }
        });

        // Loads the room; the result arrives in reflushUi.
        mPresenter.getData();
        flvMuxer.setmListener(muxerLister);
        registerSwitchSignal();
        layoutMain.setMview(recyclerViewDefinition, tvDefinition);
    }

    /**
     * Output of the last tapped channel; the definition list is built from its addresses and does
     * nothing until a channel has been chosen.
     */
    Output output;

    /**
     * Opens a list of three playback qualities for the current channel and hides the definition
     * label; tapping an entry reopens the player at that address.
     */
    @OnClick(R.id.tv_definition)
    public void changeDefinition() {
        if (output != null) {
            // The list's layout manager, spacing and adapter are built on first use, and
            // definitionItems only marks that this setup has run; later calls just clear the old
            // entries.
            if (definitionItems == null) {
                definitionItems = new ArrayList<>();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewDefinition.setLayoutManager(linearLayoutManager);
                recyclerViewDefinition.addItemDecoration(new DivisionInterval(this, 0, SystemUtil.dp2px(this, 5)));
                definitionAdapter = new DircetorDefinitionAdapter(this);
                definitionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, long itemId) {
                        // Choosing the address that is already playing only closes the list,
                        // without restarting the player.
                        if (url.equals(definitionAdapter.getItem(position).getDefinition())) {
                            recyclerViewDefinition.setVisibility(View.GONE);
                            tvDefinition.setVisibility(View.VISIBLE);
                        } else {
                            url = definitionAdapter.getItem(position).getDefinition();
                            definitionAdapter.setUrl(url);
                            definitionAdapter.notifyDataSetChanged();
                            initPlayer();
                            recyclerViewDefinition.setVisibility(View.GONE);
                            tvDefinition.setText(definitionAdapter.getItem(position).getTitle());
                            tvDefinition.setVisibility(View.VISIBLE);
                        }
                    }
                });
                recyclerViewDefinition.setAdapter(definitionAdapter);
            } else {
                definitionAdapter.clear();
            }
            tvDefinition.setVisibility(View.GONE);
            // The three entries carry the output's lhd, lsd and plain RTMP addresses, in that
            // order.
            DefinitionItem definitionItem = new DefinitionItem();
            definitionItem.setTitle("高清");
            definitionItem.setDefinition(output.getRtmp_lhd());
            DefinitionItem definitionItem1 = new DefinitionItem();
            definitionItem1.setTitle("标清");
            definitionItem1.setDefinition(output.getRtmp_lsd());
            DefinitionItem definitionItem2 = new DefinitionItem();
            definitionItem2.setTitle("原画");
            definitionItem2.setDefinition(output.getRtmp());
            definitionAdapter.addItem(definitionItem);
            definitionAdapter.addItem(definitionItem1);
            definitionAdapter.addItem(definitionItem2);
            // Tells the adapter which address is current so it can mark that entry.
            definitionAdapter.setUrl(url);
            recyclerViewDefinition.setVisibility(View.VISIBLE);
        }
    }

    List<DefinitionItem> definitionItems;
    DircetorDefinitionAdapter definitionAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share API so share flows started from the popup
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    SharePopupWindow sharePopupWindow;

    /**
     * The share button opens the popup with the room name and logo, passing empty strings for a
     * missing picture, share or page address; before the room loads it does nothing.
     */
    @Override
    protected void right(View view) {
        super.right(view);
        if (dircetor != null) {
            sharePopupWindow = new SharePopupWindow(this);
            sharePopupWindow.showShareWindow(dircetor.getRoom_name(),
                    TextUtils.isEmpty(dircetor.getRoom_pic()) ? "" : dircetor.getRoom_pic(),
                    TextUtils.isEmpty(dircetor.getShare_url()) ? "" : dircetor.getShare_url(),
                    TextUtils.isEmpty(dircetor.getPage_url()) ? "" : dircetor.getPage_url(),
                    logoBitmap);
            sharePopupWindow.show();
        }
    }

    @Override
    protected void initInject() {
        mPresenter = new DirectorPresenter(mRetrofitHelper);
    }

    @Override
    public void reflushUi(Dircetor dircetor) {
        this.dircetor = dircetor;
        if (dircetor != null) {
            if (dircetor.getTalk_url() != null) {
                input_stream = dircetor.getTalk_url().getInput();
                LLog.error("RES====" + input_stream);
            }
            if (dircetor.getChannel_info() != null && dircetor.getChannel_info().size() > 0) {

                mAdapter.clear();
                mAdapter.addAll(dircetor.getChannel_info());
            }
            toolbar.setTitle(dircetor.getRoom_name());
            startCountdown();

            // When the room has a director other than the logged-in user and the app-wide
            // listening room is neither "0" nor this room, the other room's talk is stopped; on
            // error or completion, listening is turned on here.
            if (!TextUtils.isEmpty(dircetor.getDirector())) {
                if (!AppContext.getInstance().room_id.equals(getRoom_id())) {
                    if (!dircetor.getDirector().equals(AppContext.getInstance().getUserInfo().getLogin_name())) {
                        if (!AppContext.getInstance().room_id.equals("0")) {
                            if (!AppContext.getInstance().room_id.equals(room_id)) {
                                StopTalkUtil stopTalkUtil = StopTalkUtil.getInstance();
                                stopTalkUtil.setStopTalkListener(new StopTalkUtil.StopTalkListener() {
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
                                stopTalkUtil.stopTalk();
                            }
                        }
                    }
                }
            }
            LLog.error("getTalk_sound_status============" + dircetor.getTalk_sound_status());
            // The headset icon shows whether the app-wide listening room is this room.
            if (AppContext.getInstance().room_id.equals(getRoom_id())) {
                directorHeadset.setImageResource(R.mipmap.director_headset_img_on);
            } else {
                directorHeadset.setImageResource(R.mipmap.director_headset_img);
            }
            startSwitchSignalService();
            mPresenter.getSwitchSignal();
            startStatusService();
            registerStatus();
        }
    }

    @Override
    public void StatusSuccess(Dircetor dircetor) {
        this.dircetor = dircetor;
        if (dircetor != null) {
            if (handler != null) {
                countdown = 0;
                startCountdown();
            }
        }
    }

    /**
     * Chooses the clock mode from the room status and posts the first tick only when there is time
     * to show; pending ticks are removed first so two tick chains never run at once.
     */
    private void startCountdown() {
        if (dircetor.getRoom_status() == 1) {
            setendLiveTop();
            Timing();
        } else {
            setbeginLiveTop();
            setCountdown();
        }
        // With countdown at 0, for example a room with no planned start, no tick is posted and the
        // clock stays as it is.
        if (countdown > 0) {
            handler.removeMessages(COUNTDOWN);
            handler.sendEmptyMessage(COUNTDOWN);
        }
    }

    /**
     * The live start time is in Unix seconds, and elapsed time is now minus start: a start 1000
     * seconds ago gives 1000. An empty or zero value leaves countdown unchanged.
     */
    private void Timing() {
        if (!TextUtils.isEmpty(dircetor.getLive_start_time())) {
            long start_time = Long.parseLong(dircetor.getLive_start_time());
            if (start_time > 0) {
                countdown = System.currentTimeMillis() / 1000 - start_time;
                tvTime.setText(StringUtils.getDayTimeLength(countdown));
            }
        }
    }

    /**
     * Counts the seconds until the planned start, and a start already in the past gives 0: a plan
     * 90 seconds ahead gives 90, one 30 seconds ago gives 0.
     */
    private void setCountdown() {
        if (!TextUtils.isEmpty(dircetor.getPlan_start_time())) {
            long start_time = Long.parseLong(dircetor.getPlan_start_time());
            if (start_time > 0) {
                countdown = start_time - System.currentTimeMillis() / 1000;
                if (countdown < 0) {//提前开播，则入点时间即为当前时间，所以为0
                    countdown = 0;
                }
                tvTime.setText(StringUtils.getDayTimeLength(countdown));
            }
        }
    }


    @Override
    public void endLiveSuccess() {
        setbeginLiveTop();
        if (dircetor != null) {
            dircetor.setPlan_start_time("0");
            dircetor.setLive_start_time(System.currentTimeMillis() / 1000 + "");
            countdown = 0;
            setCountdown();
        }
    }

    /**
     * Pre-live look: green start button, start hint shown, on-air badge hidden.
     */
    private void setbeginLiveTop() {
        btn_go_play.setText(R.string.start_living);
        btn_go_play.setTextColor(0xFF53D01C);
        tvStartHint.setText(R.string.start_from_living);
        tvStartHint.setVisibility(View.VISIBLE);
        imgOnAir.setVisibility(View.GONE);
        btn_go_play.setBackgroundResource(R.drawable.corner_green_background);
    }

    /**
     * Live look: red end button, start hint hidden, on-air badge shown.
     */
    private void setendLiveTop() {
        btn_go_play.setText(R.string.end_living);
        btn_go_play.setTextColor(0xFFFF0700);
        btn_go_play.setBackgroundResource(R.drawable.corner_red);
        tvStartHint.setText(R.string.living_from_living);
        tvStartHint.setVisibility(View.GONE);
        imgOnAir.setVisibility(View.VISIBLE);
    }

    @Override
    public void beginLiveSuccess() {
        setendLiveTop();
        handler.removeMessages(COUNTDOWN);
        handler.sendEmptyMessage(COUNTDOWN);
        countdown = 0;
    }

    @Override
    public void checkTalkSpeechSuccess(TalkStatus talkStatus) {
        if (talkStatus != null) {
            if (talkStatus.getTalk_status() == 0) {
                start();
            }
        }
    }

    @Override
    public void startService() {
        Intent intent = new Intent(getBaseContext(), HeartService.class);
        intent.putExtra("type", 0);
        startService(intent);
    }

    @Override
    public void stopService() {
        Intent intent = new Intent(getBaseContext(), HeartService.class);
        intent.putExtra("type", 1);
        stopService(intent);
    }

    /**
     * Starts the status heartbeat service that drives imStatusReceiver; it is started once the
     * room has loaded and stopped in onDestroy.
     */
    private void startStatusService() {
        Intent intent = new Intent(this, StatusHeartService.class);
        intent.putExtra("type", 0);
        startService(intent);
    }

    private void stopStatusService() {
        Intent intent = new Intent(getBaseContext(), StatusHeartService.class);
        intent.putExtra("type", 1);
        stopService(intent);
    }

    /**
     * The flag stops the receiver from being registered twice across reflushUi and onResume, and
     * stops unregisterStatus from unregistering one that isn't registered.
     */
    private synchronized void registerStatus() {
        if (!isRegisterStatus) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dorvimex.statusHeartService.broadcast");
            registerReceiver(imStatusReceiver, intentFilter);
            isRegisterStatus = true;
        }
    }

    private synchronized void unregisterStatus() {
        if (isRegisterStatus) {
            unregisterReceiver(imStatusReceiver);
            isRegisterStatus = false;
        }
    }

    @Override
    public void setSpeechToggle(int rid) {
        btn_talk.setText(rid);
    }

    @Override
    public void SpeechExit(int status) {
        if (status == 1) {
            btn_talk.setTextColor(getResources().getColor(R.color.my_red_light));
        } else {
            btn_talk.setTextColor(getResources().getColor(R.color.dircetor_btn_textcolor));
        }
        if (status == 0 && isExitConfirmed) {
            finish();
        }
    }

    @Override
    public void sendHeartBeatPacket() {
        mPresenter.checkTalkSpeech();
    }

    /**
     * Uses the same flag guard as registerStatus, for the heartbeat receiver that is registered
     * when talk starts.
     */
    private synchronized void register() {
        if (!isRegister) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dorvimex.imservice.broadcast");
            registerReceiver(imReceiver, intentFilter);
            isRegister = true;
        }
    }

    private synchronized void unRegister() {
        if (isRegister) {
            unregisterReceiver(imReceiver);
            isRegister = false;
        }
    }

    /**
     * Starts the listen-heartbeat service with this room and user, and registers for its listening
     * reports; the flag makes repeat calls do nothing until unRegisterListen runs.
     */
    private synchronized void registerListen() {
        if (!isListenRegister) {
            LLog.error("imListenningReceiver===registerListen==");
            UserInfo info = AppContext.getInstance().getUserInfo();
            Intent intent = new Intent(getBaseContext(), ListenHeartService.class);
            // This intent uses the key "typr"; starting sends 100 with status 1, and stopping
            // sends 101 with status 0.
            intent.putExtra("typr", 100);
            intent.putExtra("roomId", getRoom_id());
            intent.putExtra("status", 1);
            intent.putExtra("username", info.getLogin_name());
            intent.putExtra("userpic", info.getUser_pic());
            startService(intent);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dorvimex.imservice.play.broadcast");
            registerReceiver(imListenningReceiver, intentFilter);
            isListenRegister = true;
        }
    }

    private boolean isListenRegister = false;

    private synchronized void unRegisterListen() {
        if (isListenRegister) {
            LLog.error("imListenningReceiver===unRegisterListen==");
            UserInfo info = AppContext.getInstance().getUserInfo();
            Intent intent = new Intent(getBaseContext(), ListenHeartService.class);
            intent.putExtra("typr", 101);
            intent.putExtra("roomId", getRoom_id());
            intent.putExtra("status", 0);
            intent.putExtra("username", info.getLogin_name());
            intent.putExtra("userpic", info.getUser_pic());
            stopService(intent);
            unregisterReceiver(imListenningReceiver);
            isListenRegister = false;
        }
    }

    /**
     * Handles a listening report: 1 shows a success tip. Both 0 (no listener) and any other value
     * show a tip and click the headset button, which runs Sound() again.
     */
    private BroadcastReceiver imListenningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dorvimex.imservice.play.broadcast")) {
                LLog.error("imListenningReceiver=====");
                if (intent.getIntExtra("listenning", 0) == 1) {
                    Toastshow(getString(R.string.listen_success));
                } else if (intent.getIntExtra("listenning", 0) == 0) {
                    Toastshow(getString(R.string.none_listener));
                    directorHeadset.callOnClick();
                } else {
                    Toastshow(getString(R.string.listen_playerror));
                    directorHeadset.callOnClick();
                }
            }

        }
    };
    Toast toast;

    /**
     * Reuses a single Toast, so a new message replaces the one already showing instead of queueing
     * behind it.
     */
    @Override
    public void Toastshow(String text) {
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void Toastshow(int textId) {
        if (toast != null) {
            toast.setText(textId);
        } else {
            toast = Toast.makeText(this, textId, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @OnClick(R.id.btn_talk)
    void start() {
        LLog.error("================start===========" + isStart);
        if (dircetor != null) {
            if (isClickLiving) {
                tips("正在处理中,请稍等片刻...");
            } else {
                isClickLiving = true;
                if (Talk_sound_status == 1) {
                    isConnected = false;
                    stopService();
                    stopPush();
                    unRegister();
                    mPresenter.talkSpeechToggle(0);
                    btn_talk.setKeepScreenOn(false);

                } else {
                    mPresenter.talkSpeechToggle(1);
                    register();
                    btn_talk.setKeepScreenOn(true);
                }
            }

        } else {
            isClickLiving = false;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        isHeadset = false;
    }

    @OnClick(R.id.director_headset)
    void Sound() {
        if (dircetor != null) {
            if (isHeadset) {
                tips("正在处理中,请稍等片刻...");
            } else {
                isHeadset = true;
                if (AppContext.getInstance().room_id.equals(getRoom_id())) {
                    mPresenter.talkSoundToggle(0);
                    unRegisterListen();
                } else if (AppContext.getInstance().room_id.equals("0")) {
                    mPresenter.talkSoundToggle(1);
                    registerListen();
                } else if (!AppContext.getInstance().room_id.equals(getRoom_id())) {
                    StopTalkUtil stopTalkUtil = StopTalkUtil.getInstance();
                    stopTalkUtil.setStopTalkListener(new StopTalkUtil.StopTalkListener() {
                        @Override
                        public void onSuccess() {
                            isHeadset = false;
                        }

                        @Override
                        public void onError() {
                            mPresenter.talkSoundToggle(1);
                            registerListen();
                            isHeadset = false;
                        }

                        @Override
                        public void onCompleted() {
                            mPresenter.talkSoundToggle(1);
                            registerListen();
                            isHeadset = false;
                        }
                    });
                    stopTalkUtil.stopTalk();
                } else {
                    isHeadset = false;
                }
            }
        } else {
            isHeadset = false;
        }
    }

    /**
     * Busy flag for the headset button; set in Sound() and cleared by hideLoading,
     * soundToggleSuccess and the stop-talk callbacks.
     */
    boolean isHeadset = false;

    @OnClick(R.id.btn_go_play)
    void Living() {
        if (dircetor != null) {
            if (isLiving) {
                tips("正在处理中,请稍等片刻...");
            } else {
                isLiving = true;
                if (dircetor.getRoom_status() == 1) {
                    // The dialog is built once and reused, and its click and dismiss listeners are
                    // attached again on every press.
                    if (deleteDialog == null) {
                        deleteDialog = new EditDialog(this);
                        deleteDialog.setViewVisibility(false);
                        deleteDialog.setImgVisibility(false);
                        deleteDialog.setEditTextVisibility(false);
                    }
                    deleteDialog.setClickListener(new EditDialog.OnDialogClick() {
                        @Override
                        public void OnPositiveButtonOnClick(View view, String content) {
                            deleteDialog.dismiss();
                            mPresenter.endLive();
                        }

                        @Override
                        public void OnNegativeButtonOnClick(View view, String content) {
                            deleteDialog.dismiss();
                            isLiving = false;
                        }
                    });
                    // Dismissing also clears isLiving, so any way of closing the dialog re-enables
                    // the button, including right after confirming, before endLive has answered.
                    deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isLiving = false;
                        }
                    });
                    deleteDialog.setTitle(DircetorActivity.this.getString(R.string.dircetor_end_title));

                    deleteDialog.show();
                } else {
                    mPresenter.beginLive();
                }
            }
        } else {
            isLiving = false;
        }

    }

    @Override
    public void LiveComplete() {
        isLiving = false;
    }

    /**
     * Busy flag for the live button, cleared by LiveComplete and the dialog's cancel and dismiss
     * handlers.
     */
    boolean isLiving = false;

    @Override
    public void showSoundPeople(List<LivingPeopleItem> livingPeoples) {
        directorInterestedRelativelayout.clear();
        directorInterestedRelativelayout.setDatas(livingPeoples);
        if (directorInterestedRelativelayout.getList().size() > 0) {
            directorInterestedRelativelayout.setVisibility(View.VISIBLE);
            directorInterested.setImageResource(R.mipmap.director_interest_img_on);
        } else {
            tips(R.string.dircetor_sound_people_no);
        }
        Listpeople = livingPeoples;
    }

    private List<LivingPeopleItem> Listpeople;

    @OnClick(R.id.director_interested)
    void showPeople() {
        if (directorInterestedRelativelayout.getVisibility() == View.VISIBLE) {
            directorInterestedRelativelayout.setVisibility(View.GONE);
            directorInterested.setImageResource(R.mipmap.director_interest_img);
        } else {
            showLoading();
            mPresenter.getTalkSoundUser();
        }
    }

    @Override
    public void startPush() {
        LLog.error("================startPush===========" + input_stream);
        if (TextUtils.isEmpty(input_stream)) {
            LLog.error("RES====isEmpty(input_stream)");
            tips(DircetorActivity.this.getString(R.string.rtmp_null));
        } else {
            isStart = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LLog.error("RES==========");
                        flvMuxer.setExit(false);
                        Thread.sleep(200);
                        // A stopEncoder during the sleep has already cleared isStart, so the
                        // thread exits without connecting.
                        if (!isStart) {
                            return;
                        }
                        flvMuxer.connect2Audio(input_stream);
                        flvMuxer.start(input_stream);
                        startEncoder();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LLog.error("RES====IOException");
                        isStart = false;
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                tips("音频Rtmp链接失败");
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    @Override
    public String getRoom_id() {
        return room_id;
    }

    @Override
    public int getTalk_id() {
        return talk_id;
    }

    @Override
    public void setTalk_id(TalkId talkId) {
        if (talkId != null) {
            talk_id = talkId.getTalk_id();
        }
    }

    @Override
    public void stopPush() {
        isConnected = false;
        stopEncoder();

    }

    @Override
    public void setTalkstatus(int talkstatus) {
        Talk_sound_status = talkstatus;
    }

    @Override
    public void soundToggleSuccess(int status) {
        isHeadset = false;
        LLog.error("getTalk_sound_status====soundToggleSuccess========" + dircetor.getTalk_sound_status() + "=======" + status);
        if (status == 1) {
            if (dircetor != null && dircetor.getTalk_url() != null && dircetor.getTalk_url().getOutput() != null) {
                if (!TextUtils.isEmpty(dircetor.getTalk_url().getOutput().getRtmp())) {
                    Intent intent = new Intent(getBaseContext(), AudioPlayService.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("path", dircetor.getTalk_url().getOutput().getRtmp());
                    startService(intent);
                    directorHeadset.setImageResource(R.mipmap.director_headset_img_on);
                    dircetor.setTalk_sound_status(1);
                    registerListen();
                }
            }
        } else {
            Intent intent = new Intent(getBaseContext(), AudioPlayService.class);
            intent.putExtra("type", 1);
            startService(intent);
            directorHeadset.setImageResource(R.mipmap.director_headset_img);
            dircetor.setTalk_sound_status(0);
            unRegisterListen();
        }
    }

    @Override
    protected void backActivity() {
        ExitTip();
    }

    @Override
    public void setRoomstatus(int status) {
        dircetor.setRoom_status(status);
    }

    /**
     * 获取列表布局管理器
     *
     * @return LayoutManager
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        LLog.error("====onItemClick======" + position + "=====" + itemId);
    }

    /**
     * Applies the player options: 10000 for both timeouts, a 30 KB probe size, live mode from
     * mIsLiveStreaming, no input buffering and the given codec type. With start-on-prepared at 0
     * the player waits after preparing, and onPrepared starts it.
     */
    private void setOptions(int codecType) {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        options.setInteger("probesize", 30 * 1024);

        options.setInteger("live-streaming", mIsLiveStreaming);
        if (mIsLiveStreaming == 1) {
            options.setInteger("delay-optimization", 1);
        }

        options.setString("fflags", "nobuffer");

        // 1 -> hw codec enable, 0 -> disable
        options.setInteger("mediacodec", codecType);

        options.setInteger("start-on-prepared", 0);
        player.setAVOptions(options);
    }

    /**
     * Set by the first initPlayer call so that options and listeners are applied only once.
     */
    boolean isInitPlayer = false;

    /**
     * Applies options and listeners once, then on every call sets the current address and shows
     * the loading view; playback begins in onPrepared. The codec type comes from the launching
     * intent's "mediaCodec" extra and defaults to 0.
     */
    private void initPlayer() {
        if (!isInitPlayer) {
            int codec = getIntent().getIntExtra("mediaCodec", 0);
            setOptions(codec);

            player.setDisplayAspectRatio(1);

            player.setOnInfoListener(mOnInfoListener);

            player.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            player.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            player.setOnCompletionListener(mOnCompletionListener);
            player.setOnSeekCompleteListener(mOnSeekCompleteListener);
            player.setOnErrorListener(mOnErrorListener);
            player.setOnPreparedListener(mOnPreparedListenerListener);
            isInitPlayer = true;
        }
        LLog.error("WebSocketClient====url===" + url);
        player.setVideoPath(url);
        showFrLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LLog.error("onPause================isStart======" + isStart);
        if (isStart) {
            stopEncoder();
        }
        unRegister();
        if (dircetor != null) {
            if (handler != null) {
                handler.removeMessages(COUNTDOWN);
            }
        }
        stopService();
        if (player != null) {
            player.pause();
        }
        if (dircetor != null) {
            stopSwitchSignalService();
        }
        unregisterSwitchSignal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.start();
        }
        if (dircetor != null) {
            if (handler != null) {
                startCountdown();
            }
        }
        if (dircetor != null) {
            startSwitchSignalService();
            registerStatus();
        }
        registerSwitchSignal();
        LLog.error("onResume================isStart======" + isStart);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LLog.error("onStop================isStart======" + isStart);
        unregisterStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopPlayback();
        }
        LLog.error("onDestroy================isStart======" + isStart);
        UMShareAPI.get(this).release();
        stopStatusService();
        if (isListenRegister) {
            unregisterReceiver(imListenningReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        LLog.error("onBackPressed=====================");
        ExitTip();
    }

    /**
     * Shows the loading view, drops any pending reconnect and schedules one in two seconds,
     * counting it in reConnectPlayTimes.
     */
    private void sendReconnectMessage() {
        showFrLoading();
        mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 2 * 1000);
        reConnectPlayTimes++;
    }

    /**
     * Player reconnects scheduled since the last successful prepare; onPrepared resets it to 0.
     */
    int reConnectPlayTimes = 0;

    /**
     * Closes at once when no push is running. Otherwise it asks whether to end the call; on yes it
     * asks the server to stop the talk, after which SpeechExit(0) closes the activity.
     */
    void ExitTip() {
        LLog.error("================ExitTip===========" + isStart);
        if (!isStart) {
            finish();
        } else {
            new AlertDialog.Builder(this).setMessage("是否结束通话？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isExitConfirmed = true;
                            mPresenter.talkSpeechToggle(0);
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * This and the completion, buffering, seek and size listeners below only log; returning false
     * from onInfo leaves the event to the player.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            Log.d(TAG, "onInfo: " + what + ", " + extra);
            return false;
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        // Maps player error codes to tips and decides whether to retry. Retries go through
        // sendReconnectMessage while reConnectPlayTimes is at most 10, and onPrepared resets the
        // count. Returning true reports the error as handled.
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            boolean isNeedReconnect = false;
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -875574520:
                    showToastTips("网络异常");
                    break;
                case -825242872:
                    showToastTips("授权错误");
                    break;
                case -541478725:
                    break;
                case -2003:
                    // retry with software decoding
                    setOptions(0);
                    isNeedReconnect = true;
                    break;
                case -2002:
                case -2001:
                case -110:
                    showToastTips("链接超时");
                    isNeedReconnect = true;
                    break;
                case -111:
                    showToastTips("链接被拒绝");
                    break;
                case -11:
                    showToastTips("链接已断开");
                    isNeedReconnect = true;
                    break;
                case -5:
                    isNeedReconnect = true;
                    showToastTips("已断开");
                    break;
                case -2:
                    showToastTips("地址不合法");
                    break;
                case -1:
                    showToastTips("不能播放");
                    break;
                default:
                    showToastTips("未知错误");
                    break;
            }
            Log.e("", "isNeedReconnect====" + isNeedReconnect + "==reConnectPlayTimes====" + reConnectPlayTimes);
            // Example: with 10 retries already counted, a timeout still retries and the count
            // becomes 11; the next retryable error shows the failure tip instead. Codes that never
            // retry show the failure tip right after their own tip.
            if (isNeedReconnect && reConnectPlayTimes <= 10) {
                sendReconnectMessage();
                isPlayError = false;
            } else {
                isPlayError = true;
            }
            if (isPlayError) {
                showToastTips("播放失败");
            }
            return true;
        }
    };
    /**
     * Set when an error gives up on retrying; cleared by a scheduled retry or a successful
     * prepare.
     */
    boolean isPlayError = false;

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            Log.d(TAG, "Play Completed !");
        }
    };


    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
            Log.d(TAG, "onBufferingUpdate: " + percent);
        }
    };

    private PLMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new PLMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
            Log.d(TAG, "onSeekComplete !");
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
            Log.d(TAG, "onVideoSizeChanged: " + width + "," + height);
        }
    };

    private PLMediaPlayer.OnPreparedListener mOnPreparedListenerListener = new PLMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(PLMediaPlayer socketPlayer) {
            socketPlayer.start();
            reConnectPlayTimes = 0;
            isPlayError = false;
            if (loadingView.getVisibility() != View.GONE) {
                loadingView.setVisibility(View.GONE);
            }
        }
    };

    private boolean isSignalRegister = false;

    @Override
    public void liveStatusSuccess() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickLiving = false;
            }
        }, 1000);
    }

    @Override
    public void getSwitchSignalSuccess(SwitchSignal switchSignals) {
        if (dircetor != null) {
            mAdapter.setSwitchSignal(switchSignals);
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Passes the room id as an int, or 0 when it is empty or "0"; the int form needs the id to be
     * numeric text.
     */
    private void startSwitchSignalService() {
        Intent intent = new Intent(getBaseContext(), SwitchSignalService.class);
        if (!TextUtils.isEmpty(getRoom_id()) && !getRoom_id().equals("0")) {
            intent.putExtra("room_id", Integer.parseInt(getRoom_id()));
        } else {
            intent.putExtra("room_id", 0);
        }
        startService(intent);
    }

    private void stopSwitchSignalService() {
        Intent intent = new Intent(getBaseContext(), SwitchSignalService.class);
        stopService(intent);
    }

    /**
     * Called from both initWidget and onResume; it sets isSignalRegister for
     * unregisterSwitchSignal to check.
     */
    private void registerSwitchSignal() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorvimex.imswitchsignalservice.broadcast");
        registerReceiver(switchSignalReceiver, intentFilter);
        isSignalRegister = true;
    }

    private void unregisterSwitchSignal() {
        if (isSignalRegister) {
            unregisterReceiver(switchSignalReceiver);
        }
    }

    /**
     * Switch-signal broadcasts carry JSON in the "data" extra; it is parsed with fastjson and
     * applied only when its room id equals this room's id.
     */
    private BroadcastReceiver switchSignalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dorvimex.imswitchsignalservice.broadcast")) {
                String data = intent.getStringExtra("data");
                if (!TextUtils.isEmpty(data)) {
                    SwitchSignal switchSignals = JSON.parseObject(data, SwitchSignal.class);
                    if (switchSignals.getRoom_id() == Integer.parseInt(getRoom_id())) {
                        getSwitchSignalSuccess(switchSignals);
                    }
                }
            }

        }
    };


    /**
     * Posts to the UI thread so player callbacks can call it from any thread; showing a tip hides
     * the loading view.
     */
    private void showToastTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPlayerTips != null) {
                    if (mPlayerTips.getVisibility() != View.VISIBLE) {
                        mPlayerTips.setVisibility(View.VISIBLE);
                    }
                    mPlayerTips.setText(tips);
                }
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Posts to the UI thread, shows and starts the loading animation, and hides any tip text, so
     * the tip and the loading view never show together.
     */
    private void showFrLoading() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    if (loadingView.getVisibility() != View.VISIBLE) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    loadingView.start();
                }
                if (mPlayerTips != null && mPlayerTips.getVisibility() != View.GONE) {
                    mPlayerTips.setVisibility(View.GONE);
                }
            }
        });
    }
}
