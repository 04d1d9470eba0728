/*
 * Runs a camera live-streaming screen on top of librestreaming's RESClient. It shows the camera
 * preview on a TextureView, rebuilds the hardware video filter chain, and lets the user place,
 * move, resize, recolour and delete image watermarks and text overlays by touch. The overlays sit
 * in two shared lists, mIconFilter and mTextViews, and the ViewHardFilter in mViewHardFilter draws
 * them into the stream. The touch listener edits those lists in place and then pushes each changed
 * entry to that filter. Subclasses switch between overlay, filter and focus modes by overriding
 * the hook methods, and they must assign resClient before any filter, streaming or touch path
 * reaches it. The class also drives the comment WebView, bitrate and share popups, a net-speed
 * test timer, and broadcast receivers for heartbeat, listener, signal-switch and Home-key events.
 */
package com.dorvimex.cameraliving.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.andexert.library.RippleView;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.CommentAdapter;
import com.dorvimex.cameraliving.adapter.EditColorAdapter;
import com.dorvimex.cameraliving.adapter.PushMapLogoAdapter;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.DefinitionItem;
import com.dorvimex.cameraliving.beans.FilterItem;
import com.dorvimex.cameraliving.beans.MoreItem;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.beans.RoomDetail;
import com.dorvimex.cameraliving.beans.SwitchSignal;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.presenter.PushPresenter;
import com.dorvimex.cameraliving.presenter.contract.PushContract;
import com.dorvimex.cameraliving.service.ListenHeartService;
import com.dorvimex.cameraliving.service.SwitchSignalService;
import com.dorvimex.cameraliving.service.traffic.TrafficBean;
import com.dorvimex.cameraliving.util.BottomAlertDialogUtils;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.NotificationUtils;
import com.dorvimex.cameraliving.util.SharePopupWindow;
import com.dorvimex.cameraliving.util.SystemUtil;
import com.dorvimex.cameraliving.widget.PushWebView;
import com.dorvimex.cameraliving.widget.dialog.RatePopupWindow;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBilateralFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;

import me.lake.librestreaming.client.RESClient;
import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.core.listener.RESVideoChangeListener;
import me.lake.librestreaming.filter.FakeView;
import me.lake.librestreaming.filter.IconFilterInfo;
import me.lake.librestreaming.filter.ViewFilterInfo;
import me.lake.librestreaming.filter.ViewHardFilter;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.sample.hardfilter.extra.GPUImageCompatibleFilter;
import me.lake.librestreaming.sample.ui.AspectTextureView;

/**
 * 推流基类
 */
public abstract class BasePushVertiacalActivity extends BaseActivity<PushPresenter> implements PushContract.View,
        RESConnectionListener, TextureView.SurfaceTextureListener, View.OnClickListener, RESVideoChangeListener {
    protected static final String TAG = "RES";
    protected int filtermode = 1;
    protected String rtmpUrl = "";
    public static final String DIRECTION = "direction";
    public static final String RTMPADDR = "rtmpaddr";
    //设置SDK
    protected RESConfig resConfig;
    //用于推流
    protected RESClient resClient;
    //用于显示预览逻辑
    protected AspectTextureView txv_preview;
    protected TextView tv_push_controll_focus;
    protected FilterItem beautyFilter;
    protected FilterItem mfilter;
    /**
     * Set by register() and checked by unRegister(), so unregisterReceiver is only attempted after
     * imReceiver was actually registered.
     */
    private boolean isImReceiverRegistered = false;
    //是否开始预览
    protected boolean isstartPreview = false;
    protected boolean isTextureViewcreate = false;
    protected boolean ischeckFiter = true;
    protected RoomDetail roomDetail;
    protected Room Roomitem;
    /**
     * onDestroy clears every pending callback and message on this handler, so nothing posted to it
     * runs after the activity is gone.
     */
    protected Handler mainHander;
    protected int minSpeex = 0;
    protected int mRate = 800;
    protected int fps = 15;
    protected SharePopupWindow popupWindow;
    protected RatePopupWindow ratePopupWindow;
    protected RecyclerView recyclerView_comment;
    protected BottomAlertDialogUtils bottomAlertDialogUtils;
    /**
     * Encoded image bytes that showShare decodes with BitmapFactory into the share thumbnail; null
     * or zero length means the share is sent without an image.
     */
    protected byte[] bitmap;
    EditColorAdapter editColorAdapter;
    @BindView(R.id.img_edit_text_add)
    ImageView imgEditTextAdd;
    //文字
    @BindView(R.id.layout_push_edit_text)
    RelativeLayout layoutPushEditText;
    @BindView(R.id.recyclerView_edit_text)
    RecyclerView recyclerViewEditText;
    @BindView(R.id.beauty_layout_controll)
    LinearLayout beautyLayoutControll;
    @BindView(R.id.beauty_layout_togglebtn)
    RippleView beautyLayoutTogglebtn;
    @BindView(R.id.beauty_togleButton)
    ToggleButton beautyToggleButton;
    @BindView(R.id.beauty_seekbar_push)
    SeekBar beautySeekbarPush;
    //地图水印
    @BindView(R.id.layout_push_setting)
    RelativeLayout layoutPushSetting;
    /**
     * Created lazily by getPushMaplogData; its item at position 0 is the "add image" entry and the
     * rest are saved watermark image paths.
     */
    protected PushMapLogoAdapter mapLogoAdapter;
    /**
     * Must be assigned by the subclass before getPushMaplogData runs, because that method sets its
     * layout manager and adapter without a null check.
     */
    protected RecyclerView recyclerView_mapLogo;
    @BindView(R.id.layout_push_net_check)
    RelativeLayout layoutPushNetCheck;

    //网络检测
    @BindView(R.id.push_net_check_progressBar)
    ProgressBar pushNetCheckProgressBar;
    @BindView(R.id.tv_net_progressbar)
    TextView tvNetProgressbar;
    @BindView(R.id.layout_push_net_check_hint)
    LinearLayout layoutPushNetCheckHint;
    @BindView(R.id.tv_push_net_result1)
    TextView tvPushNetResult1;
    @BindView(R.id.tv_push_net_result12)
    TextView tvPushNetResult2;
    @BindView(R.id.layout_push_net_check_result)
    LinearLayout layoutPushNetCheckResult;
    @BindView(R.id.push_net_check_ok)
    TextView pushNetCheckOk;
    @BindView(R.id.btn_net_check)
    Button btnNetCheck;
    @BindView(R.id.tencent_webview)
    PushWebView tencentWebview;
    protected ImageView record_stop;
    private ImageView mFocusImage;
    /**
     * Size of the focus indicator, set to 64dp in initWidget and passed with the window size to
     * resClient.onTouchEvent so the library can position the focus image.
     */
    private int mFocusWidth;
    private int mWindowWidth, mWindowHeight;
    private float mDeviceDensity;
    TextView mMeasureTextView;
    Button btn_map_cancle;
    AudioManager audioManager;
    //网速检测
    private TrafficBean trafficBean;
    /**
     * Created in registerNetSpeed on the calling thread; TrafficBean posts speed messages to it.
     */
    private Handler handler;

    /**
     * Edit modes compared with mViewHardFilter.getType(); EDIT_TYPE_TXT is the one checked by the
     * text touch handling.
     */
    public static final int EDIT_TYPE_NONE = 0;// 占位模式
    public static final int EDIT_TYPE_ICON = 1;// 图标编辑模式
    public static final int EDIT_TYPE_TXT = 2;// 文字编辑模式

    /**
     * Last surface from onSurfaceTextureAvailable, kept with sw and sh so a subclass can start the
     * preview later if isstartPreview was still false when the surface appeared.
     */
    protected SurfaceTexture texture;
    protected String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pgcFly" + File.separator + "living";

    protected CommentAdapter commentAdapter;
    //双边过滤（用来美颜）
    protected GPUImageBilateralFilter mBilateralFilter = new GPUImageBilateralFilter(4f);
    /**
     * Copies made with MotionEvent.obtain of the latest down and up in text mode; they are
     * compared by isConsideredDoubleTap to detect a double tap on a text overlay.
     */
    private MotionEvent mCurrentDownEvent;
    private MotionEvent mPreviousUpEvent;
    protected int sw, sh;

    /**
     * Default beauty stage: a GPUImage brightness filter at 0.05 wrapped for the hardware pipeline
     * inside a FilterItem with its label, colour and icon resources.
     */
    protected GPUImageBrightnessFilter beautygpuImageBeautyFilter = new GPUImageBrightnessFilter(0.05f);
    protected FilterItem beautyDefaultFilter = new FilterItem("美颜", new GPUImageCompatibleFilter<>(beautygpuImageBeautyFilter), R.color.filter_my, R.mipmap.filter_my, false);

    /**
     * Overlay lists rendered by mViewHardFilter. Touch hit tests scan them from the last index
     * down, so where rects overlap the most recently added entry is picked.
     */
    protected List<IconFilterInfo> mIconFilter = new ArrayList<>();
    protected List<ViewFilterInfo> mTextViews = new ArrayList<>();

    protected HomeWatcherReceiver mHomeKeyReceiver = null;

    /**
     * Overridden with an empty body, so this activity applies no status bar colour of its own.
     */
    @Override
    protected void SetStatusBarColor() {
    }

    @Override
    protected void initInject() {
        // The presenter is built from mRetrofitHelper, which the base activity supplies; heartbeat
        // and OSS calls go through it.
        mPresenter = new PushPresenter(mRetrofitHelper);
    }

    protected void setMinSpeex() {
        // Integer arithmetic on the bitrate; with the default mRate of 800 this gives 800 / 8 - 30
        // = 70.
        minSpeex = mRate / 8 - 30;
    }

    /**
     * Hook run when the listen broadcast reports no listener; empty here so subclasses decide the
     * reaction.
     */
    protected void callOnClick() {
    }

    /**
     * Rebuilds the whole filter chain after a text overlay is added or deleted. Stages are
     * appended in a fixed order: colour filter, beauty filter plus the shared bilateral smoothing,
     * then the overlay filter last. When neither effect is set, the overlay filter alone is
     * installed without a group. Unlike setFilt and setbeautyFilt, this variant calls
     * showFrame(true).
     */
    protected void setTextFilter() {
        LinkedList<BaseHardVideoFilter> filters = new LinkedList<>();
        boolean hasGroup = false;
        if (mfilter != null && mfilter.filter != null) {
            hasGroup = true;
            filters.add(mfilter.filter);
        }
        if (beautyFilter != null && beautyFilter.filter != null) {
            hasGroup = true;
            filters.add(beautyFilter.filter);
            filters.add(new GPUImageCompatibleFilter(mBilateralFilter));
        }

        if (hasGroup) {
            // A fresh ViewHardFilter replaces the old one on every rebuild, so updateViews must
            // re-feed both overlay lists or the icons and text would disappear from the stream.
            mViewHardFilter = new ViewHardFilter(new FakeView(this));
            filters.add(mViewHardFilter);
            resClient.setHardVideoFilter(new HardVideoGroupFilter(filters));
            mViewHardFilter.showFrame(true);
            mViewHardFilter.updateViews(mIconFilter, mTextViews);
        } else {
            mViewHardFilter = new ViewHardFilter(new FakeView(this));
            resClient.setHardVideoFilter(mViewHardFilter);
            mViewHardFilter.showFrame(true);
            mViewHardFilter.updateViews(mIconFilter, mTextViews);
        }
    }


    /**
     * Stores the chosen colour filter and rebuilds the chain the same way as setTextFilter, but
     * with showFrame(false). A type of 1 turns on icon edit status in the new overlay filter; any
     * other value turns it off.
     */
    protected void setFilt(FilterItem filter, int type) {
        mfilter = filter;
        LinkedList<BaseHardVideoFilter> filters = new LinkedList<>();
        boolean hasGroup = false;
        if (mfilter != null && mfilter.filter != null) {
            hasGroup = true;
            filters.add(mfilter.filter);
        }
        if (beautyFilter != null && beautyFilter.filter != null) {
            hasGroup = true;
            filters.add(beautyFilter.filter);
            filters.add(new GPUImageCompatibleFilter(mBilateralFilter));
        }
        if (hasGroup) {
            mViewHardFilter = new ViewHardFilter(new FakeView(this));
            filters.add(mViewHardFilter);
            resClient.setHardVideoFilter(new HardVideoGroupFilter(filters));
            mViewHardFilter.showFrame(false);
            if (type == 1) {
                mViewHardFilter.updateIconsEditStatus(true);
            } else {
                mViewHardFilter.updateIconsEditStatus(false);
            }
            mViewHardFilter.updateViews(mIconFilter, mTextViews);
        } else {
            mViewHardFilter = new ViewHardFilter(new FakeView(this));
            resClient.setHardVideoFilter(mViewHardFilter);
            mViewHardFilter.showFrame(false);
            if (type == 1) {
                mViewHardFilter.updateIconsEditStatus(true);
            } else {
                mViewHardFilter.updateIconsEditStatus(false);
            }
            mViewHardFilter.updateViews(mIconFilter, mTextViews);
        }
    }


    /**
     * Stores the chosen beauty filter, or null to drop it, and rebuilds the chain. The bilateral
     * smoothing stage is only added while a beauty filter with a non-null filter is set.
     */
    protected void setbeautyFilt(FilterItem filter) {
        beautyFilter = filter;
        LinkedList<BaseHardVideoFilter> filters = new LinkedList<>();
        boolean hasGroup = false;
        if (mfilter != null && mfilter.filter != null) {
            hasGroup = true;
            filters.add(mfilter.filter);
        }
        if (beautyFilter != null && beautyFilter.filter != null) {
            hasGroup = true;
            filters.add(beautyFilter.filter);
            filters.add(new GPUImageCompatibleFilter(mBilateralFilter));
        }
        if (hasGroup) {
            mViewHardFilter = new ViewHardFilter(new FakeView(this));
            filters.add(mViewHardFilter);
            resClient.setHardVideoFilter(new HardVideoGroupFilter(filters));
            mViewHardFilter.showFrame(false);
            mViewHardFilter.updateViews(mIconFilter, mTextViews);
        } else {
            mViewHardFilter = new ViewHardFilter(new FakeView(this));
            resClient.setHardVideoFilter(mViewHardFilter);
            mViewHardFilter.showFrame(false);
            mViewHardFilter.updateViews(mIconFilter, mTextViews);
        }
    }

    /**
     * Starts as 50dp and is converted to pixels in place by initWidget, so it holds pixels only
     * after that single conversion. The text-mode touch code reads it to size the colour picker
     * band.
     */
    private int heightEditColor = 50;

    /**
     * In landscape the colour grid spans the width with a right margin of a quarter of the screen
     * width; in any other orientation the layout params stay as inflated. The grid has 8 columns.
     */
    private void initEditColor() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerViewEditText.getLayoutParams();
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.rightMargin = SystemUtil.getScreenWidth(this) / 4;
            recyclerViewEditText.setLayoutParams(layoutParams);
        }
        editColorAdapter = new EditColorAdapter(this);
        recyclerViewEditText.setLayoutManager(new GridLayoutManager(this, 8));
        recyclerViewEditText.setAdapter(editColorAdapter);
        editColorAdapter.addColorData();
        editColorAdapter.setOnItemClickListener((position, itemId) -> {
            if (position < editColorAdapter.getCount() || position >= 0) {
                MoreItem item = editColorAdapter.getItem(position);
                if (item != null) {
                    LLog.error("isDoubleClick===getTitle==" + item.getTitle() + "====getImgResId==" + item.getImgResId());
                    // getCurTextIndex() returns -1 when no text overlay is selected, and the
                    // bounds check keeps the index inside mTextViews before it is used.
                    if (mViewHardFilter != null && mViewHardFilter.getCurTextIndex() != -1 && mViewHardFilter.getCurTextIndex() >= 0 && mViewHardFilter.getCurTextIndex() < mTextViews.size()) {
                        // Stores the picked item's image resource value as the text colour, then
                        // pushes that single entry so the rendered text is redrawn without
                        // rebuilding the chain.
                        mTextViews.get(mViewHardFilter.getCurTextIndex()).mTxtColor = item.getImgResId();
                        LLog.error("isDoubleClick===getTitle=111=" + item.getTitle() + "====getImgResId==" + item.getImgResId());
                        mViewHardFilter.updateTextFromIndex(mViewHardFilter.getCurTextIndex(), mTextViews.get(mViewHardFilter.getCurTextIndex()));
                    }
                }
            }
        });
    }

    /**
     * Sets up the views in an order the touch handler depends on. heightEditColor is converted to
     * pixels, the colour grid and the comment WebView are configured, the picker callbacks are
     * wired to pickImage, and only then is the touch listener installed. initCommitWeb only
     * configures the WebView if isQuickly is already true or false at this point, because it is
     * not called again.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        heightEditColor = SystemUtil.dp2px(this, heightEditColor);
        mDeviceDensity = getBaseContext().getResources().getDisplayMetrics().density;
        mMeasureTextView = new TextView(this);
        initEditColor();
        initCommitWeb();
        // Replaces the default of 16 with the system's scaled touch slop for this device.
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        beautyToggleButton.setBackgroundResource(R.mipmap.more_open);
        beautyLayoutTogglebtn.setTag(true);
        // Picked images come back through PickImageListener into pickImage, which adds them to the
        // watermark list.
        bottomAlertDialogUtils = new BottomAlertDialogUtils(new PickImageListener());
        bottomAlertDialogUtils.setIsSquare(true);
        bottomAlertDialogUtils.setFileNameMIn(true);
        bottomAlertDialogUtils.setType(1);
        txv_preview = (AspectTextureView) findViewById(R.id.glsurfaceview_camera);
        mFocusImage = (ImageView) findViewById(R.id.record_focusing);
        mWindowWidth = SystemUtil.getScreenWidth(this);
        mWindowHeight = SystemUtil.getScreenHeight(this);
        mFocusWidth = SystemUtil.dp2px(this, 64);
        txv_preview.setKeepScreenOn(true); //设置屏幕常亮
        txv_preview.setSurfaceTextureListener(this);
        // The WebView is given the preview view.
        tencentWebview.setTextureView(txv_preview);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The microphone is explicitly unmuted and the speakerphone switched off before streaming
        // starts.
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
        }
        // If decoding the focus drawable runs out of memory, the error is swallowed and the focus
        // image is simply left without a picture.
        try {
            mFocusImage.setImageResource(R.mipmap.video_focus);
        } catch (OutOfMemoryError E) {

        }
        //设置手势监听，场景触摸监听,对焦
        txv_preview.setOnTouchListener((v, event) -> {
            // Touches are routed by priority. Icon-watermark mode comes first, then text-overlay
            // mode, then the filter panel, and camera focus handles the rest. The three mode
            // checks are subclass hooks that return false by default, so by default every touch
            // goes to resClient for focusing.
            boolean isConsume = false;
            if (isIconMapShow()) {
                if (mIconFilter.size() > 0) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Integer.MAX_VALUE marks "no previous position", so the first
                            // ACTION_MOVE after a down only records coordinates and moves nothing.
                            lastX = Integer.MAX_VALUE;
                            lastY = Integer.MAX_VALUE;
                            singleLastX = Integer.MAX_VALUE;
                            singleLastY = Integer.MAX_VALUE;
                            pointerIndex = -1;
                            int selectIndex = -1;
                            // For each pointer, icons are scanned from last to first and the inner
                            // break stops at the first hit. The outer loop keeps going, so a later
                            // pointer that also hits an icon overwrites pointerIndex and
                            // selectIndex.
                            if (event.getPointerCount() <= 2) {
                                for (int i = 0; i < event.getPointerCount(); i++) {
                                    mFirstPointerX = (int) event.getX(i);
                                    mFirstPointerY = (int) event.getY(i);
                                    if (mIconFilter.size() > 0) {
                                        for (int j = mIconFilter.size() - 1; j >= 0; j--) {
                                            IconFilterInfo info = mIconFilter.get(j);
                                            Rect rect = info.iconRect;
                                            if (isContainsPoint(mFirstPointerX, mFirstPointerY, rect.left, rect.top, rect.right, rect.bottom)) {
                                                pointerIndex = i;
                                                selectIndex = j;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // A touch that misses every icon goes to the setIconMap hook; a hit
                            // pushes the selected icon to the overlay filter so it is shown as the
                            // current one.
                            if (pointerIndex == -1) {
                                setIconMap();
                            } else {
                                if (mViewHardFilter != null) {
                                    mViewHardFilter.updateIconsFromIndex(selectIndex, mIconFilter.get(selectIndex));
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE://处理滑动
                            int x = 0;
                            int y = 0;
                            int poorX = 0;
                            int poorY = 0;
                            int index = -1;
                            boolean isContails = false;
                            Rect rect = null;
                            if (pointerIndex != -1) {
                                // Two fingers resize the icon under the anchor finger
                                // (pointerIndex). If the anchor is no longer over any icon, false
                                // is returned and the event is not consumed.
                                if (event.getPointerCount() == 2) {
                                    mFirstPointerX = (int) event.getX(pointerIndex);
                                    mFirstPointerY = (int) event.getY(pointerIndex);
                                    if (mIconFilter.size() > 0) {
                                        for (int j = mIconFilter.size() - 1; j >= 0; j--) {
                                            IconFilterInfo info = mIconFilter.get(j);
                                            rect = info.iconRect;
                                            if (isContainsPoint(mFirstPointerX, mFirstPointerY, rect.left, rect.top, rect.right, rect.bottom)) {
                                                isContails = true;
                                                index = j;
                                                break;
                                            }
                                        }
                                    }
                                    if (!isContails) {
                                        return false;
                                    }
                                    // x and y are taken from the other finger: pointer 1 normally,
                                    // or pointer 0 when the anchor is pointer 1.
                                    x = (int) event.getX(1);
                                    y = (int) event.getY(1);
                                    if (pointerIndex == 1) {
                                        x = (int) event.getX(0);
                                        y = (int) event.getY(0);
                                    }
                                    // The icon is scaled symmetrically along the axis of larger
                                    // movement, and half the delta is applied to each edge. For
                                    // example, with rect (100,100,300,300), the second finger to
                                    // the right of the anchor moving +20 in x gives
                                    // (90,90,310,310). The same move with the finger left of the
                                    // anchor gives (110,110,290,290). The division is integer, so
                                    // a 1px move changes nothing.
                                    if (lastX != Integer.MAX_VALUE && lastY != Integer.MAX_VALUE) {
                                        poorX = x - lastX;
                                        poorY = y - lastY;
                                        if (Math.abs(poorX) > Math.abs(poorY)) {//x的变化来判断
                                            if (x < mFirstPointerX) {
                                                rect.left = rect.left + poorX / 2;
                                                rect.top = rect.top + poorX / 2;
                                                rect.right = rect.right - poorX / 2;
                                                rect.bottom = rect.bottom - poorX / 2;
                                            } else {
                                                rect.left = rect.left - poorX / 2;
                                                rect.top = rect.top - poorX / 2;
                                                rect.right = rect.right + poorX / 2;
                                                rect.bottom = rect.bottom + poorX / 2;
                                            }
                                        } else {
                                            if (y < mFirstPointerY) {
                                                rect.left = rect.left + poorY / 2;
                                                rect.top = rect.top + poorY / 2;
                                                rect.right = rect.right - poorY / 2;
                                                rect.bottom = rect.bottom - poorY / 2;
                                            } else {
                                                rect.left = rect.left - poorY / 2;
                                                rect.top = rect.top - poorY / 2;
                                                rect.right = rect.right + poorY / 2;
                                                rect.bottom = rect.bottom + poorY / 2;
                                            }
                                        }
                                        // rect is the same object as the icon's iconRect, so it is
                                        // already updated; this line and the call below mainly
                                        // push the new geometry to the renderer.
                                        mIconFilter.get(index).iconRect = rect;
                                        if (mViewHardFilter != null) {
                                            mViewHardFilter.updateIconsFromIndex(index, mIconFilter.get(index));
                                        }
                                    }
                                    lastX = x;
                                    lastY = y;
                                } else if (event.getPointerCount() == 1) {
                                    x = (int) event.getX();
                                    y = (int) event.getY();
                                    if (mIconFilter.size() > 0) {
                                        for (int j = mIconFilter.size() - 1; j >= 0; j--) {
                                            IconFilterInfo info = mIconFilter.get(j);
                                            rect = info.iconRect;
                                            if (isContainsPoint(x, y, rect.left, rect.top, rect.right, rect.bottom)) {
                                                isContails = true;
                                                index = j;
                                                break;
                                            }
                                        }
                                    }
                                    if (!isContails) {
                                        return false;
                                    }
                                    if (singleLastX != Integer.MAX_VALUE && singleLastY != Integer.MAX_VALUE) {
                                        poorX = x - singleLastX;
                                        poorY = y - singleLastY;
                                        rect.left = rect.left + poorX;
                                        rect.top = rect.top + poorY;
                                        rect.right = rect.right + poorX;
                                        rect.bottom = rect.bottom + poorY;
                                        mIconFilter.get(index).iconRect = rect;
                                        if (mViewHardFilter != null) {
                                            mViewHardFilter.updateIconsFromIndex(index, mIconFilter.get(index));
                                        }
                                    }
                                    singleLastX = x;
                                    singleLastY = y;
                                }
                            }
                            break;
                        // Lifting the finger resets all tracking to the sentinels and clears the
                        // filter's icon press state so the next gesture starts fresh.
                        case MotionEvent.ACTION_UP:
                            lastX = Integer.MAX_VALUE;
                            lastY = Integer.MAX_VALUE;
                            singleLastX = Integer.MAX_VALUE;
                            singleLastY = Integer.MAX_VALUE;
                            pointerIndex = -1;
                            if (mViewHardFilter != null) {
                                mViewHardFilter.clearIconsEvent();
                            }
                            break;
                        default:
                    }
                    isConsume = true;
                } else {
                    // With no icons placed, isConsume stays false and only a down touch is used,
                    // to call the setIconMap hook.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            setIconMap();
                            break;
                        default:
                    }
                }
            } else if (isTextFilterShow()) {
                LLog.error("width===mWindowHeight==" + mWindowHeight + "====heightEditColor====" + heightEditColor + "");
                // Touches in the bottom band, heightEditColor plus a fifth of it above the screen
                // bottom, are swallowed so taps on the colour grid do not edit overlays. For
                // example, with a 1920px window and a 150px band, any rawY above 1740 is ignored.
                if (event.getRawY() > mWindowHeight - heightEditColor - heightEditColor / 5) {
                    isConsume = true;
                } else {
                    if (mTextViews.size() > 0) {
                        int x = 0;
                        int y = 0;
                        int poorX = 0;
                        int poorY = 0;
                        int index = -1;
                        boolean isContails = false;
                        Rect rect = null;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                isDoubleClick = false;
                                lastX = Integer.MAX_VALUE;
                                lastY = Integer.MAX_VALUE;
                                singleLastX = Integer.MAX_VALUE;
                                singleLastY = Integer.MAX_VALUE;
                                pointerIndex = -1;
                                int selectIndex = -1;
                                if (event.getPointerCount() <= 2) {
                                    for (int j = 0; j < event.getPointerCount(); j++) {
                                        // Converts pointer j to screen coordinates by adding the
                                        // primary pointer's view-to-screen offset (rawX - getX),
                                        // because text rects are hit-tested in that space rather
                                        // than in view coordinates.
                                        mFirstPointerX = (int) (event.getX(j) + event.getRawX() - event.getX());
                                        mFirstPointerY = (int) (event.getY(j) + event.getRawY() - event.getY());
                                        if (mTextViews.size() > 0) {
                                            for (int k = mTextViews.size() - 1; k >= 0; k--) {
                                                ViewFilterInfo info = mTextViews.get(k);
                                                rect = info.textRect;
                                                if (isContainsPoint(mFirstPointerX, mFirstPointerY, rect.left, rect.top, rect.right, rect.bottom)) {
                                                    pointerIndex = j;
                                                    selectIndex = k;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // A double tap on a text overlay opens the editor for it. The rest
                                // of this gesture, including moves, returns true early until
                                // ACTION_UP clears isDoubleClick.
                                if (mPreviousUpEvent != null && mCurrentDownEvent != null && isConsideredDoubleTap(mCurrentDownEvent, mPreviousUpEvent, event)) {
                                    isDoubleClick = true;
                                    if (selectIndex >= 0 && mTextViews.size() > selectIndex) {
                                        inputUpdateEditContent(selectIndex, mTextViews.get(selectIndex));
                                    }
                                }
                                // The down is copied because the framework reuses MotionEvent
                                // objects; without obtain the stored event would change under the
                                // next comparison.
                                mCurrentDownEvent = MotionEvent.obtain(event);
                                if (isDoubleClick) {
                                    return true;
                                } else {
                                    // A touch that hits no text still deletes an overlay if it
                                    // lands within 10dp of that overlay's top-right corner. For
                                    // example, at density 3 and a corner of (500,200), the delete
                                    // zone is x 470..530 and y 170..230, exclusive.
                                    if (pointerIndex == -1) {
                                        int delete = -1;
                                        for (int i = 0; i < mTextViews.size(); i++) {
                                            Rect tempRect = mTextViews.get(i).textRect;
                                            int padding = SystemUtil.dp2px(getBaseContext(), 10);
                                            if (isContainsPoint(mFirstPointerX, mFirstPointerY, tempRect.right - padding, tempRect.top - padding, tempRect.right + padding, tempRect.top + padding)) {
                                                delete = i;
                                                break;
                                            }
                                        }
                                        // Deleting rebuilds the whole chain through setTextFilter
                                        // so the remaining texts are re-fed to a fresh overlay
                                        // filter. A touch on empty space instead sets
                                        // isTextFilterIsHiden, which makes ACTION_UP leave text
                                        // editing.
                                        if (delete != -1) {
                                            mTextViews.remove(delete);
                                            setTextFilter();
                                        } else {
                                            if (mViewHardFilter != null) {
                                                if (mViewHardFilter.getCurTextIndex() == -1 && (!mViewHardFilter.isEditPresent() || mViewHardFilter.getType() != EDIT_TYPE_TXT)) {
                                                    isTextFilterIsHiden = true;
                                                } else {
                                                    isTextFilterIsHiden = true;
                                                }
                                            }
                                        }
                                    } else {
                                        if (mViewHardFilter != null) {
                                            if (selectIndex >= 0 && mTextViews.size() > selectIndex) {
                                                int padding = SystemUtil.dp2px(getBaseContext(), 10);
                                                Rect tempRect = mTextViews.get(selectIndex).textRect;
                                                // Inside a hit text, the corner delete zone still
                                                // takes priority over selection.
                                                if (isContainsPoint(mFirstPointerX, mFirstPointerY, tempRect.right - padding, tempRect.top - padding, tempRect.right + padding, tempRect.top + padding)) {
                                                    mTextViews.remove(selectIndex);
                                                    setTextFilter();
                                                } else {
                                                    mViewHardFilter.updateTextFromIndex(selectIndex, mTextViews.get(selectIndex));
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_MOVE://处理滑动
                                if (isDoubleClick) {
                                    return true;
                                } else {
                                    // In text mode only single-finger drags move overlays, and
                                    // they use screen coordinates like the down handler.
                                    if (pointerIndex != -1 && event.getPointerCount() != 2 && event.getPointerCount() == 1) {
                                        x = (int) (event.getX() + event.getRawX() - event.getX());
                                        y = (int) (event.getY() + event.getRawY() - event.getY());
                                        isContails = false;
                                        index = -1;
                                        if (mTextViews.size() > 0) {
                                            for (int j = mTextViews.size() - 1; j >= 0; j--) {
                                                ViewFilterInfo info = mTextViews.get(j);
                                                rect = info.textRect;
                                                if (isContainsPoint(x, y, rect.left, rect.top, rect.right, rect.bottom)) {
                                                    isContails = true;
                                                    index = j;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!isContails) {
                                            return false;
                                        }
                                        if (singleLastX != Integer.MAX_VALUE && singleLastY != Integer.MAX_VALUE) {
                                            poorX = x - singleLastX;
                                            poorY = y - singleLastY;
                                            rect.left = rect.left + poorX;
                                            rect.top = rect.top + poorY;
                                            rect.right = rect.right + poorX;
                                            rect.bottom = rect.bottom + poorY;
                                            mTextViews.get(index).textRect = rect;
                                            if (mViewHardFilter != null) {
                                                mViewHardFilter.updateTextFromIndex(index, mTextViews.get(index));
                                            }
                                        }
                                        singleLastX = x;
                                        singleLastY = y;
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                isDoubleClick = false;
                                lastX = Integer.MAX_VALUE;
                                lastY = Integer.MAX_VALUE;
                                singleLastX = Integer.MAX_VALUE;
                                singleLastY = Integer.MAX_VALUE;
                                pointerIndex = -1;
                                // The up is kept for the double-tap check on the next down. If the
                                // down landed on empty space, the press state is cleared and the
                                // cancleEdit hook ends editing.
                                mPreviousUpEvent = MotionEvent.obtain(event);
                                if (isTextFilterIsHiden) {
                                    if (mViewHardFilter != null) {
                                        mViewHardFilter.clearTextPress();
                                    }
                                    cancleEdit();
                                }
                                isTextFilterIsHiden = false;
                                break;
                            default:
                        }
                        isConsume = true;
                    } else {
                        // With no texts placed, a down followed by an up anywhere outside the
                        // colour band ends text editing through cancleEdit.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                isTextFilterIsHiden = true;
                                break;
                            case MotionEvent.ACTION_UP:
                                if (isTextFilterIsHiden) {
                                    cancleEdit();
                                }
                                isTextFilterIsHiden = false;
                                break;
                        }
                        isConsume = true;
                    }
                }
            } else if (isFilterShow()) {
                // While the filter panel is shown, any touch calls the setFilter hook and is
                // passed on unconsumed.
                setFilter();
                isConsume = false;
            } else {
                // Default mode: resClient handles the touch for camera focus and shows
                // mFocusImage, and its return value decides consumption.
                isConsume = resClient.onTouchEvent(getBaseContext(), event, mFocusImage, mFocusWidth, mWindowWidth, mWindowHeight);
            }
            return isConsume;
        });
    }

    private final int DOUBLE_TAP_TIMEOUT = 200;

    // 两次按下间隔不超过DOUBLE_TAP_TIMEOUT且距离足够近时视为双击
    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        // The second down must come within 200 ms of the first up and within 100px of it, since
        // the squared distance must be below 10000. For example, an up at (100,100) and a down at
        // (160,170) give 3600 + 4900 = 8500, which counts as a double tap.
        return secondDown.getEventTime() - firstUp.getEventTime() <= DOUBLE_TAP_TIMEOUT &&
                ((int) firstUp.getX() - (int) secondDown.getX()) * ((int) firstUp.getX() - (int) secondDown.getX()) + ((int) firstUp.getY() - (int) secondDown.getY()) * ((int) firstUp.getY() - (int) secondDown.getY()) < 10000;
    }

    /**
     * Sends the overlay as a Parcelable with its index to an editor chosen by orientation. The
     * result comes back to onActivityResult under request code 10001 with push_edit_content set,
     * which routes it to editContent. Orientations other than landscape and portrait start
     * nothing.
     */
    protected void inputUpdateEditContent(int index, ViewFilterInfo content) {
        LLog.error("TextViewFilter===inputUpdateEditContent==" + content.mTxtContent + "====index==" + index);
        Bundle bundle = new Bundle();
        bundle.putParcelable("viewFilter", content);
        bundle.putInt("index", index);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            toTarget(PushEditActivity.class, bundle, 10001);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            toTarget(PushEditVerticalActivity.class, bundle, 10001);
        }

    }

    /**
     * Set when a down completes a double tap; it suppresses move handling until ACTION_UP resets
     * it.
     */
    private boolean isDoubleClick = false;

    int mTouchSlop = 16;
    /**
     * Cleared when the net-check timer finishes or is cancelled in onDestroy.
     */
    boolean isNetSpeedCheck = false;

    /**
     * Square hit test centred on (x, y) with half-side region; edges are exclusive. For example,
     * centre (100,100) with region 10 accepts 91..109 on both axes.
     */
    private boolean isContainsPoint(int tapx, int tapy, int x, int y, int region) {
        return (tapx > (x - region) && tapx < (x + region) && tapy > (y - region) && tapy < (y + region));
    }

    /**
     * Edges are exclusive, so a touch exactly on a rect border counts as outside.
     */
    private boolean isContainsPoint(int tapx, int tapy, int left, int top, int right, int bottom) {
        return (tapx > left && tapx < right && tapy > top && tapy < bottom);
    }

    int mFirstPointerX = 0;
    int mFirstPointerY = 0;
    /**
     * Index of the finger that first hit an overlay, or -1 when none did; the move handlers ignore
     * events while it is -1.
     */
    int pointerIndex = -1;
    /**
     * Previous second-finger position for pinch resizing, and below it the previous single-finger
     * position for dragging. Down and up set both to Integer.MAX_VALUE; their initial 0 is only
     * seen before the first down.
     */
    int lastX = 0;
    int lastY = 0;
    int singleLastX = 0;
    int singleLastY = 0;

    /**
     * Current overlay renderer, replaced on every chain rebuild. It stays null until the first
     * rebuild, which is why the touch code checks it before each use.
     */
    ViewHardFilter mViewHardFilter = null;
    ViewHardFilter mViewHardWithOutFlipFilter = null;


    /**
     * Set on a down that should end text editing; read and reset on the matching ACTION_UP.
     */
    private boolean isTextFilterIsHiden = false;

    /**
     * Built once with the items from getRateList. Choosing the entry that is already enabled
     * returns before dismiss and leaves the popup open. Otherwise exactly one item is enabled and
     * its rate string, in kbps, is multiplied by 1000 to get bits per second, so "800" becomes
     * 800000. A non-numeric rate would make parseInt throw.
     */
    protected void showRatePopupWindow(View view) {
        if (ratePopupWindow == null) {
            ratePopupWindow = new RatePopupWindow(this, getRateList(), (position, itemId) -> {
                if (resClient != null) {
                    if (ratePopupWindow.getAdapter().getItem(position).isEnable()) {
                        return;
                    }
                    List<DefinitionItem> definitionItemList = ratePopupWindow.getAdapter().getItems();
                    for (int i = 0; i < definitionItemList.size(); i++) {
                        DefinitionItem item = definitionItemList.get(i);
                        if (i == position) {
                            item.setEnable(true);
                        } else {
                            item.setEnable(false);
                        }
                    }
                    ratePopupWindow.getAdapter().notifyDataSetChanged();
                    resClient.reSetVideoBitrate(Integer.parseInt(ratePopupWindow.getAdapter().getItem(position).getRate()) * 1000);
                    reSetVideoBitrateSuccess();
                }
                ratePopupWindow.dismiss();
            });
        }
        // Shown below the anchor view, offset 10dp downward.
        ratePopupWindow.showAsDropDown(view, 0, SystemUtil.dp2px(this, 10));
    }

    protected void reSetVideoBitrateSuccess() {
    }

    /**
     * Returns null by default, so subclasses that call showRatePopupWindow must override it to
     * supply the bitrate items.
     */
    protected List<DefinitionItem> getRateList() {
        return null;
    }

    @Override
    public boolean isQuickly() {
        return isQuickly;
    }

    /**
     * Quick mode skips the comment WebView setup, IM heartbeat and listener registration, and
     * stopping the switch-signal service in onDestroy. quicklyRtmp holds the address used in that
     * mode.
     */
    protected boolean isQuickly = false;
    protected String quicklyRtmp = "";

    /**
     * Share data comes from roomDetail when present, else from Roomitem, with empty strings in
     * place of missing picture, share or page URLs. The thumbnail is decoded from bitmap on every
     * call. If both sources are null, the window is shown without showShareWindow being called.
     */
    protected void showShare() {
        if (popupWindow == null) {
            popupWindow = new SharePopupWindow(this);
        }
        if (roomDetail != null) {
            if (bitmap != null && bitmap.length > 0) {
                popupWindow.showShareWindow(roomDetail.getRoom_info().getRoom_name(), TextUtils
                                .isEmpty(roomDetail.getRoom_info().getRoom_pic())
                                ? "" : roomDetail.getRoom_info().getRoom_pic(),
                        TextUtils.isEmpty(roomDetail.getRoom_info().getShare_url()) ? "" : roomDetail.getRoom_info()
                                .getShare_url(), TextUtils.isEmpty(roomDetail.getRoom_info().getPage_url()) ? "" :
                                roomDetail.getRoom_info()
                                        .getPage_url(), BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length));
            } else {
                popupWindow.showShareWindow(roomDetail.getRoom_info().getRoom_name(), TextUtils
                                .isEmpty(roomDetail.getRoom_info().getRoom_pic())
                                ? "" : roomDetail.getRoom_info().getRoom_pic(),
                        TextUtils.isEmpty(roomDetail.getRoom_info().getShare_url()) ? "" : roomDetail.getRoom_info()
                                .getShare_url(), TextUtils.isEmpty(roomDetail.getRoom_info().getPage_url()) ? "" :
                                roomDetail.getRoom_info()
                                        .getPage_url(), null);
            }
        } else if (Roomitem != null) {
            if (bitmap != null && bitmap.length > 0) {
                popupWindow.showShareWindow(Roomitem.getRoom_name(), TextUtils.isEmpty(Roomitem
                        .getRoom_pic()) ? "" : Roomitem.getRoom_pic(), TextUtils.isEmpty(Roomitem.getShare_url()) ? ""
                        : Roomitem.getShare_url(), TextUtils.isEmpty(Roomitem.getPage_url()) ? "" : Roomitem
                        .getPage_url(), BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length));
            } else {
                popupWindow.showShareWindow(Roomitem.getRoom_name(), TextUtils.isEmpty(Roomitem
                        .getRoom_pic()) ? "" : Roomitem.getRoom_pic(), TextUtils.isEmpty(Roomitem.getShare_url()) ? ""
                        : Roomitem.getShare_url(), TextUtils.isEmpty(Roomitem.getPage_url()) ? "" : Roomitem
                        .getPage_url(), null);
            }
        }

        popupWindow.show();
    }

    @Override
    public void getOssConfigFail() {

    }

    @Override
    public void getOssConfigSuccess(OssConfig ossConfig) {

    }

    /**
     * Mode hooks read by the touch listener; returning false here sends all touches to camera
     * focus until a subclass overrides them.
     */
    public boolean isFilterShow() {
        return false;
    }

    public boolean isIconMapShow() {
        return false;
    }

    public boolean isTextFilterShow() {
        return false;
    }

    public void setIconMap() {
    }

    public void setFilter() {

    }

    public void cancleEdit() {

    }

    /**
     * Sizes the comment WebView to half the screen width and a third of its height in portrait. In
     * landscape it is a third of the width and half the height, so a 1080x1920 portrait screen
     * gives 540x640.
     */
    protected void initCommitWeb() {
        if (!isQuickly) {

            ViewGroup.LayoutParams layoutParams = tencentWebview.getLayoutParams();
            int width = SystemUtil.getScreenWidth(this) / 2;
            int height = SystemUtil.getScreenHeight(this) / 3;
            Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                width = SystemUtil.getScreenWidth(this) / 3;
                height = SystemUtil.getScreenHeight(this) / 2;
            }
            layoutParams.width = width;
            layoutParams.height = height;
            tencentWebview.setLayoutParams(layoutParams);
            tencentWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    super.onProgressChanged(webView, i);
                    LLog.error("onPageFinished=============i===" + i);
                }
            });
            tencentWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    LLog.error("onPageFinished================" + s);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, com.tencent.smtt.export.external.interfaces.WebResourceError
                        error) {
                    super.onReceivedError(webView, webResourceRequest, error);
                    LLog.error("onPageFinished=========onReceivedError=======");
                }

                // Every navigation is loaded inside the same WebView instead of being handed to an
                // external browser.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                // When the app's debuggable flag is set, the SSL error handler is cancelled.
                // Otherwise the SDK's default handling runs, and it also runs if the package
                // lookup fails.
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    String packageName = getBaseContext().getPackageName();
                    PackageManager pm = getBaseContext().getPackageManager();
                    ApplicationInfo appInfo = null;
                    try {
                        appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            handler.cancel();
                        } else {
                            super.onReceivedSslError(view, handler, error);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        super.onReceivedSslError(view, handler, error);
                    }
                }
            });
            // A background colour of 0 makes the WebView transparent over the camera preview.
            tencentWebview.setBackgroundColor(0); // 设置背景色

            WebSettings webSettings = tencentWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Cache is disabled, so each load fetches the comment page again.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setBuiltInZoomControls(false);

        }
    }


    /**
     * The room id is appended directly to the base comment URL without encoding.
     */
    protected void initCommitWeb(String room_id) {
        tencentWebview.loadUrl(HttpUtils.URL_commit + room_id); //提供想要加载的 URL

    }

    /**
     * Kept as a string and parsed with Integer.parseInt by the switch-signal receiver and service
     * starter; a non-numeric value would throw NumberFormatException.
     */
    protected String ROOM_id = "0";

    protected boolean isSignalRegister = false;
    protected BroadcastReceiver switchSignalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Parses the broadcast's JSON payload into a SwitchSignal and forwards it only when
            // its room id matches this activity's ROOM_id. Empty payloads are ignored.
            if (intent.getAction().equals("com.dorvimex.imswitchsignalservice.broadcast")) {
                String data = intent.getStringExtra("data");
                LLog.error("switchsignal_data111111===" + data);
                if (!TextUtils.isEmpty(data)) {
                    SwitchSignal switchSignals = JSON.parseObject(data, SwitchSignal.class);
                    LLog.error("switchsignal_data=222222222" + JSON.toJSONString(switchSignals));
                    if (!TextUtils.isEmpty(ROOM_id) && switchSignals != null && switchSignals.getRoom_id() == Integer
                            .parseInt(ROOM_id)) {
                        getSwitchSignalSuccess(switchSignals);

                    }
                }
            }
        }
    };

    /**
     * Hook receiving switch-signal events for the current room; empty by default.
     */
    protected void getSwitchSignalSuccess(SwitchSignal switchSignals) {
    }

    protected void startSwitchSignalService() {
        // Starts the service with ROOM_id parsed to an int as its room_id extra.
        Intent intent = new Intent(getBaseContext(), SwitchSignalService.class);
        if (TextUtils.isEmpty(ROOM_id) && !ROOM_id.equals("0")) {
            intent.putExtra("room_id", Integer.parseInt(ROOM_id));
        } else {
            intent.putExtra("room_id", Integer.parseInt(ROOM_id));
        }
        startService(intent);

    }

    protected void stopSwitchSignalService() {
        Intent intent = new Intent(getBaseContext(), SwitchSignalService.class);
        stopService(intent);

    }

    /**
     * Must be paired with unregisterSwitchSignal; onDestroy calls that, and it only unregisters
     * when this method has set the flag.
     */
    protected void registerSwitchSignal() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorvimex.imswitchsignalservice.broadcast");
        registerReceiver(switchSignalReceiver, intentFilter);
        isSignalRegister = true;
    }

    protected void unregisterSwitchSignal() {
        if (isSignalRegister) {
            unregisterReceiver(switchSignalReceiver);
        }

    }


    /**
     * Guards registerListen and unRegisterListen so the listen service is not started twice and
     * the receiver is not unregistered when it was never registered.
     */
    protected boolean isListenRegister = false;
    /**
     * 侦听广播
     */
    protected BroadcastReceiver imListenningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listenning extra equal to 1 shows a success tip. Any other value, including a
            // missing extra that defaults to 0, shows the no-listener tip and calls the
            // callOnClick hook.
            if (intent.getAction().equals("com.dorvimex.imservice.play.broadcast")) {
                LLog.error("imListenningReceiver=====");
                if (intent.getIntExtra("listenning", 0) == 1) {
                    tips(getString(R.string.listen_success));

                } else {
                    tips(getString(R.string.none_listener));
                    callOnClick();
                }
            }
        }
    };

    /**
     * Synchronized and flag-guarded so repeated calls start ListenHeartService and register the
     * receiver only once. The typr extra 100 with status 1 marks the start. The user info from
     * AppContext must be non-null here because its getters are called directly.
     */
    protected synchronized void registerListen() {
        if (!isQuickly) {
            if (!isListenRegister) {
                LLog.error("imListenningReceiver===registerListen==");
                UserInfo info = AppContext.getInstance().getUserInfo();
                Intent intent = new Intent(getBaseContext(), ListenHeartService.class);
                intent.putExtra("typr", 100);
                intent.putExtra("roomId", getRoomId());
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
    }

    /**
     * Builds the stop intent with typr 101 and status 0, stops the service, and then removes the
     * receiver, which also resets isListenRegister.
     */
    protected synchronized void unRegisterListen() {
        if (!isQuickly) {
            if (isListenRegister) {
                LLog.error("imListenningReceiver===unRegisterListen==");
                UserInfo info = AppContext.getInstance().getUserInfo();
                Intent intent = new Intent(getBaseContext(), ListenHeartService.class);
                intent.putExtra("typr", 101);
                intent.putExtra("roomId", getRoomId());
                intent.putExtra("status", 0);
                intent.putExtra("username", info.getLogin_name());
                intent.putExtra("userpic", info.getUser_pic());
                stopService(intent);
                unRegisterListenBroadcastReceiver();
            }
        }
    }

    protected void unRegisterListenBroadcastReceiver() {
        if (!isQuickly) {
            if (isListenRegister) {
                unregisterReceiver(imListenningReceiver);
                isListenRegister = false;
            }
        }
    }

    protected BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each IM broadcast triggers a heartbeat with status 1 through the presenter.
            if (intent.getAction().equals("com.dorvimex.imservice.broadcast")) {
                LLog.error("HeartBeatCallBack=====BroadcastReceiver=====");
                sendHeartBeatPacket(1);
            }
        }
    };

    /**
     * Does nothing in quick mode, and unRegister applies the same check, so the pair stays
     * balanced.
     */
    protected void register() {
        if (!isQuickly) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dorvimex.imservice.broadcast");
            registerReceiver(imReceiver, intentFilter);
            isImReceiverRegistered = true;
        }
    }

    protected void unRegister() {
        if (!isQuickly && isImReceiverRegistered) {
            unregisterReceiver(imReceiver);

        }
    }


    public void sendHeartBeatPacket(int status) {
        mPresenter.heartBeat(status);
    }


    /**
     * A new Home-key receiver is registered on every resume and removed on every pause, so Home
     * presses are only reported while the activity is in the foreground.
     */
    @Override
    protected void onResume() {
        registerHomeKeyReceiver(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterHomeKeyReceiver(this);
        super.onPause();
    }

    /**
     * Order matters here. Streaming is stopped before resClient is destroyed, and the net-check
     * timer is cancelled so its onFinish cannot touch a destroyed client. The switch-signal
     * service is stopped only outside quick mode, while its receiver is unregistered in both
     * modes.
     */
    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        if (mainHander != null) {
            mainHander.removeCallbacksAndMessages(null);
        }
        if (resClient != null) {
            resClient.stopStreaming();
        }
        if (resClient != null) {
            resClient.destroy();
        }
        if (mNetCheckTimer != null) {
            isNetSpeedCheck = false;
            mNetCheckTimer.cancel();
        }
        if (!isQuickly) {
            stopSwitchSignalService();
        }
        unregisterSwitchSignal();
        super.onDestroy();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // The preview is given the video's width-to-height ratio, so 1280x720 gives about 1.78.
        txv_preview.setAspectRatio(1, (double) width / height);
    }
    //=======surfaceTexture回调start=======

    /**
     * 创建surfaceTexture回调
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The preview starts here only if isstartPreview is already true. The surface and its size
        // are stored either way so the preview can be started later from texture, sw and sh.
        if (resClient != null && isstartPreview) {
            resClient.startPreview(surface, width, height);
        }
        texture = surface;
        sw = width;
        sh = height;
    }

    /**
     * 表面纹理大小更改回调
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LLog.error("===========onSurfaceTextureSizeChanged===========");
        // Only forwarded while a preview is running, so the library is not asked to resize a
        // preview it never started.
        if (resClient != null && isstartPreview) {
            resClient.updatePreview(width, height);
        }
    }

    /**
     * SurfaceTexture销毁时停止预览
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (resClient != null) {
            resClient.stopPreview(true);
        }
        // Returning false means, per the TextureView contract, that the app rather than the view
        // is responsible for releasing the SurfaceTexture.
        return false;
    }

    /**
     * 当Surface texture有新的图片需要渲染时，就会调用本方法
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
    //===surfaceTexture回调end===

    //===开始直播===
    protected void startStreaming() {
        // These wrappers dereference resClient directly, so they must only run after a subclass
        // has assigned it.
        resClient.startStreaming();
    }

    //===停止直播===
    protected void stopStreaming() {
        resClient.stopStreaming();
    }

    //===切换摄像头===
    protected void swapCamera() {
        resClient.swapCamera();
    }

    //===开启闪光灯===
    protected void toggleFlashLight() {
        resClient.toggleFlashLight();
    }


    /**
     * Hook called when the Home key is pressed; empty here.
     */
    protected void setLocalVideoStream() {

    }

    protected void tick(long millisUntilFinished) {

    }

    protected void onTimerFinish() {

    }

    /**
     * A 5.5 second countdown ticking every 500 ms, which forwards to the tick and onTimerFinish
     * hooks; subclasses start it.
     */
    CountDownTimer timer = new CountDownTimer(5500, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            tick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            onTimerFinish();
        }
    };

    //测速计时器
    CountDownTimer mNetCheckTimer = new CountDownTimer(40000L, 500L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Maps elapsed time over the 40 second test onto 0..100. With 20000 ms remaining,
            // 20000 × 2.5 / 1000 = 50, so the bar shows 50%.
            pushNetCheckProgressBar.setProgress((int) (((40000L - millisUntilFinished) * 2.5) / 1000));
            tvNetProgressbar.setText(((int) (((40000L - millisUntilFinished) * 2.5) / 1000)) + "%");
        }

        @Override
        public void onFinish() {
            // When the test ends, streaming is stopped and the bar is forced to 100% in case the
            // last tick fell short of it.
            resClient.stopStreaming();
            pushNetCheckProgressBar.setProgress(100);
            tvNetProgressbar.setText("100%");
            isNetSpeedCheck = false;
            onNetSpeedCheckFinish();
        }
    };

    protected void onNetSpeedCheckFinish() {

    }


    @Override
    public void hideProgressBar() {
        // mProcessDialog comes from the base activity.
        mProcessDialog.dismiss();
    }

    @Override
    public void showProgressBar() {
        mProcessDialog.show();

    }

    /**
     * The Handler is bound to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the main thread. Message 1 carries the speed in obj plus two integers
     * that go to showNetSpeed. Any exception during setup is swallowed, leaving no speed updates.
     */
    public void registerNetSpeed(Context context) {

        try {
            handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    switch (msg.what) {
                        case 1:

                            LLog.error("mCurrent NetSpeed" + msg.obj + "kb/s");

                            showNetSpeed(msg.obj + "kb/s", msg.arg1, msg.arg2);

                            break;
                        default:
                            break;

                    }
                    super.handleMessage(msg);
                }

            };
            trafficBean = new TrafficBean(context, handler, TrafficBean.getUid(context));
            trafficBean.startCalculateNetSpeed();
        } catch (Exception e) {
        }
    }

    /**
     * Safe to call before registerNetSpeed; it does nothing until a TrafficBean exists.
     */
    public void unRegisterNetSpeed() {
        if (trafficBean != null) {
            trafficBean.stopCalculateNetSpeed();
        }
    }

    protected boolean isStartRecord = true;
    protected boolean isStopRecord = false;

    /**
     * A new receiver instance is created each time and replaces the field, and onPause unregisters
     * that latest instance.
     */
    protected void registerHomeKeyReceiver(Context context) {
        mHomeKeyReceiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    protected void unregisterHomeKeyReceiver(Context context) {
        if (mHomeKeyReceiver != null) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    protected class PickImageListener implements BottomAlertDialogUtils.PhotoUpLoadAvatarListener {

        @Override
        public void uploadAvatar(String parh) {
            // Forwards the picked image's file path so it becomes a new watermark entry.
            pickImage(parh);
        }
    }

    /**
     * The adapter and list are set up only once, but each call appends the placeholder item and
     * the saved watermark paths again and reassigns both listeners. Position 0 opens the image
     * picker; other positions are shown only when not already checked.
     */
    protected void getPushMaplogData() {

        if (mapLogoAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView_mapLogo.setLayoutManager(linearLayoutManager);
            mapLogoAdapter = new PushMapLogoAdapter(this);
            recyclerView_mapLogo.setAdapter(mapLogoAdapter);
        }
        // This placeholder becomes position 0 when the adapter is first filled, and the click
        // handler treats position 0 as the add-image entry.
        MoreItem item = new MoreItem(0, "pppopp");
        mapLogoAdapter.addItem(item);
        mapLogoAdapter.addAll(AppContext.getInstance().getPushMap());
        mapLogoAdapter.setOnItemClickListener((position, itemId) -> {

            if (position == 0) {
                bottomAlertDialogUtils.pickImage(this);
            } else if (!mapLogoAdapter.getItem(position).isCheck()) {
                showMapLogo(position);
            }
        });
        mapLogoAdapter.setDelItemListener(new PushMapLogoAdapter.DelItemListener() {
            @Override
            public void delItemListener(int position, MoreItem item) {
                // Deleting removes the item from the adapter, saves the shortened list, drops its
                // overlay, and then calls the updateFilter hook. Cancelling only drops the
                // overlay.
                mapLogoAdapter.removeItem(position);
                AppContext.getInstance().savePushMap(mapLogoAdapter.getItems());
                removeMapLogo(position, item);
                updateFilter();
            }

            @Override
            public void cancleItemListener(int position, MoreItem item) {
                removeMapLogo(position, item);
                updateFilter();
            }
        });
    }

    /**
     * The item's title holds the image file path. Each new icon is offset 50px right per icon
     * already placed, so in portrait with two icons the rect is (250,300,550,600). If an overlay
     * with the same path already exists it is removed instead of added, and the item is then
     * marked checked.
     */
    protected void showMapLogo(int position) {
        IconFilterInfo filterInfo = new IconFilterInfo();
        filterInfo.bitmap = BitmapFactory.decodeFile(mapLogoAdapter.getItem(position).getTitle());
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏展示
            filterInfo.iconRect = new Rect(150 + mIconFilter.size() * 50, 300, 450 + mIconFilter.size() * 50, 600);
        } else {
            filterInfo.iconRect = new Rect(350 + mIconFilter.size() * 50, 300, 650 + mIconFilter.size() * 50, 600);
        }
        filterInfo.path = mapLogoAdapter.getItem(position).getTitle();
        LLog.error("mapLogo===" + filterInfo.path);
        boolean isSuccess = removeMapLogo(position, mapLogoAdapter.getItem(position));
        if (!isSuccess) {
            mIconFilter.add(filterInfo);
        }
        mapLogoAdapter.getItem(position).setCheck(true);
        mapLogoAdapter.notifyDataSetChanged();
        updateFilter();
    }

    /**
     * Keeps picking a random horizontal position for rect, keeping its width, while any placed
     * icon fully contains it. In portrait the window width and height are swapped to give the
     * area.
     */
    private void determineRect(Rect rect) {
        boolean isContains = false;
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        int mAreaWidth = mWindowWidth;
        int mAreaHeight = mWindowHeight;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏展示
            mAreaHeight = mWindowWidth;
            mAreaWidth = mWindowHeight;
        }
        while (true) {
            for (int i = 0; i < mIconFilter.size(); i++) {
                if (mIconFilter.get(i).iconRect.contains(rect)) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                break;
            }
            rect.left = (int) (Math.random() * (mAreaWidth - width));
            rect.right = rect.left + width;
            isContains = false;
        }
    }

    /**
     * Removes the first overlay whose path equals the item's title and unchecks the item. The loop
     * breaks right after removing because continuing a for-each over a modified ArrayList would
     * throw ConcurrentModificationException. Returns true only if an overlay was removed.
     */
    protected boolean removeMapLogo(int position, MoreItem item) {
        boolean isMinus = false;
        for (IconFilterInfo miconFilterInfo : mIconFilter) {
            if (miconFilterInfo.path.equals(item.getTitle())) {
                mIconFilter.remove(miconFilterInfo);
                item.setCheck(false);
                mapLogoAdapter.notifyDataSetChanged();
                isMinus = true;
                break;
            }
        }
        return isMinus;
    }

    /**
     * Hook called after the watermark list changes; empty here.
     */
    protected void updateFilter() {

    }

    /**
     * Ignored until getPushMaplogData has created the adapter. Otherwise the path is appended and
     * the full list saved to AppContext.
     */
    protected void pickImage(String parh) {
        LLog.error("mapLogo===" + parh);
        if (mapLogoAdapter != null) {
            MoreItem item = new MoreItem(0, parh);
            mapLogoAdapter.addItem(item);
            AppContext.getInstance().savePushMap(mapLogoAdapter.getItems());
        }
    }

    /**
     * Share results always go to UMShareAPI. A successful request 10001 carries editor output and
     * is routed to editContent or addEdit by push_edit_content, with defaults of size 14, index
     * -1, one line and zero height and width. Every other result goes to the photo picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10001) {
            String title = data.getStringExtra("push_edit_title");
            int size = data.getIntExtra("push_edit_size", 14);
            boolean isEditContent = data.getBooleanExtra("push_edit_content", false);
            int index = data.getIntExtra("index", -1);
            int lineCount = data.getIntExtra("Push_Edit_LineNumber", 1);
            int sumHight = data.getIntExtra("Push_Edit_SumHight", 0);
            int maxWidth = data.getIntExtra("Push_Edit_MaxWidth", 0);
            if (isEditContent) {
                editContent(title, size, index, lineCount, sumHight, maxWidth);
            } else {
                addEdit(title, size, lineCount, sumHight, maxWidth);
            }
        } else if (bottomAlertDialogUtils != null) {
            bottomAlertDialogUtils.photoOnActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * New text is placed at (300,250), with width maxWidth plus 8dp and height sumHight plus 10dp.
     * For example, at density 3 with maxWidth 200 and sumHight 60, the rect is (300,250,524,340).
     * The chain is rebuilt first, so mViewHardFilter exists when the new last entry is pushed.
     */
    private void addEdit(String title, int size, int lineCount, int sumHight, int maxWidth) {
        ViewFilterInfo info = new ViewFilterInfo();
        info.textRect = new Rect(300, 250
                , (int) (maxWidth + 300 + mDeviceDensity * 8)
                , (int) (sumHight + 250 + mDeviceDensity * 10));
        LLog.error("width====left=" + info.textRect.left + "===top==" + info.textRect.top + "==right==" + info.textRect.right + "==" + info.textRect.bottom + "==size==" + size);
        info.lines = lineCount;
        info.mTxtSize = size;
        info.mTxtColor = -1;
        info.mTxtContent = title;
        mTextViews.add(info);
        setTextFilter();
        mViewHardFilter.updateTextFromIndex(mTextViews.size() - 1, mTextViews.get(mTextViews.size() - 1));
    }

    /**
     * Reuses the existing Rect object, so the text keeps its left and top while right and bottom
     * are recomputed from the new size. The colour is carried over, and the entry is replaced at
     * the same index. Invalid indexes, including the default -1, are ignored.
     */
    private void editContent(String title, int size, int index, int lineCount, int sumHight, int maxWidth) {
        if (mViewHardFilter != null && index >= 0 && mTextViews.size() > index) {
            ViewFilterInfo info = new ViewFilterInfo();
            info.textRect = mTextViews.get(index).textRect;
            info.textRect.right = (int) (info.textRect.left + maxWidth + mDeviceDensity * 8);
            info.textRect.bottom = (int) (info.textRect.top + sumHight + mDeviceDensity * 10);
            info.lines = lineCount;
            info.mTxtSize = size;
            info.mTxtColor = mTextViews.get(index).mTxtColor;
            info.mTxtContent = title;
            mTextViews.set(index, info);
            mViewHardFilter.updateTextFromIndex(index, mTextViews.get(index));
        }
    }

    //监听Home键等系统对话框关闭广播
    protected class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String LOG_TAG = "HomeReceiver";
        private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
        private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        /**
         * Reads the reason extra of the close-system-dialogs broadcast. A Home key press shows a
         * notification and calls the setLocalVideoStream hook, while recent-apps, lock and assist
         * reasons are only logged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    Log.e(LOG_TAG, "homekey");
                    NotificationUtils.showNotification(BasePushVertiacalActivity.this, "示例应用");
                    setLocalVideoStream();
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    Log.e(LOG_TAG, "long press home key or activity switch");
                } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                    Log.e(LOG_TAG, "lock");
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    Log.e(LOG_TAG, "assist");
                }
            }
        }
    }
}
