/*
 * Runs the portrait-capable live push screen. It first shows a setup panel with clarity and
 * orientation choices, then prepares the camera preview through the streaming client, and after a
 * countdown pushes video to the RTMP address of the created task. One main-thread handler drives
 * the live clock, the countdown hide and a reconnect loop capped at six attempts, and the
 * connection callbacks feed that loop. Frame-number and speed reports fill a sliding window that
 * colours the clock flag and shows bandwidth warnings. An optional net-speed check mode reuses the
 * same client to measure and grade the uplink.
 */
package com.dorvimex.cameraliving.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.DefinitionAdapter;
import com.dorvimex.cameraliving.adapter.FilterAdapter;
import com.dorvimex.cameraliving.adapter.OritentationAdapter;
import com.dorvimex.cameraliving.adapter.PushMoreAdapter;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.CheckTask;
import com.dorvimex.cameraliving.beans.CreateTask;
import com.dorvimex.cameraliving.beans.DefinitionItem;
import com.dorvimex.cameraliving.beans.FilterItem;
import com.dorvimex.cameraliving.beans.OrientationItem;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.SwitchSignal;
import com.dorvimex.cameraliving.service.AudioPlayService;
import com.dorvimex.cameraliving.service.HeartService;
import com.dorvimex.cameraliving.util.AssertUtils;
import com.dorvimex.cameraliving.util.Constance;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.NotificationUtils;
import com.dorvimex.cameraliving.util.ScreenListener;
import com.dorvimex.cameraliving.util.StopTalkUtil;
import com.dorvimex.cameraliving.util.SystemUtil;
import com.dorvimex.cameraliving.util.BlurFilter;
import com.seu.magicfilter.utils.MagicFilterType;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import jp.co.cyberagent.android.gpuimage.GPUImageBilateralFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

import me.lake.librestreaming.client.RESClient;
import me.lake.librestreaming.client.RESVideoClient;
import me.lake.librestreaming.filter.FakeView;
import me.lake.librestreaming.filter.ViewHardFilter;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import me.lake.librestreaming.filter.hardvideofilter.OriginalHardVideoFilter;
import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.model.Size;
import me.lake.librestreaming.sample.hardfilter.extra.GPUImageCompatibleFilter;

/**
 * Builds on the base push activity for resClient, resConfig, mPresenter, the countdown timer,
 * tencentWebview and the beauty controls. The lifecycle order is initWidget (client and config),
 * then initData (prepare and preview), then showContent (live controls), then onTimerFinish
 * (streaming).
 */
public class PushVerticalVNewActivity extends BasePushVertiacalActivity {
    /**
     * reConnectTimes counts reconnect attempts made through message 1211. A successful open in
     * onOpenConnectionResult resets it to 0, and the handler stops the task once it reaches 6.
     */
    int mCurMagicFilter = 0,reConnectTimes = 0;
    MagicFilterType [] mMagicFilterTypes = new MagicFilterType[]{
        MagicFilterType.NONE,
        MagicFilterType.COOL,
        MagicFilterType.BEAUTY,
        MagicFilterType.EVERGREEN,
        MagicFilterType.NOSTALGIA,
        MagicFilterType.ROMANCE
    };
    int screenWidth = 1280;
    int screenHeight = 720;
    /**
     * Both stub fields are looked up in initWidget. showContent inflates one of them the first
     * time it runs, and either inflate listener then sets isInflate so later calls skip inflation.
     */
    ViewStub stubHorizon;
    ScreenListener mScreenListener;
    ViewStub stubVertical;
    @BindView(R.id.definition_recycler)
    RecyclerView mRecyclerViewDefinition;
    @BindView(R.id.shoot_mode_recycler)
    RecyclerView mRecyclerViewOritentionMode;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.start_goto_living)
    Button startGotoLiving;
    @BindView(R.id.shootmode)
    TextView shootmode;
    @BindView(R.id.definition)
    TextView definition;
    private String rtmpUrl = "";
    LinearLayout layout_push_controll_more;
    RelativeLayout layout_push_map_item;
    LinearLayout layout_push_top_center;
    CreateTask mTask;
    private boolean isInit = true;
    private PrepareTask mPrepared = null;
    private FilterAdapter filterAdapter;
    private PushMoreAdapter moreAdapter;
    int time = 0;
    private static final int TIME_STAMP = 1000;
    private static final String TASK_NAME = "task_name";

    private int mOutResolutionWidth = 720;//推流视频输出宽
    private int mOutResolutionHeight = 1280;//推流视频输出高
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.close_this)
    ImageView closeThis;

    @BindView(R.id.push_control_layout)
    LinearLayout pushControlLayout;
    @BindView(R.id.activity_push_vertical)
    RelativeLayout activityPushVertical;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;
    @BindView(R.id.push_control_mask)
    RelativeLayout pushControlMask;
    @BindView(R.id.push_countdown_tx)
    TextView pushCountdownTx;
    @BindView(R.id.push_setting_layout)
    RelativeLayout pushSettingLayout;
    @BindView(R.id.tv_agree_clause)
    TextView tvAgreeClause;
    private List<OrientationItem> orientationItems = new ArrayList<>();
    RecyclerView recyclerView_filter;
    private List<DefinitionItem> definitionItems = new ArrayList<>();
    protected DefinitionAdapter mDefAdapter;
    protected BaseRecyclerAdapter<OrientationItem> mOriAdapter;
    /**
     * Indexes into definitionItems. mpostion marks the enabled clarity row, and mpostionRate marks
     * the row whose rate and fps are applied. Both default to 2, the third row, and travel in the
     * bundle when the screen relaunches for another orientation.
     */
    private int mpostion = 2;
    private int mpostionRate = 2;
    //电池锁
    PowerManager.WakeLock wakeLock = null;
    //点击结束的按钮
    boolean isClick = false;
    ImageView fab_beauty;
    ImageView push_controll_camera;
    ImageView push_controll_comment;
    ImageView push_controll_focus;
    ImageView push_controll_lightning;
    ImageView push_controll_map;
    ImageView push_controll_mic;
    ImageView push_controll_more;
    TextView push_controll_netspeed;
    RelativeLayout push_controll_netspeed_layout;
    ImageView push_controll_pgm;
    ImageView push_controll_phone;
    ImageView push_controll_status;
    TextView push_controll_time;
    View push_layout_controll;
    RelativeLayout stop_finished;
   //屏幕翻转的标记
    boolean isFlip = false;
    //是否初始化
    boolean isInflate = false;
    //记录帧队列
    Queue<Integer> mFrameQueue = new ArrayDeque<>();
    //统计帧个数
    private final int STATISTICAL = 60;
    /**
     * Holds the average speed reported while the net check runs. onNetSpeedCheckFinish shows it
     * multiplied by 8 and grades it against fixed thresholds.
     */
    private int mNetAvgSpeed = 0;
    boolean isStartPush = false;
    /**
     * Handler created with the activity, keyed by msg.what. TIME_STAMP ticks the live clock, 1211
     * makes one reconnect attempt and 2000 hides the countdown text. The clock and reconnect loops
     * re-post themselves, so removeAllMeg must clear their codes before the screen goes away.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_STAMP:
                    //推流计时
                    time++;
                    push_controll_time.setText(Constance.updateTime(time));
                    // Re-posting every second keeps the clock running until TIME_STAMP is removed.
                    // time counts whole seconds and is formatted by Constance.updateTime.
                    sendEmptyMessageDelayed(TIME_STAMP, 1000);
                    break;
                case 1211:
                    //断线重连，最多6次
                    if (reConnectTimes >= 6) {
                        mPresenter.stopTask();
                        isClick = true;
                        AppContext.getInstance().setError("超过重连次数，退出推流界面");
                    } else {
                        try {
                            // When the network is down, no streaming call is made and the same
                            // message is re-posted 2 s later. The counter still rises below, so an
                            // outage of about 12 s uses up all six tries.
                            if (SystemUtil.isNetworkConnected()) {
                                startStreaming();
                            } else {
                                // Removing any pending 1211 before posting keeps at most one
                                // reconnect queued.
                                myHandler.removeMessages(1211);
                                myHandler.sendEmptyMessageDelayed(1211, 2000);
                            }
                            reConnectTimes++;
                            // The tip is shown for attempts 1 to 5 only. The sixth increment is
                            // not reported, and the next message reaches the cap.
                            if (reConnectTimes < 6) {
                                AppContext.getInstance().setError("正在第" + reConnectTimes + "次重连:" + resClient.getServerIpAddr());
                                tips("正在第" + reConnectTimes + "次重连");
                            }
                        } catch (Exception e) {
                            AppContext.getInstance().setError("视频Rtmp链接失败:" + e.getMessage());
                        }
                    }
                    break;
                case 2000:
                    // The countdown view may not be bound yet when the delayed message arrives,
                    // hence the null check.
                    if (pushCountdownTx != null) {
                        pushCountdownTx.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    /**
     * Set once net-speed monitoring has been registered, either by speedCheck or showContent.
     * onResume re-registers only after that, pairing with unRegisterNetSpeed in onPause.
     */
    boolean isfirstnetspeed = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_push_vertical;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIconFilter.clear();
        // These flags let the live view appear over the lock screen and keep the display on. The
        // immersive flags hide the navigation bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        // filtermode 1 is later handed to resConfig.setFilterMode in initWidget.
        filtermode = 1;
        PowerManager pm=(PowerManager)getSystemService(POWER_SERVICE);
        // Screen-bright wake lock, acquired in onResume and released in onPause.
        wakeLock= pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RES");
        // A fresh start uses index 2 for both clarity selections and 15 fps. A recreated activity
        // restores the task, both indexes and fps from the saved bundle, and restores room state
        // and the bitmap only outside quick mode.
        if (savedInstanceState == null) {
            isInit = true;
            mpostion = 2;
            mpostionRate = 2;
            fps = 15;
        } else {
            mPrepared = savedInstanceState.getParcelable(EntityData.PREPARETASK);
            mpostion = savedInstanceState.getInt(EntityData.RATEINDEX, 2);
            mpostionRate = savedInstanceState.getInt("rate", 2);
            fps = savedInstanceState.getInt(EntityData.FPS, 15);
            if(!isQuickly){
                Roomitem = savedInstanceState.getParcelable(EntityData.Room_state);
                bitmap = savedInstanceState.getByteArray(EntityData.BITMAP);
            }

            isInit = false;

        }
        super.onCreate(savedInstanceState);
          }

    /**
     * 显示滤镜
     */
    void show(){
        // Builds nine effect choices, with the unfiltered original marked selected, and shows them
        // in a horizontal list. It runs at the end of showContent, and filterAdapter exists only
        // after that.
        recyclerView_filter = (RecyclerView)findViewById(R.id.recyclerView_filter);
        ArrayList<FilterItem> filterItems = new ArrayList<>();
        filterItems.add(new FilterItem(
                "原图",
                new OriginalHardVideoFilter(null, null),
                R.color.filter_yt,R.mipmap.filter_yt,true
        ));
        filterItems.add(new FilterItem(
                "模糊",
                new GPUImageCompatibleFilter<>(new BlurFilter()),
                R.color.filter_mh,R.mipmap.filter_mh,false
        ));
        GPUImagePixelationFilter pixelationFilter = new GPUImagePixelationFilter();
        pixelationFilter.setPixel(20);
        filterItems.add(new FilterItem(
                "像素化",
                new GPUImageCompatibleFilter<>(pixelationFilter),
                R.color.filter_xsh,R.mipmap.filter_xsh,false
        ));

        filterItems.add(new FilterItem(
                "怀旧",
                new GPUImageCompatibleFilter<>(new GPUImageSepiaFilter()),
                R.color.filter_hj,R.mipmap.filter_hj,false
        ));
        filterItems.add(new FilterItem(
                "平衡",
                new GPUImageCompatibleFilter<>(new GPUImageWhiteBalanceFilter()),
                R.color.filter_ph,R.mipmap.filter_ph,false
        ));
        filterItems.add(new FilterItem(
                "对比度",
                new GPUImageCompatibleFilter<>(new GPUImageContrastFilter(1.0f)),
                R.color.filter_dbd,R.mipmap.filter_dbd,false
        ));
        filterItems.add(new FilterItem(
                "卡通",
                new GPUImageCompatibleFilter<>(new GPUImageToonFilter()),
                R.color.filter_kd,R.mipmap.filter_kd,false
        ));
        filterItems.add(new FilterItem(
                "灰度",
                new GPUImageCompatibleFilter<>(new GPUImageGrayscaleFilter()),
                R.color.filter_hd,R.mipmap.filter_hd,false
        ));
        filterItems.add(new FilterItem(
                "晕影",
                new GPUImageCompatibleFilter<>(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                new float[]{0.0f, 0.0f, 0.0f},
                0.3f,
                0.75f)),
                R.color.filter_yy,R.mipmap.filter_yy,false
        ));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_filter.setLayoutManager(linearLayoutManager);
        filterAdapter = new FilterAdapter(this);
        recyclerView_filter.setAdapter(filterAdapter);
        filterAdapter.addAll(filterItems);
        filterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Clicking the entry that is already selected skips re-applying it. Any click,
                // including position -1, closes the list and restores the control bar.
                if (position >= 0) {
                    if (!filterAdapter.getItem(position).select) {
                        filterAdapter.setmPostion(position);
                        filterAdapter.notifyDataSetChanged();
                        FilterItem filter = filterAdapter.getItem(position);
                        setFilt(filter,0);
                    }
                }
                recyclerView_filter.setVisibility(View.GONE);
                push_layout_controll.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected void updateFilter() {
        super.updateFilter();
        // Re-applies whichever list entry is currently selected, passing mode 1 instead of the 0
        // used on a user click. It depends on show having created filterAdapter.
        int position = filterAdapter.getPosition();
        FilterItem filter = filterAdapter.getItem(position);
        setFilt(filter,1);
    }

    @Override
    public boolean isFilterShow(){
            // True when any overlay panel is open: the filter list, the more panel, the beauty
            // panel or the text edit panel. Because && binds tighter than ||, each null check
            // guards only its own visibility test, and the beauty panel is read without one.
            return   recyclerView_filter != null && recyclerView_filter.getVisibility()==View.VISIBLE
                    ||layout_push_controll_more != null&& layout_push_controll_more.getVisibility()==View.VISIBLE
                    ||beautyLayoutControll.getVisibility()==View.VISIBLE
                    ||layoutPushEditText!=null&&layoutPushEditText.getVisibility()==View.VISIBLE;
    }
    @Override
    public boolean isIconMapShow(){
            return   layout_push_map_item!= null&& layout_push_map_item.getVisibility()==View.VISIBLE;
    }
    @Override
    public boolean isTextFilterShow(){
            return   layoutPushEditText!= null&&layoutPushEditText.getVisibility()==View.VISIBLE;
    }

    @Override
    public void setFilter() {
        // The checks run in sequence. With the filter list open, the first block hides it and
        // opens the more panel, and the second block then sees that panel and closes it, leaving
        // the control bar showing. The comment web view returns only when its Boolean tag is true.
        if(recyclerView_filter.getVisibility()==View.VISIBLE){
            recyclerView_filter.setVisibility(View.GONE);
            layout_push_controll_more.setVisibility(View.VISIBLE);
            if((boolean)tencentWebview.getTag()){
                tencentWebview.setVisibility(View.VISIBLE);
            }
        }
        if(layout_push_controll_more.getVisibility()==View.VISIBLE){
            push_layout_controll.setVisibility(View.VISIBLE);
            layout_push_controll_more.setVisibility(View.GONE);
            if((boolean)tencentWebview.getTag()){
                tencentWebview.setVisibility(View.VISIBLE);
            }
        }
        if(beautyLayoutControll.getVisibility()==View.VISIBLE){
            beautyLayoutControll.setVisibility(View.GONE);
            push_layout_controll.setVisibility(View.VISIBLE);
            if((boolean)tencentWebview.getTag()){
                tencentWebview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void cancleEdit() {
        super.cancleEdit();
        // Closing the text edit panel restores the control bar, and restores the comment view if
        // its tag is true.
        if(layoutPushEditText.getVisibility()==View.VISIBLE){
            push_layout_controll.setVisibility(View.VISIBLE);
            layoutPushEditText.setVisibility(View.GONE);
            if((boolean)tencentWebview.getTag()){
                tencentWebview.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void setIconMap() {
        super.setIconMap();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Quick mode skips room data and takes its RTMP address from the bundle. quicklyRtmp later
        // overrides the task input in speedCheck and showContent.
        isQuickly = bundle.getBoolean("isQuickly", false);
        if (isQuickly) {
            quicklyRtmp = bundle.getString("quicklyRtmp", "");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected List<DefinitionItem> getRateList() {
        return definitionItems;
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        stubVertical = (ViewStub) findViewById(R.id.stub_vertical);
        stubHorizon = (ViewStub) findViewById(R.id.stub_vertical);
        stubHorizon.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                isInflate =true;
            }
        });
        stubVertical.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
            isInflate =true;
            }
        });
        mScreenListener = new ScreenListener(this);
        if (isQuickly) {
            // Quick mode loads the prepared task from a bundled asset JSON and hides sharing. If
            // the asset is empty, mPrepared keeps whatever onCreate restored, possibly null, and
            // then no clarity rows are built.
            String json = AssertUtils.getFromAssets(getResources(), "prepared.json");
            imageShare.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(json)) {
                mPrepared = JSON.parseObject(json, PrepareTask.class);
            }
        } else {
            imageShare.setVisibility(View.VISIBLE);
            // Values restored in onCreate take precedence, and the intent extras only fill fields
            // that are still null.
            if(mPrepared==null){
                mPrepared = getIntent().getExtras().getParcelable(EntityData.PREPARETASK);
            }
            if(Roomitem==null){
                Roomitem=getIntent().getExtras().getParcelable(EntityData.Room_state);
            }
           if(roomDetail==null){
               roomDetail=getIntent().getExtras().getParcelable(EntityData.Room_detail);
           }
           if(bitmap==null){
                bitmap=getIntent().getExtras().getByteArray(EntityData.BITMAP);
           }
        }
        // The indexes are read again from the intent, default 2, replacing any values onCreate
        // restored from the saved bundle.
        mpostion = getIntent().getExtras().getInt(EntityData.RATEINDEX, 2);
        mpostionRate = getIntent().getExtras().getInt("rate", 2);
        // Clearing first keeps the rows from doubling when initWidget runs again.
        definitionItems.clear();
        if (mPrepared != null) {
            List<PrepareTask.ClarityEntity> clarityEntities = mPrepared.getClarity();
            if (clarityEntities.size() > 0) {
                for (int i = 0; i < clarityEntities.size(); i++) {
                    DefinitionItem item = new DefinitionItem();
                    item.setTitle(clarityEntities.get(i).getTitle());
                    item.setDefinition(clarityEntities.get(i).getRate() + "kbps");
                    item.setRate(clarityEntities.get(i).getRate());
                    item.setResolution(clarityEntities.get(i).getResolution());
                    item.setFps(clarityEntities.get(i).getFps());
                    //设置码率
                    if (i == mpostionRate) {
                        item.setIsRate(true);
                        if (!TextUtils.isEmpty(item.getFps()))
                            fps = Integer.parseInt(item.getFps());
                        if (!TextUtils.isEmpty(item.getRate()))
                            mRate = Integer.parseInt(item.getRate());
                    } else {
                        item.setIsRate(false);
                    }

                    if (i == mpostion) {
                        item.setEnable(true);
                    } else {
                        item.setEnable(false);
                    }

                    definitionItems.add(item);
                }
            }
        }
        // Two fixed rows, landscape first and portrait second. The click switch below relies on
        // this order: 0 means landscape and 1 means portrait. setOrientation later moves the
        // enabled flag to match the device.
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
        mRecyclerViewDefinition.setLayoutManager(getLayoutManager());
        mDefAdapter.addAll(definitionItems);
        mRecyclerViewDefinition.setAdapter(mDefAdapter);
        mDefAdapter.addOnItemClickListener(new DefinitionAdapter.ItemClickListener() {
            @Override
            public void onTitleClick(int postion) {
                // Exactly one row ends up enabled, and replaceItem is called for every row. Only
                // mpostion changes; the stream configuration is left as it is.
                for (int i = 0; i < mDefAdapter.getCount(); i++) {
                    DefinitionItem item = mDefAdapter.getItem(i);
                    if (i == postion) {
                        item.setEnable(true);
                        mDefAdapter.replaceItem(i, item);
                        mpostion = postion;
                    } else {
                        item.setEnable(false);
                        mDefAdapter.replaceItem(i, item);
                    }
                }
            }

            @Override
            public void onRateClick(int postion) {
                // Applies the picked row to resConfig at once: fps when present, and a bitrate of
                // mRate*1000, so a rate of 1200 gives 1,200,000. If the rate string is empty,
                // mRate keeps its previous value but the bitrate is still rewritten.
                for (int i = 0; i < mDefAdapter.getCount(); i++) {
                    DefinitionItem item = mDefAdapter.getItem(i);
                    if (i == postion) {
                        item.setIsRate(true);
                        mDefAdapter.replaceItem(i, item);
                        if (!TextUtils.isEmpty(item.getRate()))
                        mRate = Integer.parseInt(item.getRate());
                        mpostionRate = postion;
                        if (!TextUtils.isEmpty(item.getFps())) {
                            fps = Integer.parseInt(item.getFps());
                            resConfig.setVideoFPS(fps);
                        }
                        resConfig.setBitRate(mRate*1000);
                    } else {
                        item.setIsRate(false);
                        mDefAdapter.replaceItem(i, item);
                    }
                }
            }
        });
        mRecyclerViewOritentionMode.setLayoutManager(getLayoutManager());
        mOriAdapter.addAll(orientationItems);
        mRecyclerViewOritentionMode.setAdapter(mOriAdapter);
        mOriAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                switch (position) {
                    case 0: {
                        // Choosing landscape while in portrait finishes this screen and opens
                        // PushActivity with the task, both clarity indexes, fps and the quick-mode
                        // RTMP state. Room state, bitmap and room detail are added outside quick
                        // mode. Choosing the current orientation does nothing.
                        if (!mPresenter.isLandScape(PushVerticalVNewActivity.this)) {
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(EntityData.PREPARETASK, mPrepared);
                            bundle.putInt(EntityData.RATEINDEX, mpostion);
                            bundle.putInt("rate", mpostionRate);
                            bundle.putInt(EntityData.FPS, fps);
                            bundle.putString("quicklyRtmp", quicklyRtmp);
                            bundle.putBoolean("isQuickly", isQuickly);
                            if(!isQuickly){
                                bundle.putParcelable(EntityData.Room_state,Roomitem);
                                bundle.putByteArray(EntityData.BITMAP,bitmap);
                                bundle.putParcelable(EntityData.Room_detail,roomDetail);
                            }
                            toTarget(PushActivity.class, bundle);
                        }
                    }
                    break;
                    case 1: {
                        // The portrait row relaunches this class with the same bundle, but only
                        // when the device is currently landscape.
                        if (mPresenter.isLandScape(PushVerticalVNewActivity.this)) {
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(EntityData.PREPARETASK, mPrepared);
                            bundle.putInt(EntityData.RATEINDEX, mpostion);
                            bundle.putInt("rate", mpostionRate);
                            bundle.putInt(EntityData.FPS, fps);
                            bundle.putString("quicklyRtmp", quicklyRtmp);
                            bundle.putBoolean("isQuickly", isQuickly);
                            if(!isQuickly){
                                bundle.putParcelable(EntityData.Room_state,Roomitem);
                                bundle.putByteArray(EntityData.BITMAP,bitmap);
                                bundle.putParcelable(EntityData.Room_detail,roomDetail);
                            }
                            toTarget(PushVerticalVNewActivity.class, bundle);
                        }
                    }
                    break;
                }
            }
        });
        // A new client and config are built each time initWidget runs. Target size, bitrate, fps,
        // rendering mode and default camera are fixed here before setOrientation calls prepare.
        resClient = new RESClient();
        resConfig = RESConfig.obtain();
        resConfig.setFilterMode(filtermode);
        resConfig.setTargetVideoSize(new Size(1920, 1080));
        if(!isInit){
            resConfig.setBitRate(mRate * 1000);
        }else{
            resConfig.setBitRate(mRate * 1000);
        }
        resConfig.setVideoFPS(fps);
        resConfig.setRenderingMode(2);
        resConfig.setDefaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);//默认打开前置摄像头
        Log.d("RES", "version=" + resClient.getVertion());
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏推流
            int frontDirection = 270;
            int backDirection = 90;
            // frontDirection is fixed at 270 and backDirection at 90. In portrait the front mode
            // evaluates to 32|1, which is 33, and the back mode to 32. The landscape branch gives
            // a front mode of 17 and a back mode of 16.
            resConfig.setFrontCameraDirectionMode((frontDirection == 90 ? 128 : 32) | 1);
            resConfig.setBackCameraDirectionMode((backDirection == 90 ? 32 : 128));
        } else {
            //横屏推流
            int frontDirection = 270;
            int backDirection = 90;
            resConfig.setBackCameraDirectionMode((backDirection == 90 ? 16 : 64));
            resConfig.setFrontCameraDirectionMode((frontDirection == 90 ? 64 : 16) | 1);
        }

        // Screen off stops video pushing through setLocalVideoStream, while screen on and user
        // unlock resume it. Screen on also clears the notification. The listener is unregistered
        // in onDestroy.
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (resClient != null) {
                    resClient.setPushVideo(true);
                }
                NotificationUtils.clearNotification(PushVerticalVNewActivity.this);
            }
            @Override
            public void onScreenOff() {
                setLocalVideoStream();
            }
            @Override
            public void onUserPresent() {
             if (resClient != null) {
             resClient.setPushVideo(true);
             }

            }
        });
    }
    /**
     * Position 0 (landscape) gets less vertical padding. Taking p as 10 dp, landscape pads 2p, p,
     * 2p, p and portrait pads 2p on all sides. The enabled flags are updated without per-row
     * notifications and then refreshed with a single notifyDataSetChanged.
     */
    private void setOrientation(int postion) {
        int padding = SystemUtil.dp2px(getApplicationContext(), 10);
        if (postion == 0) {
            pushSettingLayout.setPadding(padding * 2, padding, padding * 2, padding);
        } else {
            pushSettingLayout.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        }
        List<OrientationItem> items = mOriAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            OrientationItem item = items.get(i);
            if (i == postion) {
                items.get(i).setEnable(true);
                mOriAdapter.replaceItemNotNotify(i, item);
            } else {
                items.get(i).setEnable(false);
                mOriAdapter.replaceItemNotNotify(i, item);
            }
        }
        mOriAdapter.notifyDataSetChanged();
        // Prepare and preview start 500 ms later on the handler. If prepare fails, resClient is
        // set to null, a toast is shown and the screen finishes.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!resClient.prepare(resConfig)) {
                    resClient = null;
                    Log.e("RES", "prepare,failed!!");
                    Toast.makeText(PushVerticalVNewActivity.this, "RESClient prepare failed", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    resClient.startPreview(texture, sw, sh);
                    isstartPreview = true;
                    Size s = resClient.getVideoSize();
                    Log.e("", "setAspectRatio==============" + s.getWidth() + "===getHeight===" + s.getHeight());
                    // The preview aspect is the video width divided by its height; for example,
                    // 1280x720 gives about 1.78.
                    txv_preview.setAspectRatio(0, (double) s.getWidth() / (double) s.getHeight());
                    try {
                        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
                        android.hardware.Camera.getCameraInfo(resClient.getCameraId(), info);
                        int rotation = getWindowManager().getDefaultDisplay()
                                .getRotation();
                        int degrees = 0;
                        switch (rotation) {
                            case Surface.ROTATION_0:
                                degrees = 0;
                                break; // Natural orientation
                            case Surface.ROTATION_90:
                                degrees = 90;
                                break; // Landscape left
                            case Surface.ROTATION_180:
                                degrees = 180;
                                break;// Upside down
                            case Surface.ROTATION_270:
                                degrees = 270;
                                break;// Landscape right
                            default:
                                break;
                        }
                        // For the front camera the sum is mirrored. Orientation 270 at rotation 0
                        // gives 270, and (360-270)%360 gives 90. For the back camera, orientation
                        // 90 at display rotation 90 gives (90-90+360)%360 = 0.
                        int result;
                        if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            result = (info.orientation + degrees) % 360;
                            result = (360 - result) % 360;  // compensate the mirror
                        } else {  // back-facing
                            result = (info.orientation - degrees + 360) % 360;
                        }
                        Log.e("", "mPreviewRotation====resultxxx===" + result + "====");
                        resClient.setPreviewRotation(result);
                        // The view overlay filter is installed after the rotation is set. Any
                        // exception in this block is caught and ignored, leaving the preview as it
                        // was started.
                        resClient.setHardVideoFilter(new ViewHardFilter(new FakeView(PushVerticalVNewActivity.this)));
                    } catch (Exception e) {

                    }
                }
            }
        }, 500);
    }

    @Override
    protected void reSetVideoBitrateSuccess() {
      tvTips.setText(R.string.change_success);
    }

    @Override
    protected void initData() {
        super.initData();
        // initData prepares the camera through setOrientation, using index 0 when the presenter
        // reports landscape and 1 otherwise.
        if (mPresenter.isLandScape(this)) {
            setOrientation(0);
        } else {
            setOrientation(1);
        }
    }

    /**
     * Four columns are used for both the clarity grid and the orientation grid.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 4);
    }


    /**
     * Handles both the ids bound by the annotation and the views wired with
     * setOnClickListener(this) in showContent. Those wired views exist only after a control stub
     * has been inflated.
     */
    @OnClick({R.id.switch_camera, R.id.close_this, R.id.start_goto_living, R.id.tv_agree_clause, R.id.btn_net_check, R.id.push_net_check_ok, R.id.layout_push_edit_text, R.id.img_edit_text_add,
            R.id.beauty_layout_controll, R.id.beauty_layout_togglebtn, R.id.image_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stop_finished: {
                // isClick stays true while a presenter stop is pending, so the exit dialog is not
                // offered twice.
                if(!isClick){
                AppContext.getInstance().setError("点击结束按钮");
                ExitTip();
                }
            }
            break;
            case R.id.image_share: {
                showShare();
            }
            break;
            case R.id.switch_camera:
            case R.id.push_controll_camera: {
                // After the swap, the lightning button reflects the new camera. The front camera
                // shows the mirror state from isFlip, and the back camera shows the flash state.
                swapCamera();
                    if(push_controll_lightning!=null){
                        if(resClient.isFaceFront()){
                            if(isFlip){
                                push_controll_lightning.setImageResource(R.mipmap.image_mirror);
                            }else{
                                push_controll_lightning.setImageResource(R.mipmap.image_mirror_ban);
                            }
                        }else{
                            if(resClient.getFlashLight()){
                                push_controll_lightning.setImageResource(R.mipmap.lightning);
                            }else{
                                push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
                            }
                        }
                    }

            }
            break;
            case R.id.close_this: {
                // Outside the net check this stops streaming and closes the screen. During the
                // check it instead ends the check: the setup panel returns, streaming stops,
                // mNetCheckTimer is cancelled and net-check mode is cleared.
                if(!isNetSpeedCheck){
                    stopStreaming();
                    AppContext.getInstance().setError("主动结束任务");
                    if (!this.isFinishing()) {
                        this.finish();
                    }
                }else {
                    layoutPushSetting.setVisibility(View.VISIBLE);
                    switchCamera.setVisibility(View.VISIBLE);
                    layoutPushNetCheck.setVisibility(View.GONE);
                    resClient.stopStreaming();
                    if(mNetCheckTimer!=null){
                        mNetCheckTimer.cancel();
                    }
                    isNetSpeedCheck = false;
                }
            }
            break;
            case R.id.btn_net_check: {
                // Switches to the net-check panel and requests a task with true. The start button
                // below uses false to start the real broadcast.
                layoutPushSetting.setVisibility(View.GONE);
                switchCamera.setVisibility(View.INVISIBLE);
                imageShare.setVisibility(View.INVISIBLE);
                layoutPushNetCheck.setVisibility(View.VISIBLE);
                mPresenter.createTask(true);
            }
            break;
            case R.id.start_goto_living: {
                mPresenter.createTask(false);
            }
            break;
            case R.id.tv_agree_clause:
                toTarget(ClauseActivity.class);
                break;
            case R.id.push_controll_more:
                // The comment view is hidden while the more panel is open. Panel-closing paths
                // bring it back when its tag is true.
                if(tencentWebview.getVisibility()==View.VISIBLE){
                    tencentWebview.setVisibility(View.GONE);
                }
                showMoreView();
                break;
            case R.id.fab_beauty:
                beautyLayoutControll.setVisibility(View.VISIBLE);
                push_layout_controll.setVisibility(View.GONE);
                break;
            case R.id.push_controll_lightning:
                //后置摄像头切换闪光灯，前置摄像头切换镜像
                if(!resClient.isFaceFront()){
                    toggleFlashLight();
                    if(resClient.getFlashLight()){
                        push_controll_lightning.setImageResource(R.mipmap.lightning);
                    }else{
                        push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
                    }
                }else{
                    isFlip = isFlip ? false : true;
                    resClient.updateCameraFlip(isFlip);
                    if(isFlip){
                        //镜面相反
                        push_controll_lightning.setImageResource(R.mipmap.image_mirror);
                        toast(R.string.push_mirror_contrary);
                    }else{
                        //镜面相同
                        push_controll_lightning.setImageResource(R.mipmap.image_mirror_ban);
                        toast(R.string.push_mirror_same);
                    }
                }

                break;
            case R.id.push_controll_comment:
                // The tag records whether the comment view should be shown. Other methods read it
                // when they restore the view after a panel closes.
                if((boolean) tencentWebview.getTag()){
                    tencentWebview.setVisibility(View.GONE);
                    push_controll_comment.setImageResource(R.mipmap.comment_disable);
                    tencentWebview.setTag(false);
                }else{
                    tencentWebview.setVisibility(View.VISIBLE);
                    push_controll_comment.setImageResource(R.mipmap.comment_default);
                    tencentWebview.setTag(true);
                }
                break;

            case R.id.beauty_layout_togglebtn:
                // A tag of true means beauty is on. Turning it off applies a pass-through original
                // item and disables the seek bar. Turning it on sets the bilateral factor to
                // progress/10 (progress 30 gives 3.0) and re-applies beautyDefaultFilter.
                if((boolean) beautyLayoutTogglebtn.getTag()){
                    FilterItem filterItem = new FilterItem(
                            "原图",
                            new OriginalHardVideoFilter(null, null),
                            R.color.filter_yt,R.mipmap.filter_yt,true
                    );
                    setbeautyFilt(filterItem);
                    beautyLayoutTogglebtn.setTag(false);
                    beautyToggleButton.setBackgroundResource(R.mipmap.more_close);
                    fab_beauty.setImageResource(R.mipmap.beauty);
                    beautySeekbarPush.setEnabled(false);
                }else{
                    mBilateralFilter.setDistanceNormalizationFactor(beautySeekbarPush.getProgress()/10.0f);
                    setbeautyFilt(beautyDefaultFilter);
                    beautyToggleButton.setBackgroundResource(R.mipmap.more_open);
                    fab_beauty.setImageResource(R.mipmap.beauty_on);
                    beautyLayoutTogglebtn.setTag(true);
                    beautySeekbarPush.setEnabled(true);
                }
                break;
            case R.id.layout_bottom_mic:
                resClient.switchMute(getApplicationContext());
                // The icon follows the client's mute state as read back after the switch.
                if(resClient.isMute(getApplicationContext())){
                    push_controll_mic.setImageResource(R.mipmap.mic_disable);
                }else{
                    push_controll_mic.setImageResource(R.mipmap.mic);
                }
                break;
            case R.id.layout_bottom_phone:
                // Only outside quick mode. If the app-wide room_id is "0", listening starts at
                // once. If it names another room, that talk is stopped first, and listening here
                // starts on completion or error. If it names this room, listening is turned off
                // with status 0.
                if(!isQuickly){
                    if (AppContext.getInstance().room_id.equals("0")) {
                        mPresenter.talkSoundToggle(1);
                    }else{
                        if(!AppContext.getInstance().room_id.equals(getRoomId())){
                            //如果在别的房间有接听连接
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
                        }else if(AppContext.getInstance().room_id.equals(getRoomId())){
                            mPresenter.talkSoundToggle(0);
                        }
                    }
                }
                break;
            case R.id.layout_bottom_map:
                layout_push_map_item.setVisibility(View.VISIBLE);
                layout_push_controll_more.setVisibility(View.GONE);
                break;
            case R.id.layout_bottom_focus:
                // Toggles focus mode on the client, and the icon and label follow the new state.
                if(resClient.isFocus()){
                    resClient.setfocus(false);
                    push_controll_focus.setImageResource(R.mipmap.push_focus_default);
                    tv_push_controll_focus.setText(R.string.focus_automatic);
                }else{
                    resClient.setfocus(true);
                    push_controll_focus.setImageResource(R.mipmap.push_focus_finger);
                    tv_push_controll_focus.setText(R.string.focus_hand);
                }
                break;
            case R.id.layout_bottom_filter:
                layout_push_controll_more.setVisibility(View.GONE);
                recyclerView_filter.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_bottom_edit:
                layoutPushEditText.setVisibility(View.VISIBLE);
                layout_push_controll_more.setVisibility(View.GONE);
                // The overlay filter exists only after setOrientation's delayed block has run,
                // hence the null check.
                if(mViewHardFilter!=null){
                    mViewHardFilter.showTextFrame();
                }
                break;
            case R.id.img_edit_text_add:
                // Opens the text editor with request code 10001 and no transition animation.
                toTarget(PushEditVerticalActivity.class,10001);
                overridePendingTransition(0,0);
                break;
            case R.id.map_cancel:
                // Leaving the map picker ends icon edit mode, restores the control bar, and
                // restores the comment view if its tag allows.
                if(mViewHardFilter!=null){
                    mViewHardFilter.updateIconsEditStatus(false);
                }
                layout_push_map_item.setVisibility(View.GONE);
                push_layout_controll.setVisibility(View.VISIBLE);
                if((boolean) tencentWebview.getTag()){
                    tencentWebview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.push_net_check_ok:
                // Confirming the net-check result returns to the setup panel and resets the hint
                // and result views for a later check.
                layoutPushSetting.setVisibility(View.VISIBLE);
                layoutPushNetCheck.setVisibility(View.GONE);
                layoutPushNetCheckHint.setVisibility(View.VISIBLE);
                layoutPushNetCheckResult.setVisibility(View.GONE);
                imageShare.setVisibility(View.VISIBLE);
                switchCamera.setVisibility(View.VISIBLE);
                break;
            case R.id.push_controll_netspeed_layout:
                showRatePopupWindow(v);
                break;
        }
    }
    private void showMoreView() {
        // The more panel is sized to a third of the screen height; for example, 2160 px gives 720
        // px. It then replaces the control bar.
        ViewGroup.LayoutParams params = layout_push_controll_more.getLayoutParams();
        params.height = SystemUtil.getScreenHeight(PushVerticalVNewActivity.this)/3;
        layout_push_controll_more.setLayoutParams(params);
        layout_push_controll_more.setVisibility(View.VISIBLE);
        push_layout_controll.setVisibility(View.GONE);
    }

    private void toast(int rid){
        Toast.makeText(PushVerticalVNewActivity.this,getString(rid),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
    // Back never finishes directly; it goes through the exit dialog.
    stopFinish();
    }

    private void stopFinish(){
                if(!isClick){
                    AppContext.getInstance().setError("点击结束按钮");
                    ExitTip();
                }
    }

    private void ExitTip() {
        new AlertDialog.Builder(this)
                .setMessage("是否结束直播？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Quick mode stops locally at once. Otherwise the stop goes to the
                        // presenter, and isClick is set while it is pending.
                        if(isQuickly){
                            stopTask();
                        }else   {
                            mPresenter.stopTask();
                            isClick = true;
                        }
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public String getRoomId() {
        String s;
        // Quick mode has no room and returns an empty string. Otherwise the id is also cached in
        // ROOM_id, which requires mPrepared to be non-null.
        if(isQuickly){
            s= "";
        }else{
            ROOM_id = mPrepared.getRoom_id()+"";
           s = mPrepared.getRoom_id() + "";
        }
        return  s;
    }

    @Override
    public String getChannelId() {
        return isQuickly ? "" : "" + mPrepared.getChannel_id();
    }

    @Override
    public String obtainTaskId() {
        // An empty string is returned in quick mode or before any task has arrived.
        return isQuickly ? "" : (mTask==null?"":mTask.getTask_id());
    }

    @Override
    public void speedCheck(CreateTask createTask){
        // Enters net-check mode. In this mode showNetSpeed stores the average and onNetStatus
        // skips frame tracking. A null task does nothing beyond setting the flag.
        isNetSpeedCheck = true;
        mTask = createTask;
        if(mTask!=null){
            if(isQuickly){
                mTask.setInput(quicklyRtmp);
            }
            rtmpUrl = mTask.getInput();
            if(!TextUtils.isEmpty(rtmpUrl)) {
                // With a non-empty input, the client is configured and streaming starts after 500
                // ms. After 2 s the bitrate is forced to 3000*1000 = 3,000,000 bps, and
                // mNetCheckTimer runs in parallel.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resConfig.setRtmpAddr(rtmpUrl);
                        resClient.configureRtmp(resConfig);
                        resClient.setConnectionListener(PushVerticalVNewActivity.this);
                        resClient.setVideoChangeListener(PushVerticalVNewActivity.this);
                        startStreaming();
                        mPresenter.registerNetSpeed(PushVerticalVNewActivity.this.getApplicationContext());
                        isfirstnetspeed = true;
                    }
                }, 500);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(resClient!=null)
                        resClient.reSetVideoBitrate(3000 * 1000);
                    }
                }, 2000);
                mNetCheckTimer.start();
            }else{
                AppContext.getInstance().setError(getString(R.string.rtmp_null));
                tips(getString(R.string.rtmp_null));
            }
        }
    }
    @Override
    protected void onNetSpeedCheckFinish(){
        super.onNetSpeedCheckFinish();
        layoutPushNetCheckHint.setVisibility(View.GONE);
        layoutPushNetCheckResult.setVisibility(View.VISIBLE);
        // The displayed figure is the raw average times 8, so an average of 150 shows "1200kbps".
        tvPushNetResult1.setText(getResources().getString(R.string.push_net_check_result_hint1, (mNetAvgSpeed*8) + "kbps"));
        String quality;
        // Grades use the raw average: above 250, above 200, above 130, above 90, and otherwise the
        // advice message. For example, 150 lands in the third tier.
        if (mNetAvgSpeed > 250) {
            quality = "超高清";
        } else if (mNetAvgSpeed > 200) {
            quality = "高清";
        } else if (mNetAvgSpeed > 130) {
            quality = "标清";
        } else if (mNetAvgSpeed > 90) {
            quality = "流畅";

        } else {
            quality = "当前网络状态不佳，建议更换网络";
        }
        // Only the advice message is longer than 8 characters, so it is shown on its own, while
        // the tier names fill the hint2 template.
        if (quality.length() > 8) {
            tvPushNetResult2.setText(quality);
        } else {
            tvPushNetResult2.setText(getResources().getString(R.string.push_net_check_result_hint2, quality));
        }
    }

    @Override
    public void showContent(CreateTask createTask) {
        // Turns the setup screen into the live screen. It stores the task, inflates the controls
        // and wires them, then starts the countdown and the heartbeat service. In quick mode the
        // task input is replaced by quicklyRtmp.
        mTask = createTask;
        if(isQuickly){
            mTask.setInput(quicklyRtmp);
        }
        // The orientation stub is inflated only once, and later calls reuse the views already
        // inflated.
        if(!isInflate){
            if (mPresenter.isLandScape(this)) {
                stubHorizon.inflate();
            } else {
                stubVertical.inflate();
            }
        }
        fab_beauty = (ImageView)findViewById(R.id.fab_beauty);
        push_controll_time = (TextView) findViewById(R.id.push_controll_time);
        push_controll_camera = (ImageView) findViewById(R.id.push_controll_camera);
        push_controll_status = (ImageView) findViewById(R.id.push_controll_status);
        push_controll_pgm = (ImageView) findViewById(R.id.push_controll_pgm);
        push_controll_mic = (ImageView) findViewById(R.id.push_controll_mic);
        push_controll_lightning = (ImageView) findViewById(R.id.push_controll_lightning);
        push_controll_netspeed = (TextView) findViewById(R.id.push_controll_netspeed);
        push_controll_phone = (ImageView)findViewById(R.id.push_controll_phone);
        stop_finished = (RelativeLayout)findViewById(R.id.stop_finished);
        push_layout_controll = findViewById(R.id.push_layout_controll);
        layout_push_top_center = (LinearLayout)findViewById(R.id.layout_push_top_center);
        push_controll_more = (ImageView)findViewById(R.id.push_controll_more);
        push_controll_comment = (ImageView)findViewById(R.id.push_controll_comment);
        // The tag starts as true because other methods cast it to boolean, and an unset tag would
        // fail when unboxed.
        tencentWebview.setTag(true);
        push_controll_map = (ImageView)findViewById(R.id.push_controll_map);
        push_controll_focus = (ImageView)findViewById(R.id.push_controll_focus);
        layout_push_controll_more = (LinearLayout)findViewById(R.id.layout_push_controll_more);
        layout_push_map_item = (RelativeLayout)findViewById(R.id.layout_push_map_item);
        recyclerView_mapLogo = (RecyclerView) findViewById(R.id.recyclerView_map);
        tv_push_controll_focus = (TextView)findViewById(R.id.tv_push_controll_focus);
        btn_map_cancle = (Button)findViewById(R.id.map_cancel);
        getPushMaplogData();
        push_controll_more.setOnClickListener(this);
        push_controll_comment.setOnClickListener(this);
        layout_push_controll_more.setOnClickListener(this);
        btn_map_cancle.setOnClickListener(this);
        findViewById(R.id.layout_bottom_mic).setOnClickListener(this);
        findViewById(R.id.layout_bottom_phone).setOnClickListener(this);
        findViewById(R.id.layout_bottom_map).setOnClickListener(this);
        findViewById(R.id.layout_bottom_focus).setOnClickListener(this);
        findViewById(R.id.layout_bottom_filter).setOnClickListener(this);
        findViewById(R.id.layout_bottom_edit).setOnClickListener(this);
        push_controll_netspeed_layout =(RelativeLayout) findViewById(R.id.push_controll_netspeed_layout);
        push_controll_netspeed_layout.setOnClickListener(this);
        push_controll_camera.setOnClickListener(this);
        push_controll_lightning.setOnClickListener(this);
        stop_finished.setOnClickListener(this);
        fab_beauty.setOnClickListener(this);
        // The mask appears and the setup panel hides once the live controls take over.
        pushControlMask.setVisibility(View.VISIBLE);
        pushSettingLayout.setVisibility(View.GONE);
        if (mTask != null) {
            rtmpUrl = mTask.getInput();
            resConfig.setRtmpAddr(rtmpUrl);
            AppContext.getInstance().setError("导播说话地址：" + rtmpUrl);
            //如果房间 id 相等
            if(AppContext.getInstance().room_id.equals(getRoomId())){
                push_controll_phone.setImageResource(R.mipmap.living_headset_img_on);
            }
            // With an address, the countdown starts and HeartService starts with type 0.
            // onTimerFinish then begins streaming. Without one, the error is logged and shown, and
            // no countdown runs.
            if (!TextUtils.isEmpty(rtmpUrl)) {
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
        // Audio is unmuted on entering live mode, and the mic icon is set from the state read
        // back.
        resClient.switchmute(getApplicationContext(),false);
        if(resClient.isMute(getApplicationContext())){
            push_controll_mic.setImageResource(R.mipmap.mic_disable);
        }else{
            push_controll_mic.setImageResource(R.mipmap.mic);
        }
        if(!resClient.isFaceFront()){
            if(!resClient.getFlashLight()){
                push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
            }
        }else{
            //默认镜面相反
            push_controll_lightning.setImageResource(R.mipmap.image_mirror);
        }
        show();
        // Monitoring is registered here only if speedCheck has not already done it.
        if (!isfirstnetspeed) {
            mPresenter.registerNetSpeed(getApplicationContext());
            isfirstnetspeed = true;
        }
        // Switch-signal polling starts only for a real task outside quick mode. Its results arrive
        // in getSwitchSignalSuccess.
        if(mTask!=null&&!isQuickly){
            startSwitchSignalService();
            registerSwitchSignal();
        }
        // ischeckFiter alternates between the two gestures. A left slide shows the overlay
        // controls when the flag is false, then sets it. A right slide hides them when the flag is
        // true, then clears it, and is ignored while the text edit panel is open.
        resClient.setOnSlideListener(new RESVideoClient.OnSlideListener() {
            @Override
            public void onSlideLeftListener() {
                if (!ischeckFiter) {
                    if (push_controll_netspeed_layout.getVisibility() != View.VISIBLE) {
                        push_controll_netspeed_layout.setVisibility(View.VISIBLE);
                    }
                    if(layout_push_top_center.getVisibility()!=View.VISIBLE){
                        layout_push_top_center.setVisibility(View.VISIBLE);
                    }
                    if(push_layout_controll.getVisibility()!=View.VISIBLE){
                        push_layout_controll.setVisibility(View.VISIBLE);
                    }
                    if (tvTips.getVisibility()!= View.VISIBLE){
                        tvTips.setVisibility(View.VISIBLE);
                    }
                    if((boolean) tencentWebview.getTag()&&tencentWebview.getVisibility()!=View.VISIBLE){
                        tencentWebview.setVisibility(View.VISIBLE);
                    }
                    ischeckFiter = !ischeckFiter;
                          }
                          }
            @Override
            public void onSliceRightListener() {
                if(!isTextFilterShow()){
                    if (ischeckFiter) {
                        if(push_controll_netspeed_layout.getVisibility()== View.VISIBLE){
                            push_controll_netspeed_layout.setVisibility(View.INVISIBLE);
                        }
                        if(layout_push_top_center.getVisibility()== View.VISIBLE){
                            layout_push_top_center.setVisibility(View.INVISIBLE);
                        }
                        if(push_layout_controll.getVisibility()== View.VISIBLE){
                            push_layout_controll.setVisibility(View.INVISIBLE);
                        }
                        if (tvTips.getVisibility()== View.VISIBLE){
                            tvTips.setVisibility(View.GONE);
                        }
                        if(tencentWebview.getVisibility()==View.VISIBLE
                                ){
                            tencentWebview.setVisibility(View.GONE);
                        }
                        ischeckFiter = !ischeckFiter;
                    }
                }
            }
        });

         //设置默认滤镜
        mBilateralFilter.setDistanceNormalizationFactor(4.0f);
        // The seek bar starts at 30. Moving it maps progress through the listener below.
        beautySeekbarPush.setProgress(30);
        setbeautyFilt(beautyDefaultFilter);
        beautySeekbarPush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress p sets any bilateral filter's factor to p/10 and any brightness filter
                // to 0.0012*p, searching inside a group filter as well. For example, p=50 gives
                // 5.0 and 0.06.
                BaseHardVideoFilter filter = resClient.acquireHardVideoFilter();
                if (filter != null) {
                    if (filter instanceof HardVideoGroupFilter) {
                        LinkedList<HardVideoGroupFilter.FilterWrapper> wrappers = ((HardVideoGroupFilter) filter).getFilterWrappers();
                        if (wrappers != null) {
                            for (HardVideoGroupFilter.FilterWrapper wrapper : wrappers) {
                                if (wrapper.filter instanceof GPUImageCompatibleFilter) {
                                    GPUImageFilter gpufilter = ((GPUImageCompatibleFilter) wrapper.filter).getGPUImageFilter();
                                    if (gpufilter instanceof GPUImageBilateralFilter) {
                                        ((GPUImageBilateralFilter) gpufilter).setDistanceNormalizationFactor(progress / 10.0f);
                                    }
                                    if (gpufilter instanceof GPUImageBrightnessFilter) {
                                        ((GPUImageBrightnessFilter) gpufilter).setBrightness(0.0012f * progress);
                                    }
                                }
                            }
                        }
                    } else if (filter instanceof GPUImageCompatibleFilter) {
                        GPUImageFilter gpufilter = ((GPUImageCompatibleFilter) filter).getGPUImageFilter();
                        if (gpufilter instanceof GPUImageBilateralFilter) {
                            ((GPUImageBilateralFilter) gpufilter).setDistanceNormalizationFactor(progress / 10.0f);
                        }
                        if (gpufilter instanceof GPUImageBrightnessFilter) {
                            ((GPUImageBrightnessFilter) gpufilter).setBrightness(0.0012f * progress);
                        }
                    }
                }
                // releaseHardVideoFilter runs on every path, including a null filter, so it always
                // pairs with the acquire above.
                resClient.releaseHardVideoFilter();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The comment page is loaded for this room, or for an empty id in quick mode.
        initCommitWeb(getRoomId());
    }






    @Override
    public void stopTask() {
        // Stops the heartbeat with type 1 and clears all handler loops before streaming is
        // stopped.
        Intent intent = new Intent(getBaseContext(), HeartService.class);
        intent.putExtra("type", 1);
        stopService(intent);
        removeAllMeg();
        // Streaming is stopped on a new thread, and finish is posted back to myHandler 100 ms
        // later.
        new Thread(new Runnable() {
            @Override
            public void run() {
                stopStreaming();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        }).start();
        // isClick is cleared right away, before the background stop completes.
        isClick = false;
        AppContext.getInstance().setError("停止任务");
    }

    private void removeAllMeg() {
        // Clears every handler code used for delayed work so that no tick, reconnect or hide
        // message runs after a stop or destroy.
        myHandler.removeMessages(TIME_STAMP);
        myHandler.removeMessages(1211);
        myHandler.removeMessages(10020);
        myHandler.removeMessages(1015);
        myHandler.removeMessages(2000);
    }

    @Override
    public void showCheckTask(CheckTask checkTask) {
    }
    @Override
    public void onNetStatus(int frameNumber, long jitter) {
                // Outside net-check mode this keeps a window of the last 60 frame numbers: each
                // report is appended, and the oldest is dropped once the size passes STATISTICAL.
                if (!isNetSpeedCheck) {
                    mFrameQueue.add(frameNumber);
                    //超过长度后弹出
                    if (mFrameQueue.size() > STATISTICAL) {
                        mFrameQueue.poll();
                    }
                    AppContext.getInstance().setInfo("onNetStatus", "frameNumber:" + frameNumber + ":jitter:" + jitter);
                }
            }
            @Override
            public void showNetSpeed(String speed, int standardDivSpeed, int avg) {
                try{
                // During the net check only the average is stored. Otherwise the bitrate text is
                // updated and the frame window is graded.
                if (isNetSpeedCheck) {
                    mNetAvgSpeed = avg;
                } else {
                    if (push_controll_netspeed != null) {
                        push_controll_netspeed.setText("码率："+speed);
                    }
                    AppContext.getInstance().setInfo("NetSpeed", "speed:" + speed + ":standard:" + standardDivSpeed + ":avg:" + avg);
                    if (!mFrameQueue.isEmpty()) {
                        //当前码率
                        int bRate = 0;
                        if(resConfig!=null){
                            bRate =resConfig.getBitRate()/8/1024;
                        }
                        //帧值大于80的次数
                        int low = 0;
                        //帧值大于65的次数
                        int low50 = 0;
                        // Values above 80 count toward both totals, and values from 66 to 80 count
                        // toward low50 only.
                        Iterator<Integer> iterator = mFrameQueue.iterator();
                        while (iterator.hasNext()) {
                            int frameNumber = iterator.next();
                            if (frameNumber > 80) {
                                low++;
                                low50++;
                            } else if (frameNumber > 65) {
                                low50++;
                            }
                        }
                        int aRate = 0;
                        if(resConfig!=null){
                            aRate =resConfig.getBitRate()/8/1024+4;
                        }
                         boolean isLight = false;
                        tvTips.setText("");
                        // The window holds at most 60 samples, so more than 30 means over half.
                        // low50 above 30 sets the plain flag, and low above 30 sets the red flag
                        // and a bandwidth tip unless the net-check panel shows. For example, 35
                        // samples of 90 give 35 for both counts, and the red flag wins.
                        if (low50 > 30) {
                        isLight = true;
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.push_controller_time_flag);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        push_controll_time.setCompoundDrawables(drawable, null, null, null);
                        }
                        if (low > 30) {
                            if(layoutPushNetCheck.getVisibility()!=View.VISIBLE){
                                isLight = true;
                                tvTips.setText("推流带宽不足，请降低清晰度");
                                Drawable drawable= mContext.getResources().getDrawable(R.mipmap.push_controller_time_red_flag);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                push_controll_time.setCompoundDrawables(drawable, null, null, null);
                        }
                        }
                        // A standardDivSpeed above 100 replaces the tip with an unstable-network
                        // message, unless the net-check panel is visible.
                        if(standardDivSpeed>100){
                            if(layoutPushNetCheck.getVisibility()!=View.VISIBLE) {
                                tvTips.setText("当前网络不稳定,请检测网络情况");
                            }
                        }
                        // The green flag is shown when neither frame threshold was reached.
                        if(!isLight){
                            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.push_controller_time_green_flag);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            push_controll_time.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                }
            }catch (Exception e){}
            }
    @Override
    public void reflushUi() {
      }
    @Override
    protected void callOnClick() {
        // Replays the phone control's click so it runs the listen toggle in onClick.
        push_controll_phone.callOnClick();
    }
    @Override
    public void soundToggleSuccess(int status) {
        // Status 1 starts AudioPlayService with the task's talk URL and type 0, then registers the
        // listen receiver, but only if a task exists. Any other status stops playback with type 1
        // and unregisters.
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
                startService(intent);
                push_controll_phone.setImageResource(R.mipmap.living_headset_img_on);
                registerListen();
            }
        } else {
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
    protected void tick(long millisUntilFinished) {
        // The remaining time is folded modulo 5500 ms and shown in whole seconds: 4200 shows 4,
        // and 5200 shows 5. When under 900 ms remain, message 2000 is queued to hide the text 500
        // ms later.
        pushCountdownTx.setText("" + ((millisUntilFinished % (5 * 1100)) / 1000));
         isStartPush = true;
        if(millisUntilFinished<900){
            myHandler.sendEmptyMessageDelayed(2000,500);
        }
    }

    @Override
    protected void onTimerFinish() {
        pushCountdownTx.setVisibility(View.GONE);
        // Starts the live clock one second after the countdown ends.
        myHandler.sendEmptyMessageDelayed(TIME_STAMP, 1000);
        // Streaming begins only with an address: the config is applied, both listeners are
        // attached, the configured bitrate is re-applied, and streaming starts.
        if (!TextUtils.isEmpty(rtmpUrl)) {
        //创建开始并设置对应的码率
        resConfig.setRtmpAddr(rtmpUrl);
        resClient.configureRtmp(resConfig);
        resClient.setConnectionListener(this);
        resClient.setVideoChangeListener(this);
        resClient.reSetVideoBitrate(resConfig.getBitRate());
        startStreaming();
        }
    }

    @Override
    protected void getSwitchSignalSuccess(SwitchSignal switchSignals) {
        // With a positive channel id the pgm icon shows when the program signal matches it, and
        // the status icon shows when the preview signal matches. A cid of 0 or less hides both.
        if (mTask.getCid() > 0) {
            if (switchSignals.getPgm() == mTask.getCid()) {
                if (push_controll_pgm.getVisibility() != View.VISIBLE) {
                    push_controll_pgm.setVisibility(View.VISIBLE);
                }
            } else {
                if (push_controll_pgm.getVisibility() != View.GONE) {
                    push_controll_pgm.setVisibility(View.GONE);
                }
            }
            if (switchSignals.getPvw() == mTask.getCid()) {
                if (push_controll_status.getVisibility() != View.VISIBLE) {
                    push_controll_status.setVisibility(View.VISIBLE);
                }
            } else {
                if (push_controll_status.getVisibility() != View.GONE) {
                    push_controll_status.setVisibility(View.GONE);
                }
            }
        } else {
            push_controll_status.setVisibility(View.GONE);
            push_controll_pgm.setVisibility(View.GONE);
        }
    }
    @Override
    public void onOpenConnectionResult(int result) {
        Log.e("RES", "server IP = " + resClient.getServerIpAddr());
        // A result of 0 marks the connection as written and resets the reconnect count. Any other
        // result schedules a reconnect in 2 s.
        if (result == 0) {
            Log.e("RES", "server IP = " + resClient.getServerIpAddr());
          isWriteSucess = true;
          reConnectTimes = 0;
        }else{
            isWriteSucess = false;
            myHandler.removeMessages(1211);
            myHandler.sendEmptyMessageDelayed(1211, 2000);
        }
        AppContext.getInstance().setError("onOpenConnectionResult:" + result +"==="+result);
    }
    //连接是否写入成功
    boolean isWriteSucess = false;
    @Override
    public void onWriteError(int errno) {
        // For error 9, a reconnect is scheduled and streaming is stopped only if the connection
        // had opened successfully. Clearing the flag keeps repeated errors from queueing more
        // reconnects until the next open succeeds.
        if(errno==9){
            if(isWriteSucess){
                Log.e("", "onOpenConnectionResult======errno==" + errno);
                myHandler.removeMessages(1211);
                myHandler.sendEmptyMessageDelayed(1211, 2000);
                resClient.stopStreaming();
            }
           isWriteSucess = false;
        }
        AppContext.getInstance().setError("WriteError:" + errno+"==="+resClient.getServerIpAddr());
    }
    @Override
    public void onCloseConnectionResult(int result) {

        AppContext.getInstance().setError("CloseConnection:" + result+"==="+resClient.getServerIpAddr());
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground resumes video pushing and re-registers speed monitoring if
        // it was active before. The wake lock acquired here is released in onPause.
        if (resClient != null) {
            resClient.setPushVideo(true);
        }
         register();
          if(isfirstnetspeed) {
            mPresenter.registerNetSpeed(getApplicationContext());
        }
        NotificationUtils.clearNotification(PushVerticalVNewActivity.this);
         wakeLock.acquire();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Monitoring pauses with the activity, and onResume restores it.
        mPresenter.unRegisterNetSpeed();
        if(wakeLock!=null){
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown, stops the heartbeat with type 1, clears handler loops, and
        // unregisters the receivers and the screen listener.
        timer.cancel();

        Intent intent = new Intent(getBaseContext(), HeartService.class);
        intent.putExtra("type", 1);
        stopService(intent);
        removeAllMeg();

        unRegister();
        unRegisterListenBroadcastReceiver();
        mScreenListener.unregisterListener();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void setLocalVideoStream(){
        super.setLocalVideoStream();
        // Keeps the session open but stops sending video frames. The screen-on callbacks and
        // onResume turn pushing back on.
        resClient.setPushVideo(false);
    }




}
