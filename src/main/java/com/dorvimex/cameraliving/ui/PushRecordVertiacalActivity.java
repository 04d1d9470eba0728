/*
 * Previews the camera through RESClient in portrait and records the video to a local MP4 file
 * instead of streaming it. onCreate restores the prepare task, rate index and fps from saved
 * state. initWidget then builds the quality and orientation lists from prepared.json and the
 * intent extras, and configures RESConfig. initData calls setOrientation, which prepares the
 * client and starts the preview after 500 ms. Tapping start fetches the OSS config; either result
 * creates a task and starts a countdown, and onTimerFinish begins recording and the seconds
 * ticker. showContent inflates the control stub and wires its buttons, and stopping shows
 * RecordPopupWindow or leaves through stopTask.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Context;
import android.content.DialogInterface;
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
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.CheckTask;
import com.dorvimex.cameraliving.beans.CreateTask;
import com.dorvimex.cameraliving.beans.DefinitionItem;
import com.dorvimex.cameraliving.beans.FilterItem;
import com.dorvimex.cameraliving.beans.OrientationItem;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.rx.RxMedia;
import com.dorvimex.cameraliving.util.AssertUtils;
import com.dorvimex.cameraliving.util.Constance;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.NotificationUtils;
import com.dorvimex.cameraliving.util.RxBus;
import com.dorvimex.cameraliving.util.ScreenListener;
import com.dorvimex.cameraliving.util.SystemUtil;
import com.dorvimex.cameraliving.util.BlurFilter;
import com.dorvimex.cameraliving.widget.dialog.RecordPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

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
import me.lake.librestreaming.client.SrsMp4Muxer;
import me.lake.librestreaming.filter.FakeView;
import me.lake.librestreaming.filter.ViewHardFilter;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import me.lake.librestreaming.filter.hardvideofilter.OriginalHardVideoFilter;
import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.model.Size;
import me.lake.librestreaming.sample.hardfilter.extra.GPUImageCompatibleFilter;

/**
 * 视频录制
 */

public class PushRecordVertiacalActivity extends BasePushVertiacalActivity {
    /**
     * Message id for the one-second recording ticker handled by myHandler; removeAllMeg also
     * clears it.
     */
    private static final int TIME_STAMP = 1000;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    RelativeLayout layout_push_map_item;
    ImageView fab_beauty, push_controll_camera, push_controll_mic
            , push_controll_status, push_controll_lightning, push_controll_more, push_controll_focus;
    TextView push_controll_time;
    RelativeLayout push_controll_netspeed_layout;
    @BindView(R.id.push_setting_layout)
    RelativeLayout pushSettingLayout;
    LinearLayout layout_push_top_center;
    LinearLayout layout_push_controll_more;
    RelativeLayout push_layout_controll;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    RelativeLayout stop_finished;
    @BindView(R.id.push_control_layout)
    LinearLayout pushControlLayout;
    /**
     * 画质
     */
    @BindView(R.id.definition)
    TextView definition;
    @BindView(R.id.shootmode)
    TextView shootmode;
    @BindView(R.id.close_this)
    ImageView closeThis;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;
    @BindView(R.id.start_goto_living)
    Button startGotoLiving;
    @BindView(R.id.layout_net_check)
    LinearLayout layout_net_check;

    @BindView(R.id.push_control_mask)
    RelativeLayout pushControlMask;
    @BindView(R.id.activity_push_vertical)
    RelativeLayout activityPushVertical;
    @BindView(R.id.push_countdown_tx)
    TextView pushCountdownTx;
    /**
     * Filled from the task input in showContent and handed to resConfig only when non-empty.
     */
    private String rtmpUrl = "";
    /**
     * Set by showContent; obtainTaskId returns an empty string while it is still null.
     */
    CreateTask mTask;
    protected DefinitionAdapter mDefAdapter;
    protected BaseRecyclerAdapter<OrientationItem> mOriAdapter;
    @BindView(R.id.shoot_mode_recycler)
    RecyclerView mRecyclerViewOritentionMode;
    @BindView(R.id.definition_recycler)
    RecyclerView mRecyclerViewDefinition;
    ScreenListener mScreenListener;
    ViewStub stubHorizon;
    ViewStub stubVertical;
    /**
     * True for a fresh start and false when restored from saved state; both initWidget branches
     * use the same bitrate formula.
     */
    private boolean isInit = true;
    /**
     * Comes from saved state in onCreate, but initWidget replaces it with the parsed prepared.json
     * whenever that asset is non-empty.
     */
    private PrepareTask mPrepared = null;
    // 计时控件当前的秒数
    int time = 0;


    /**
     * Handles two message kinds. TIME_STAMP adds one second, shows it and re-posts itself every
     * 1000 ms, so the ticker keeps running until TIME_STAMP is removed; for example, after 65
     * ticks Constance.updateTime receives 65. Message 2000 hides the countdown text.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_STAMP) {
                time += 1;
                push_controll_time.setText(Constance.updateTime(time));
                //继续发送延时消息
                sendEmptyMessageDelayed(TIME_STAMP, 1000);
            } else if (msg.what == 2000) {
                // Only hides the countdown when the bound view exists.
                if (pushCountdownTx != null)
                    pushCountdownTx.setVisibility(View.GONE);
            }
        }
    };
    private List<OrientationItem> orientationItems = new ArrayList<>();
    private List<DefinitionItem> definitionItems = new ArrayList<>();
    /**
     * Index of the enabled definition (title) item, default 2; it is passed on when switching
     * orientation.
     */
    private int mpostion = 2;
    /**
     * Created in onCreate, acquired in onResume and released in onPause.
     */
    PowerManager.WakeLock wakeLock = null;
    /**
     * Index of the item whose fps and bitrate feed the encoder, default 2, read from the "rate"
     * extra.
     */
    private int mpostionRate = 2;
    /**
     * Set when the user answers the record popup with either button; stopTask posts RxMedia only
     * when this and issubscribed are both true.
     */
    private boolean isResult = false;
    private boolean issubscribed = false;
    /**
     * Becomes true once a non-quick stop is sent to the presenter, and while true the back key and
     * stop_finished no longer open the exit dialog; stopTask resets it.
     */
    boolean isClick = false;
    /**
     * Mirror state of the front camera, toggled by the lightning button and passed to
     * updateCameraFlip.
     */
    boolean isFlip = false;
    boolean isStartPush = false;
    /**
     * Set by the stub inflate listeners so that showContent inflates the stub only once; a
     * ViewStub can be inflated a single time.
     */
    boolean isInflate = false;
    /**
     * Four-column grid shared by the orientation and definition lists; a new manager is returned
     * on each call because a RecyclerView needs its own.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 4);
    }
    /**
     * Stored by getOssConfigSuccess and passed to the record popup; it stays null when the config
     * request failed.
     */
    OssConfig ossConfig;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_push_vertical;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕常亮，并可在锁屏上显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);


        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // SYSTEM_UI_FLAG_IMMERSIVE keeps the navigation bar hidden until the user swipes from the
        // screen edge.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);

        // Filter mode 1 is later passed to resConfig.setFilterMode in initWidget.
        filtermode = 1;
        // Screen-bright wake lock tagged "RES", held only between onResume and onPause.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RES");

        // A fresh start uses index 2 and 15 fps. A restore reads the parcelled prepare task and
        // the saved index and fps, using the same defaults when a key is missing.
        if (savedInstanceState == null) {
            isInit = true;
            mpostion = 2;
            fps = 15;
        } else {
            mPrepared = savedInstanceState.getParcelable(EntityData.PREPARETASK);
            mpostion = savedInstanceState.getInt(EntityData.RATEINDEX, 2);
            fps = savedInstanceState.getInt(EntityData.FPS, 15);
            isInit = false;
        }
        // The fields above are assigned before the base onCreate runs.
        super.onCreate(savedInstanceState);


    }

    RecyclerView recyclerView_filter;
    private FilterAdapter filterAdapter;

    /**
     * Builds the fixed list of nine filters with "原图" (the original image) preselected, and wraps
     * each GPUImage filter in GPUImageCompatibleFilter so it can be applied as a hard video
     * filter. showContent calls this every time it runs, so the adapter and its list are rebuilt
     * each time.
     */
    void show() {
        recyclerView_filter = (RecyclerView) findViewById(R.id.recyclerView_filter);
        ArrayList<FilterItem> filterItems = new ArrayList<>();
        filterItems.add(new FilterItem("原图", new OriginalHardVideoFilter(null, null), R.color.filter_yt, R.mipmap.filter_yt, true));

        filterItems.add(new FilterItem("模糊", new GPUImageCompatibleFilter<>(new BlurFilter()), R.color.filter_mh, R.mipmap.filter_mh, false));
        GPUImagePixelationFilter pixelationFilter = new GPUImagePixelationFilter();
        // Pixel block size 20 for the pixelation preset.
        pixelationFilter.setPixel(20.0f);
        filterItems.add(new FilterItem("像素化", new GPUImageCompatibleFilter<>(pixelationFilter), R.color.filter_xsh, R.mipmap.filter_xsh, false));
        filterItems.add(new FilterItem("怀旧", new GPUImageCompatibleFilter<>(new GPUImageSepiaFilter()), R.color.filter_hj, R.mipmap.filter_hj, false));
        filterItems.add(new FilterItem("平衡", new GPUImageCompatibleFilter<>(new GPUImageWhiteBalanceFilter()), R.color.filter_ph, R.mipmap.filter_ph, false));
        filterItems.add(new FilterItem("对比度", new GPUImageCompatibleFilter<>(new GPUImageContrastFilter(1.0f)), R.color.filter_dbd, R.mipmap.filter_dbd, false));
        filterItems.add(new FilterItem("卡通", new GPUImageCompatibleFilter<>(new GPUImageToonFilter()), R.color.filter_kd, R.mipmap.filter_kd, false));
        filterItems.add(new FilterItem("灰度", new GPUImageCompatibleFilter<>(new GPUImageGrayscaleFilter()), R.color.filter_hd, R.mipmap.filter_hd, false));
        // Vignette centred at (0.5, 0.5) with a black colour, starting at 0.3 and ending at 0.75.
        filterItems.add(new FilterItem("晕影", new GPUImageCompatibleFilter<>(new GPUImageVignetteFilter(new PointF(
                0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)), R.color.filter_yy, R.mipmap.filter_yy, false));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_filter.setLayoutManager(linearLayoutManager);

        filterAdapter = new FilterAdapter(this);
        recyclerView_filter.setAdapter(filterAdapter);
        filterAdapter.addAll(filterItems);
        filterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The position check skips -1. Tapping the filter that is already selected changes
                // nothing, but in every case the list closes and the main control bar returns.
                if (position >= 0 && !filterAdapter.getItem(position).select) {
                    filterAdapter.setmPostion(position);
                    filterAdapter.notifyDataSetChanged();
                    FilterItem filter = filterAdapter.getItem(position);
                    // Mode 0 is used for a user pick; updateFilter reapplies the same item with
                    // mode 1.
                    setFilt(filter, 0);
                }
                recyclerView_filter.setVisibility(View.GONE);
                push_layout_controll.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void updateFilter() {
        super.updateFilter();
        int position = filterAdapter.getPosition();
        FilterItem filter = filterAdapter.getItem(position);
        setFilt(filter, 1);
    }

    public boolean isFilterShow() {
        // True when the filter list, the more panel or the beauty panel is showing;
        // beautyLayoutControll is read without a null check.
        return (recyclerView_filter != null && recyclerView_filter.getVisibility() == View.VISIBLE)
                || (layout_push_controll_more != null && layout_push_controll_more.getVisibility() == View.VISIBLE) || beautyLayoutControll.getVisibility() == View.VISIBLE;
    }

    public boolean isIconMapShow() {
        return (layout_push_map_item != null && layout_push_map_item.getVisibility() == View.VISIBLE);
    }

    public boolean isTextFilterShow() {
        return (layoutPushEditText != null && layoutPushEditText.getVisibility() == View.VISIBLE);
    }

    public void setFilter() {
        // The order matters. If the filter list is open, it is hidden and the more panel is made
        // visible, and the next check then sees that panel and hides it too, so the user goes
        // straight back to the control bar.
        if (recyclerView_filter.getVisibility() == View.VISIBLE) {
            recyclerView_filter.setVisibility(View.GONE);
            layout_push_controll_more.setVisibility(View.VISIBLE);
        }
        if (layout_push_controll_more.getVisibility() == View.VISIBLE) {
            push_layout_controll.setVisibility(View.VISIBLE);
            layout_push_controll_more.setVisibility(View.GONE);
        }
        if (beautyLayoutControll.getVisibility() == View.VISIBLE) {
            beautyLayoutControll.setVisibility(View.GONE);
            push_layout_controll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cancleEdit() {
        super.cancleEdit();
        // Closes the text-edit panel only if it is open and brings back the control bar.
        if (layoutPushEditText.getVisibility() == View.VISIBLE) {
            push_layout_controll.setVisibility(View.VISIBLE);
            layoutPushEditText.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Forces the quick flag, a fixed push address and definition index 2 before the base class
        // reads the bundle. As a result getRoomId and getChannelId return empty strings, ExitTip
        // calls stopTask directly, and showContent replaces the task input with quicklyRtmp.
        isQuickly = true;
        quicklyRtmp = "rtmp://203.0.113.10/live/push";
        mpostion = 2;
        return super.initBundle(bundle);

    }
    private RecordPopupWindow recordPopupWindow;
    private void showRecordDialog() {
        // The popup takes the current recordPath and ossConfig, which may be null after
        // getOssConfigFail; both buttons mark isResult so stopTask can report a finished
        // recording.
        recordPopupWindow = new RecordPopupWindow(this, mPresenter.isLandScape(this));
        recordPopupWindow.setUrl(recordPath,ossConfig);
        recordPopupWindow.setOnClick(new RecordPopupWindow.OnClick() {
            @Override
            public void onCancleClick() {
                isResult = true;
            }

            @Override
            public void onSureClick() {
                isResult = true;

            }
        });

        recordPopupWindow.show();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Relabels the start button for recording and hides the network-check panel, which is not
        // used in this flow.
        startGotoLiving.setText(R.string.goto_recrod);
        layout_net_check.setVisibility(View.GONE);
        stubVertical = (ViewStub) findViewById(R.id.stub_vertical);
        stubHorizon = (ViewStub) findViewById(R.id.stub_vertical);
        stubHorizon = (ViewStub) findViewById(R.id.stub_vertical);
        // Either stub's inflate listener sets isInflate, so a later showContent skips inflation.
        stubHorizon.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                isInflate = true;
            }
        });
        stubVertical.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                isInflate = true;
            }
        });
        mScreenListener = new ScreenListener(this);


        // Quality presets come from prepared.json in assets; when the asset is empty, mPrepared
        // keeps whatever onCreate restored.
        String json = AssertUtils.getFromAssets(getResources(), "prepared.json");//本地定义的画质数据
        if (!TextUtils.isEmpty(json)) {
            mPrepared = JSON.parseObject(json, PrepareTask.class);
        }

        orientationItems.clear();
        // getIntent().getExtras() must be non-null here. Both indices default to 2, and
        // issubscribed defaults to false.
        mpostion = getIntent().getExtras().getInt(EntityData.RATEINDEX, 2);
        mpostionRate = getIntent().getExtras().getInt("rate", 2);
        issubscribed = getIntent().getExtras().getBoolean("issubscribed", false);

        definitionItems.clear();

        // Builds one DefinitionItem per clarity entry and shows the rate with "kbps" appended, so
        // "1500" becomes "1500kbps". The entry at mpostionRate is marked as the rate and sets fps
        // and mRate; with fps "25" and rate "1500" that gives fps 25 and mRate 1500. parseInt
        // throws on non-numeric text.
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
                    if (i == mpostionRate) {
                        item.setIsRate(true);
                        if (!TextUtils.isEmpty(item.getFps())) {
                            fps = Integer.parseInt(item.getFps());
                        }
                        if (!TextUtils.isEmpty(item.getRate())) {
                            mRate = Integer.parseInt(item.getRate());
                        }
                    } else {
                        item.setIsRate(false);
                    }
                    // Only the entry at mpostion is enabled; an index beyond the list leaves every
                    // item disabled.
                    if (i == mpostion) {
                        item.setEnable(true);
                    } else {
                        item.setEnable(false);

                    }
                    definitionItems.add(item);
                }
            }
        }
        // The orientation list is fixed: index 0 is landscape and index 1 is portrait, which
        // matches the click switch and the setOrientation argument.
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
        mRecyclerViewOritentionMode.setLayoutManager(getLayoutManager());
        mOriAdapter.addAll(orientationItems);
        mRecyclerViewOritentionMode.setAdapter(mOriAdapter);

        mRecyclerViewDefinition.setLayoutManager(getLayoutManager());
        mDefAdapter.addAll(definitionItems);
        mRecyclerViewDefinition.setAdapter(mDefAdapter);

        mDefAdapter.addOnItemClickListener(new DefinitionAdapter.ItemClickListener() {
            @Override
            public void onTitleClick(int position) {
                // Keeps exactly one item enabled, the tapped one, and stores its index so it is
                // passed on if the orientation is switched.
                for (int i = 0; i < mDefAdapter.getCount(); i++) {
                    DefinitionItem item = mDefAdapter.getItem(i);
                    if (i == position) {
                        item.setEnable(true);
                        mDefAdapter.replaceItem(i, item);
                        mpostion = position;
                    } else {
                        item.setEnable(false);
                        mDefAdapter.replaceItem(i, item);
                    }
                }
            }

            @Override
            public void onRateClick(int position) {
                // Keeps exactly one item flagged as the rate and writes its values into resConfig.
                // The bitrate is given in bits per second, so kbps times 1000; for example, 1500
                // becomes 1,500,000. fps changes only when the item has an fps value.
                for (int i = 0; i < mDefAdapter.getCount(); i++) {
                    DefinitionItem item = mDefAdapter.getItem(i);
                    if (i == position) {
                        item.setIsRate(true);
                        if (!TextUtils.isEmpty(item.getRate())) {
                            mRate = Integer.parseInt(item.getRate());
                        }
                        mpostionRate = position;
                        if (!TextUtils.isEmpty(item.getFps())) {
                            fps = Integer.parseInt(item.getFps());
                            resConfig.setVideoFPS(fps);
                        }

                        resConfig.setBitRate(mRate * 1000);
                    } else {
                        item.setIsRate(false);
                    }
                    mDefAdapter.replaceItem(i, item);
                }
            }
        });


        mOriAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Choosing the orientation already in use does nothing. Otherwise this activity
                // finishes and the other layout starts with the current prepare task, indices, fps
                // and flags in the bundle: case 0 opens PushRecordActivity from portrait, and case
                // 1 reopens this class from landscape.
                switch (position) {
                    case 0:
                        if (!mPresenter.isLandScape(PushRecordVertiacalActivity.this)) {
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(EntityData.PREPARETASK, mPrepared);
                            bundle.putInt(EntityData.RATEINDEX, mpostion);
                            bundle.putInt(EntityData.FPS, fps);
                            bundle.putInt("rate", mpostionRate);
                            bundle.putString("quicklyRtmp", quicklyRtmp);
                            bundle.putBoolean("isQuickly", isQuickly);
                            bundle.putBoolean("issubscribed", issubscribed);
                            toTarget(PushRecordActivity.class, bundle);

                        }
                        break;
                    case 1:
                        if (mPresenter.isLandScape(PushRecordVertiacalActivity.this)) {
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(EntityData.PREPARETASK, mPrepared);
                            bundle.putInt(EntityData.RATEINDEX, mpostion);
                            bundle.putInt(EntityData.FPS, fps);
                            bundle.putInt("rate", mpostionRate);
                            bundle.putString("quicklyRtmp", quicklyRtmp);
                            bundle.putBoolean("isQuickly", isQuickly);
                            bundle.putBoolean("issubscribed", issubscribed);
                            toTarget(PushRecordVertiacalActivity.class, bundle);
                        }

                        break;

                    default:
                        break;
                }
            }
        });

        //相机及录制参数设置
        resClient = new RESClient();
        // Creates the output folder taken from the base class field filePath, including any
        // missing parent folders.
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name combines the device id with whole minutes since the epoch; for example,
        // 1,700,000,000,000 ms gives "_28333333.mp4". Starting a recording from record_stop
        // replaces recordPath with a seconds-based name.
        fileName = AppContext.getInstance().getDEVICEID() + "_" + System.currentTimeMillis() / (1000 * 60) + ".mp4";

        recordPath = filePath + File.separator + fileName;
        // Puts the client into record-only mode writing to recordPath.
        resClient.setOnlyRecord(true, recordPath);
        resClient.setRecordEventHandler(new SrsMp4Muxer.EventHandler() {
            @Override
            public void onRecordPause(String msg) {

            }

            @Override
            public void onRecordResume(String msg) {

            }

            @Override
            public void onRecordStarted(String msg) {
            }

            // Clears both flags so that the next record_stop tap starts a new recording instead of
            // trying to stop again.
            @Override
            public void onRecordFinished(String msg) {
                isStopRecord = false;
                isStartRecord = false;
            }
        });

        resConfig = RESConfig.obtain();
        resConfig.setFilterMode(filtermode);
        // Asks for a 1920x1080 target size; the real size is read back with getVideoSize after
        // prepare.
        resConfig.setTargetVideoSize(new Size(1920, 1080));
        if (!isInit) {
            // mRate is in kbps and the config takes bits per second, so 800 becomes 800,000.
            resConfig.setBitRate(mRate * 1000);
        } else {
            resConfig.setBitRate(mRate * 1000);
        }
        resConfig.setRecord(true);

        resConfig.setVideoFPS(fps);


        resConfig.setRenderingMode(2);


        // The preview opens on the front camera by default.
        resConfig.setDefaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Both rotations are fixed, so the ternaries resolve to constants: in portrait the front
        // mode is 32|1 = 33 and the back mode is 32; in landscape the back mode is 16 and the
        // front mode is 16|1 = 17.
        int frontRotation = 270;
        int backRotation = 90;
        Log.d("RES", "version=" + resClient.getVertion());
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            resConfig.setFrontCameraDirectionMode((frontRotation == 90 ? 128 : 32) | 1);
            resConfig.setBackCameraDirectionMode(backRotation == 90 ? 32 : 128);
        } else {
            resConfig.setBackCameraDirectionMode(backRotation == 90 ? 16 : 64);
            resConfig.setFrontCameraDirectionMode((frontRotation == 90 ? 64 : 16) | 1);

        }


        // Turning the screen off calls setLocalVideoStream, which stops pushing video frames.
        // Screen-on and unlock switch the frames back on, and screen-on also clears the
        // notification.
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (resClient != null) {
                    resClient.setPushVideo(true);
                }
                NotificationUtils.clearNotification(PushRecordVertiacalActivity.this);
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

    /***
     * orientation 0 横屏  1竖屏
     */
    private void setOrientation(int orientation) {
        // The padding is based on 10 dp: landscape uses 20/10/20/10 and portrait uses 20 on every
        // side.
        int padding = SystemUtil.dp2px(getApplicationContext(), 10);
        if (orientation == 0) {
            pushSettingLayout.setPadding(padding * 2, padding, padding * 2, padding);

        } else {
            pushSettingLayout.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        }
        List<OrientationItem> items = mOriAdapter.getItems();
        // Marks the matching item enabled and the other disabled, replacing items without
        // notifying, then refreshes the list once.
        for (int i = 0; i < items.size(); i++) {
            OrientationItem item = items.get(i);
            if (i == orientation) {
                items.get(i).setEnable(true);
                mOriAdapter.replaceItemNotNotify(i, item);
            } else {
                items.get(i).setEnable(false);
                mOriAdapter.replaceItemNotNotify(i, item);
            }
        }
        mOriAdapter.notifyDataSetChanged();

        // Prepare and preview run 500 ms later on the main thread. If prepare fails, resClient
        // becomes null and the activity finishes; otherwise the preview starts on the base texture
        // with size sw by sh.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!resClient.prepare(resConfig)) {
                    resClient = null;

                    finish();
                } else {

                    resClient.startPreview(texture, sw, sh);
                    isstartPreview = true;
                    Size s = resClient.getVideoSize();
                    // The aspect ratio comes from the real video size; 1920x1080 gives about 1.78.
                    txv_preview.setAspectRatio(0, (double) s.getWidth() / s.getHeight());
                    try {
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(resClient.getCameraId(), info);
                        int rotation = getWindowManager().getDefaultDisplay().getRotation();

                        // Converts the display rotation constant into degrees for the formula
                        // below.
                        int degrees = 0;
                        switch (rotation) {
                            case Surface.ROTATION_0:
                                degrees = 0;
                                break;
                            case Surface.ROTATION_90:
                                degrees = 90;
                                break;
                            case Surface.ROTATION_180:
                                degrees = 180;
                                break;
                            case Surface.ROTATION_270:
                                degrees = 270;
                                break;

                        }
                        // inverse the final rotation if we are in the front camera mode
                        int result;
                        // The front camera result is inverted to cancel the mirror. For example,
                        // sensor 270 at 0 degrees gives (270+0)%360 = 270, then (360-270)%360 =
                        // 90. For the back camera, sensor 90 at 0 degrees gives (90-0+360)%360 =
                        // 90.
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            result = (info.orientation + degrees) % 360;
                            result = (360 - result) % 360;
                        } else {
                            result = (info.orientation - degrees + 360) % 360;
                        }
                        resClient.setPreviewRotation(result);
                        // Installs a ViewHardFilter over a FakeView as the hard video filter; any
                        // exception while reading the camera info is swallowed, so the preview
                        // keeps running without these two steps.
                        ViewHardFilter viewHardFilter = new ViewHardFilter(new FakeView(PushRecordVertiacalActivity.this));
                        resClient.setHardVideoFilter(viewHardFilter);

                    } catch (Exception e) {
                    }

                }

            }
        }, 500);

    }

    @Override
    protected void initData() {
        super.initData();

        // Picks orientation index 0 in landscape and 1 in portrait, which also starts the delayed
        // preview.
        if (mPresenter.isLandScape(this)) {
            setOrientation(0);
        } else {
            setOrientation(1);
        }
    }

    String fileName;

    @Override
    @OnClick({R.id.switch_camera, R.id.close_this, R.id.start_goto_living, R.id.tv_agree_clause, R.id.layout_push_edit_text, R.id.img_edit_text_add, R.id.beauty_layout_controll, R.id.beauty_layout_togglebtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stop_finished:
                if (!isClick) {
                    ExitTip();
                }

                break;
            case R.id.switch_camera:
            case R.id.push_controll_camera:

                // After the swap, the lightning button shows the mirror state for the front camera
                // or the flash state for the back camera.
                swapCamera();
                if (push_controll_lightning != null) {
                    if (resClient.isFaceFront()) {
                        if (isFlip) {
                            push_controll_lightning.setImageResource(R.mipmap.image_mirror_ban);
                        } else {
                            push_controll_lightning.setImageResource(R.mipmap.image_mirror);
                        }

                    } else {
                        if (resClient.getFlashLight()) {
                            push_controll_lightning.setImageResource(R.mipmap.lightning);
                        } else {
                            push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
                        }
                    }
                }


                break;
            case R.id.close_this:
                // Stops the stream first and finishes only if the activity is not already
                // finishing.
                stopStreaming();
                if (!isFinishing()) {
                    finish();
                }
                break;

            case R.id.start_goto_living:
                // Both getOssConfigSuccess and getOssConfigFail continue by creating the task and
                // starting the countdown.
                mPresenter.getOssConfig();
                break;

            case R.id.tv_agree_clause:
                toTarget(ClauseActivity.class);
                break;

            case R.id.record_stop:
                // Toggles recording. While recording, the first tap stops it, clears the ticker,
                // resets the time display and opens the popup; isStopRecord then blocks further
                // stops until onRecordFinished clears both flags.
                if (isStartRecord) {
                    if (!isStopRecord) {
                        resClient.stopRecord();
                        // 移除计时器
                        myHandler.removeMessages(TIME_STAMP);
                        // 重置秒数
                        time = 0;
                        Log.e("", "recordPath==onRecordFinished===" + recordPath + "==msg===");
                        push_controll_time.setText(Constance.updateTime(time));
                        record_stop.setImageResource(R.mipmap.record_start);
                        showRecordDialog();
                    }
                    isStopRecord = true;
                } else {
                    isStartRecord = true;
                    isStopRecord = false;
                    // A new file named by seconds since the epoch, such as "1700000000.mp4".
                    // Recording starts only when the countdown ends, in onTimerFinish.
                    recordPath = filePath + File.separator + System.currentTimeMillis() / 1000 + ".mp4";
                    Log.e("", "recordPath==========" + recordPath);


                    record_stop.setImageResource(R.mipmap.record_stop);
                    // The countdown timer starts 300 ms after the tap.
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            timer.start();
                            pushCountdownTx.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }

                break;

            case R.id.push_controll_more:
                if (tencentWebview.getVisibility() == View.VISIBLE) {
                    tencentWebview.setVisibility(View.GONE);
                }
                showMoreView();
                break;

            case R.id.fab_beauty:

                beautyLayoutControll.setVisibility(View.VISIBLE);
                push_layout_controll.setVisibility(View.GONE);
                break;

            case R.id.push_controll_lightning:
                // With the front camera the button toggles mirroring and returns early; with the
                // back camera it toggles the flash, and the icon is refreshed from the client's
                // reported state.
                if (resClient.isFaceFront()) {
                    isFlip = !isFlip;
                    resClient.updateCameraFlip(isFlip);
                    if (isFlip) {
                        push_controll_lightning.setImageResource(R.mipmap.image_mirror_ban);
                        toast(R.string.push_mirror_contrary);
                    } else {
                        push_controll_lightning.setImageResource(R.mipmap.image_mirror);
                        toast(R.string.push_mirror_same);
                    }

                    return;
                }
                toggleFlashLight();
                if (resClient.getFlashLight()) {
                    push_controll_lightning.setImageResource(R.mipmap.lightning);
                } else {
                    push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
                }
                break;

            case R.id.beauty_layout_togglebtn:
                // The tag holds whether beauty is on and must be a Boolean. Turning it off applies
                // the original filter and disables the seek bar. Turning it on sets the bilateral
                // factor to progress/10, so progress 30 gives 3.0, and reapplies the default
                // beauty filter.
                if ((boolean) beautyLayoutTogglebtn.getTag()) {
                    FilterItem filterItem = new FilterItem("原图", new OriginalHardVideoFilter(null, null), R.color.filter_yt, R.mipmap.filter_yt, true);
                    setbeautyFilt(filterItem);
                    beautyLayoutTogglebtn.setTag(false);
                    beautyToggleButton.setBackgroundResource(R.mipmap.more_close);
                    fab_beauty.setImageResource(R.mipmap.beauty);
                    beautySeekbarPush.setEnabled(false);
                } else {
                    mBilateralFilter.setDistanceNormalizationFactor((float) beautySeekbarPush.getProgress() / 10);
                    setbeautyFilt(beautyDefaultFilter);
                    beautyToggleButton.setBackgroundResource(R.mipmap.more_open);
                    fab_beauty.setImageResource(R.mipmap.beauty_on);
                    beautyLayoutTogglebtn.setTag(true);
                    beautySeekbarPush.setEnabled(true);
                }

                break;

            case R.id.layout_bottom_mic:
                // The icon follows the state read back after switching, not the state that was
                // asked for.
                resClient.switchMute(getApplicationContext());
                if (resClient.isMute(getApplicationContext())) {
                    push_controll_mic.setImageResource(R.mipmap.mic_disable);
                } else {
                    push_controll_mic.setImageResource(R.mipmap.mic);
                }

                break;

            case R.id.layout_bottom_map:
                layout_push_map_item.setVisibility(View.VISIBLE);
                layout_push_controll_more.setVisibility(View.GONE);

                break;

            case R.id.layout_bottom_focus:
                // Toggles between automatic and manual focus and updates the icon and label to
                // match.
                if (resClient.isFocus()) {
                    resClient.setfocus(false);
                    push_controll_focus.setImageResource(R.mipmap.push_focus_default);
                    tv_push_controll_focus.setText(R.string.focus_automatic);
                } else {
                    resClient.setfocus(true);
                    push_controll_focus.setImageResource(R.mipmap.push_focus_finger);
                    tv_push_controll_focus.setText(R.string.focus_hand);
                }

                break;

            case R.id.layout_bottom_filter:
                // Swaps the more panel for the filter list that show() built.
                layout_push_controll_more.setVisibility(View.GONE);
                recyclerView_filter.setVisibility(View.VISIBLE);
                break;

            case R.id.layout_bottom_edit:

                layoutPushEditText.setVisibility(View.VISIBLE);
                layout_push_controll_more.setVisibility(View.GONE);
                // The text frame is shown only when the overlay filter exists.
                if (mViewHardFilter != null) {
                    mViewHardFilter.showTextFrame();
                }
                break;
            case R.id.img_edit_text_add:
                // Opens the text editor with request code 10001 and turns off the transition
                // animation.
                toTarget(PushEditVerticalActivity.class, 10001);
                overridePendingTransition(0, 0);
                break;

            case R.id.map_cancel:
                if (mViewHardFilter != null) {
                    mViewHardFilter.updateIconsEditStatus(false);
                }
                layout_push_map_item.setVisibility(View.GONE);
                push_layout_controll.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public void getOssConfigFail() {
        // The same path as success, but ossConfig stays unset, so the popup receives whatever
        // value it held before.
        mPresenter.createTask(false);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                timer.start();
                pushCountdownTx.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    @Override
    protected void tick(long millisUntilFinished) {
        // Shows the remaining whole seconds after mod 5500; for example, 4200 ms shows "4" and
        // 5300 ms shows "5". Under 900 ms left, message 2000 hides the text 500 ms later.
        pushCountdownTx.setText(millisUntilFinished % 5500 / 1000 + "");
        isStartPush = true;
        if (millisUntilFinished < 900) {
            myHandler.sendEmptyMessageDelayed(2000, 500);
        }

    }

    @Override
    protected void onTimerFinish() {
        // Hides the countdown, shows the stop button, starts the one-second ticker and begins
        // writing to the current recordPath.
        pushCountdownTx.setVisibility(View.GONE);
        record_stop.setVisibility(View.VISIBLE);
        myHandler.sendEmptyMessageDelayed(TIME_STAMP, 1000);
        resClient.startRecord(recordPath);
    }


    @Override
    public void getOssConfigSuccess(OssConfig ossConfig) {
        this.ossConfig = ossConfig;
        mPresenter.createTask(false);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                timer.start();
                pushCountdownTx.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * 显示更多操作面板
     */
    private void showMoreView() {
        ViewGroup.LayoutParams params = layout_push_controll_more.getLayoutParams();
        // The more panel takes one third of the screen height; for example, a 1920 px screen gives
        // 640.
        params.height = SystemUtil.getScreenHeight(this)/ 3;
        layout_push_controll_more.setLayoutParams(params);
        layout_push_controll_more.setVisibility(View.VISIBLE);
        push_layout_controll.setVisibility(View.GONE);
    }

    private void toast(int rid) {
        Toast.makeText(this, getString(rid), Toast.LENGTH_SHORT).show();
    }


    String recordPath;

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the exit dialog unless a stop is already
        // pending.
        stopFinish();
    }

    private void stopFinish() {
        if (!isClick) {
            ExitTip();
        }

    }

    private void ExitTip() {
        // "Yes" in quick mode stops locally through stopTask. Otherwise it asks the presenter to
        // stop and sets isClick so that no further dialogs open.
        new AlertDialog.Builder(this).setMessage("是否结束录制？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isQuickly) {
                    stopTask();
                } else {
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
    protected void setLocalVideoStream() {
        super.setLocalVideoStream();
        // After the base handling, video frames stop being pushed until the screen comes back on
        // or the activity resumes.
        resClient.setPushVideo(false);
    }

    @Override
    public String getRoomId() {
        // In quick mode the result is empty; otherwise mPrepared must be non-null.
        return isQuickly ? "" : "" + mPrepared.getRoom_id();
    }

    @Override
    public String getChannelId() {
        return isQuickly ? "" : "" + mPrepared.getChannel_id();
    }

    @Override
    public String obtainTaskId() {
        // Returns an empty string in quick mode or before showContent has stored a task.
        return isQuickly ? "" : (mTask == null ? "" : mTask.getTask_id());
    }

    @Override
    public void speedCheck(CreateTask createTask) {
    }

    @Override
    public void showContent(CreateTask mTask) {
        this.mTask = mTask;
        // In quick mode the presenter's input address is replaced with quicklyRtmp before it is
        // read below.
        if (isQuickly)
            this.mTask.setInput(quicklyRtmp);
        // Inflates the layout that matches the current orientation only once; later calls only
        // look up the views again.
        if (!isInflate) {
            if (mPresenter.isLandScape(this)) {
                stubHorizon.inflate();

            } else {
                stubVertical.inflate();
            }
        }

        fab_beauty = (ImageView) findViewById(R.id.fab_beauty);
        push_controll_time = (TextView) findViewById(R.id.push_controll_time);
        push_controll_camera = (ImageView) findViewById(R.id.push_controll_camera);
        push_controll_status = (ImageView) findViewById(R.id.push_controll_status);
        push_controll_mic = (ImageView) findViewById(R.id.push_controll_mic);
        push_controll_lightning = (ImageView) findViewById(R.id.push_controll_lightning);
        stop_finished = (RelativeLayout) findViewById(R.id.stop_finished);
        push_layout_controll = (RelativeLayout) findViewById(R.id.push_layout_controll);
        layout_push_top_center = (LinearLayout) findViewById(R.id.layout_push_top_center);
        push_controll_more = (ImageView) findViewById(R.id.push_controll_more);
        push_controll_focus = (ImageView) findViewById(R.id.push_controll_focus);
        layout_push_controll_more = (LinearLayout) findViewById(R.id.layout_push_controll_more);
        layout_push_map_item = (RelativeLayout) findViewById(R.id.layout_push_map_item);
        recyclerView_mapLogo = (RecyclerView) findViewById(R.id.recyclerView_map);
        record_stop = (ImageView) findViewById(R.id.record_stop);
        // The tag is set to true on each showContent.
        record_stop.setTag(true);
        btn_map_cancle = (Button) findViewById(R.id.map_cancel);
        getPushMaplogData();


        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.push_controller_time_green_flag);
        // setCompoundDrawables draws nothing unless the drawable's bounds are set, so they are set
        // to its natural size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        push_controll_time.setCompoundDrawables(drawable, null, null, null);

        tv_push_controll_focus = (TextView) findViewById(R.id.tv_push_controll_focus);

        push_controll_more.setOnClickListener(this);
        layout_push_controll_more.setOnClickListener(this);
        record_stop.setOnClickListener(this);
        btn_map_cancle.setOnClickListener(this);

        findViewById(R.id.layout_bottom_mic).setOnClickListener(this);

        findViewById(R.id.layout_bottom_focus).setOnClickListener(this);
        findViewById(R.id.layout_bottom_filter).setOnClickListener(this);
        findViewById(R.id.layout_bottom_map).setOnClickListener(this);
        findViewById(R.id.layout_bottom_filter).setOnClickListener(this);
        findViewById(R.id.layout_bottom_edit).setOnClickListener(this);

        push_controll_netspeed_layout = (RelativeLayout) findViewById(R.id.push_controll_netspeed_layout);
        push_controll_netspeed_layout.setVisibility(View.GONE);

        push_controll_camera.setOnClickListener(this);
        push_controll_lightning.setOnClickListener(this);


        stop_finished.setOnClickListener(this);
        fab_beauty.setOnClickListener(this);


        // Switches the screen from the setup panel to the recording controls.
        pushControlMask.setVisibility(View.VISIBLE);
        pushSettingLayout.setVisibility(View.GONE);
        if (isQuickly) {

        }
        // With a non-empty input address, configures RTMP on the client, registers this activity
        // for connection and video-change events, applies the configured bitrate and starts
        // streaming.
        if (mTask != null) {

            rtmpUrl = mTask.getInput();
            resConfig.setRtmpAddr(rtmpUrl);
            if (!TextUtils.isEmpty(rtmpUrl)) {
                resConfig.setRtmpAddr(rtmpUrl);
                resClient.configureRtmp(resConfig);
                resClient.setConnectionListener(this);
                resClient.setVideoChangeListener(this);
                resClient.reSetVideoBitrate(resConfig.getBitRate());
                startStreaming();
            }
        }
        // Turns mute off and then sets the mic icon from the state the client reports.
        resClient.switchmute(getApplicationContext(), false);
        if (resClient.isMute(getApplicationContext())) {
            push_controll_mic.setImageResource(R.mipmap.mic_disable);
        } else {
            push_controll_mic.setImageResource(R.mipmap.mic);
        }

        // The lightning button starts as the mirror icon for the front camera, or as the disabled
        // flash icon when the back flash is off.
        if (!resClient.isFaceFront()) {
            if (!resClient.getFlashLight()) {
                push_controll_lightning.setImageResource(R.mipmap.lightning_disable);
            }
        } else {
            push_controll_lightning.setImageResource(R.mipmap.image_mirror);
        }
        show();
        // ischeckFiter records whether the controls are hidden. A left slide shows them again and
        // a right slide hides them, leaving the top bar and control bar INVISIBLE but taking the
        // tips out with GONE. A slide in the same direction as the current state does nothing.
        resClient.setOnSlideListener(new RESVideoClient.OnSlideListener() {
            @Override
            public void onSlideLeftListener() {
                if (!ischeckFiter) {
                    if (layout_push_top_center.getVisibility() != View.VISIBLE) {
                        layout_push_top_center.setVisibility(View.VISIBLE);
                    }

                    if (push_layout_controll.getVisibility() != View.VISIBLE) {
                        push_layout_controll.setVisibility(View.VISIBLE);
                    }
                    if (tvTips.getVisibility() != View.VISIBLE) {
                        tvTips.setVisibility(View.VISIBLE);
                    }
                    ischeckFiter = !ischeckFiter;
                }
            }

            @Override
            public void onSliceRightListener() {

                if (ischeckFiter) {

                    if (layout_push_top_center.getVisibility() == View.VISIBLE) {
                        layout_push_top_center.setVisibility(View.INVISIBLE);
                    }
                    if (push_layout_controll.getVisibility() == View.VISIBLE) {
                        push_layout_controll.setVisibility(View.INVISIBLE);
                    }
                    if (tvTips.getVisibility() == View.VISIBLE) {
                        tvTips.setVisibility(View.GONE);
                    }
                    ischeckFiter = !ischeckFiter;
                }
            }
        });
        // Sets up the default beauty effect with factor 4.0 and the seek bar at 30, then applies
        // the default beauty filter.
        mBilateralFilter.setDistanceNormalizationFactor(4.0f);
        beautySeekbarPush.setProgress(30);
        setbeautyFilt(beautyDefaultFilter);
        beautySeekbarPush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every acquire is paired with the release below, which runs even when no filter
                // is returned. In a group filter each wrapped GPUImage filter is checked. The
                // bilateral factor becomes progress/10, so 30 gives 3.0, and brightness becomes
                // progress*0.0012, so 30 gives 0.036 and 100 gives 0.12.
                BaseHardVideoFilter filter = resClient.acquireHardVideoFilter();
                if (filter != null) {

                    if (filter instanceof HardVideoGroupFilter) {
                        LinkedList<HardVideoGroupFilter.FilterWrapper> wrappers = ((HardVideoGroupFilter) filter).getFilterWrappers();
                        if (wrappers != null) {
                            for (HardVideoGroupFilter.FilterWrapper wrapper : wrappers) {
                                if (wrapper.filter instanceof GPUImageCompatibleFilter) {
                                    GPUImageFilter gpufilter = ((GPUImageCompatibleFilter) wrapper.filter).getGPUImageFilter();
                                    if (gpufilter instanceof GPUImageBilateralFilter) {
                                        ((GPUImageBilateralFilter) gpufilter).setDistanceNormalizationFactor((float) progress / 10);
                                    }
                                    if (gpufilter instanceof GPUImageBrightnessFilter) {
                                        ((GPUImageBrightnessFilter) gpufilter).setBrightness((float) progress * 0.0012f);
                                    }
                                }
                            }
                        }
                    } else if (filter instanceof GPUImageCompatibleFilter) {
                        GPUImageFilter gpufilter = ((GPUImageCompatibleFilter) filter).getGPUImageFilter();
                        if (gpufilter instanceof GPUImageBilateralFilter) {
                            ((GPUImageBilateralFilter) gpufilter).setDistanceNormalizationFactor((float) progress / 10);
                        }
                        if (gpufilter instanceof GPUImageBrightnessFilter) {
                            ((GPUImageBrightnessFilter) gpufilter).setBrightness((float) progress * 0.0012f);
                        }
                    }
                }
                resClient.releaseHardVideoFilter();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    @Override
    public void stopTask() {
        // Clears pending ticker and countdown messages first so that none of them update the UI
        // while the activity closes.
        removeAllMeg();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // stopRecord runs on a worker thread; the report and finish are posted back to the
                // main thread 100 ms later.
                resClient.stopRecord();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // RxMedia is posted only when the user answered the record popup and the
                        // caller asked for a result.
                        if (isResult && issubscribed) {
                            RxBus.getDefault().post(new RxMedia());
                        }
                        finish();
                    }
                }, 100);
            }
        }).start();
        // Cleared right away, before the worker thread finishes, so the exit dialog can open
        // again.
        isClick = false;

    }

    private void removeAllMeg() {
        // Removes TIME_STAMP and 2000, which are the ids this class sends, plus the three other
        // ids listed.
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

    }

    @Override
    public void showNetSpeed(String speed, int standardDivSpeed, int avg) {

    }

    @Override
    public void reflushUi() {

    }

    @Override
    public void soundToggleSuccess(int type) {

    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onOpenConnectionResult(int result) {

    }

    @Override
    public void onWriteError(int errno) {

    }

    @Override
    public void onCloseConnectionResult(int result) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes video push, which the screen-off path may have paused, and acquires the wake
        // lock that onPause releases.
        if (resClient != null) {
            resClient.setPushVideo(true);
        }
        NotificationUtils.clearNotification(this);
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock taken in onResume.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and removes pending messages, so the self-reposting ticker stops,
        // then unregisters the screen listener started in initWidget.
        if (timer != null) {
            timer.cancel();
        }
        removeAllMeg();
        mScreenListener.unregisterListener();
    }
}
