/*
 * Shows and edits one live room: it loads the room detail through the presenter, fills the header,
 * start time, cover, template, channel list and viewer list, and sends each user edit back to the
 * presenter. The presenter answers through the contract's view methods: showContent rebuilds the
 * screen, while changeSwitcher, deleteSuccess and quicklyAddChannelSuccess update parts of it.
 * Template and viewer choices made on other screens come back over RxBus and are written into the
 * cached roomDetail. The first load is started from initWidget by posting a refresh, and the two
 * bus subscriptions made there are released in onDestroy.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.bigkoo.pickerview.TimePopupWindow;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.ManageLivingPeopleAdapter;
import com.dorvimex.cameraliving.adapter.ManageMachineAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.ChannelInfo;
import com.dorvimex.cameraliving.beans.LivingPeopleEvent;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.beans.RoomDetail;
import com.dorvimex.cameraliving.beans.RoomInfo;
import com.dorvimex.cameraliving.beans.TemplaterEvent;
import com.dorvimex.cameraliving.presenter.ManageLivingPresenter;
import com.dorvimex.cameraliving.presenter.contract.ManageLivingContract;
import com.dorvimex.cameraliving.util.BottomAlertDialogUtils;
import com.dorvimex.cameraliving.util.CopyUtil;
import com.dorvimex.cameraliving.util.DivisionDecoration;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.ImageLoader;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxBus;
import com.dorvimex.cameraliving.util.StringUtils;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;
import com.dorvimex.cameraliving.widget.SwipeRecyclerView;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;
import com.dorvimex.cameraliving.widget.rounded.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 管理直播
 */
public class ManageLivingActivity extends BaseActivity<ManageLivingPresenter> implements ManageLivingContract.View, View.OnClickListener, RecyclerRefreshLayout.SuperRefreshLayoutListener {


    /**
     * Assigned in initWidget and unsubscribed in onDestroy; each TemplaterEvent updates the
     * template title and image.
     */
    Subscription mSubscription;       //模板事件订阅

    /**
     * Receives the viewer selection made in LivingPeopleActivity; released together with
     * mSubscription in onDestroy.
     */
    Subscription livingPeopleSubscription;

    @BindView(R.id.img_living)
    RoundedImageView imgLiving;
    @BindView(R.id.layout_title)
    RippleView layoutTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_top)
    RippleView layoutTop;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_living_start_time)
    TextView tvlivingStartTime;
    @BindView(R.id.template_title_manager)
    TextView templateTitleManager;
    @BindView(R.id.img_template)
    ImageView imgTemplate;
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.main_cardview)
    CardView mainCardView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefreshLayout;


    /**
     * Read from the launching Intent in initWidget, returned to the presenter through getRoom_id
     * and put into every Bundle sent to a child screen.
     */
    String room_id = "";         //房间ID
    /**
     * Planned start in milliseconds; showContent multiplies the server's seconds by 1000. 0 means
     * no time is booked, so showTime prints none_book_time and the time picker opens without a
     * preset date.
     */
    private long plan_start_time = 0;

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;


    private ManageLivingPeopleAdapter manageLivingPeopleAdapter;
    private ManageMachineAdapter manageMachineAdapter;
    @BindView(R.id.recyclerView_people)
    RecyclerView recyclerViewPeople;        //人员列表

    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.layout_output)
    RippleView layoutOutput;
    private EditDialog dialog;
    private TimePopupWindow timePopupWindow;
    /**
     * "0" stands for no template: a TemplaterEvent with that id clears the title and restores the
     * default image. showContent overwrites it with the server's template id.
     */
    private String template_id = "0";      //模板ID

    @BindView(R.id.layout_people)
    LinearLayout layoutPeople;

    /**
     * Built on the first cover tap; onActivityResult passes picker results on only once it exists.
     */
    BottomAlertDialogUtils bottomAlertDialogUtils;     //上传图 底部对话框
    private String room_name = "";      //房间名称


    @BindView(R.id.togglebtn_pv)
    ImageView togglebtnPv;
    /**
     * Built on first use and reused; its click listener is rebound on each call, so it always acts
     * on the latest position.
     */
    EditDialog deleteDialog;
    EditDialog pvDialog;
    @BindView(R.id.tv_pv_hint)
    TextView tvPvHint;


    /**
     * Last detail received in showContent. The bus handlers, toLivingPeople, the template jump and
     * the copy button all read it, so they depend on the first load having finished. A null or
     * empty live_people list means all viewers.
     */
    RoomDetail roomDetail;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_manageliving;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The Activity must be started with extras; if the room id key is missing, the default is
        // "".
        room_id = getIntent().getExtras().getString(EntityData.ROOM_ID, "");

        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the list scrolls with its outer container instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);// 禁止滑动
        manageLivingPeopleAdapter = new ManageLivingPeopleAdapter(this);

        manageMachineAdapter = new ManageMachineAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DivisionDecoration(mContext, 0, 1, getResources().getColor(R.color.general_divide_color)));
        recyclerView.setAdapter(manageMachineAdapter);

        // A tap opens AddSeatActivity with the channel id, room id, room title, row position and
        // the current cover image as PNG bytes.
        manageMachineAdapter.setOnItemClickListener(new ManageMachineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", manageMachineAdapter.getItem(position).getCid());
                bundle.putString(EntityData.ROOM_ID, room_id);
                bundle.putString(EntityData.ROOM_TITLE, room_name);
                bundle.putInt("position", position);
                // With the drawing cache on, getDrawingCache returns a bitmap of the cover as it
                // is drawn. It can be null, for example before layout, and then no image bytes are
                // sent.
                imgLiving.setDrawingCacheEnabled(true);
                Bitmap bitmap = imgLiving.getDrawingCache();
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect; the byte array
                    // is a separate copy held by the Bundle.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bitmapByte = baos.toByteArray();
                    bundle.putByteArray(EntityData.BITMAP, bitmapByte);
                }
                toTarget(AddSeatActivity.class, bundle);
                // The cache is turned off and the bitmap recycled only after compress has copied
                // its pixels into the byte array.
                imgLiving.setDrawingCacheEnabled(false);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        });

        manageMachineAdapter.setOnDeleteClickListener(new ManageMachineAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(final int position) {
                // Deletion always goes through a confirmation dialog first.
                deleteChannel(position);
            }
        });

        // Viewers are shown as a four-column grid.
        recyclerViewPeople.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewPeople.setHasFixedSize(true);
        recyclerViewPeople.setNestedScrollingEnabled(false);// 禁止滑动
        recyclerViewPeople.setAdapter(manageLivingPeopleAdapter);
        //初始化
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);

        // Posting waits until the layout is attached, so the refresh spinner can be seen;
        // onRefreshing then asks the presenter for the room detail.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                onRefreshing();
            }
        });
        // Any tile, including the all-viewers placeholder, opens the viewer picker.
        manageLivingPeopleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                toLivingPeople();
            }
        });

        mSubscription = RxBus.getDefault().toObserverable(TemplaterEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<TemplaterEvent>() {
                            @Override
                            public void call(TemplaterEvent templaterEvent) {      //处理模板选择事件

                                template_id = templaterEvent.getId();
                                LLog.error("TemplaterEvent======" + template_id + "=====" + templaterEvent.getName() + "===" + templaterEvent.getContent());
                                // Any other id updates the title, the cached template type and the
                                // image from the event's content URL; this writes into roomDetail,
                                // which must already be loaded.
                                if (template_id.equals("0")) {
                                    templateTitleManager.setText("");
                                    imgTemplate.setImageResource(R.mipmap.live_house_template_default);
                                } else {
                                    templateTitleManager.setText(templaterEvent.getName());
                                    roomDetail.getRoom_info().setTemplate_type(templaterEvent.getType());
                                    showTemplateImage(templaterEvent.getContent());
                                }
                            }
                        });

        livingPeopleSubscription = RxBus.getDefault().toObserverable(LivingPeopleEvent.class)
                .subscribe(new Action1<LivingPeopleEvent>() {
                    @Override
                    public void call(LivingPeopleEvent e) {      //处理观看人员事件
                        // A room_range of 0 means everyone. The list shows one placeholder, and
                        // live_people becomes null, so toLivingPeople later sends all=0.
                        if (e.getRoom_range() == 0) {
                            setAllPeople();
                            roomDetail.setLive_people(null);
                        } else {
                            // The list is cleared first so that the new selection replaces the old
                            // one instead of adding to it.
                            manageLivingPeopleAdapter.clear();
                            roomDetail.setLive_people(e.getList());
                            manageLivingPeopleAdapter.addAll(e.getList());

                        }
                    }
                });
    }

    /**
     * Asks for confirmation and then calls the presenter with the row position and channel id. The
     * presenter reports back through deleteSuccess(position), which removes that row.
     */
    private void deleteChannel(final int position) {
        if (deleteDialog == null) {
            deleteDialog = new EditDialog(this);
            deleteDialog.setViewVisibility(false);
            deleteDialog.setImgVisibility(false);
            deleteDialog.setEditTextVisibility(false);
        }
        deleteDialog.setClickListener(new EditDialog.OnDialogClick() {
            @Override
            public void OnPositiveButtonOnClick(View view, String content) {

                mPresenter.deleteChannel(position, manageMachineAdapter.getItem(position).getCid());
                deleteDialog.dismiss();
            }

            @Override
            public void OnNegativeButtonOnClick(View view, String content) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setTitle(getString(R.string.delete_seat));
        deleteDialog.show();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // The right-hand text item opens statistics through right().
        toolbar.setTitle(getString(R.string.manageLiving));
        toolbar.setBackNameText(getString(R.string.home));
        toolbar.setRightHide(true);
        toolbar.setRightTxHide(false);
        toolbar.setRightTitle(getString(R.string.statistics));
    }

    @Override
    protected void initInject() {
        // 业务逻辑层对象初始化
        mPresenter = new ManageLivingPresenter(mRetrofitHelper);
    }

    /**
     * 显示模板图片
     */
    private void showTemplateImage(final String pic) {
        // An empty URL leaves the current image unchanged; the default template image is shown
        // while loading and on error.
        if (!TextUtils.isEmpty(pic)) {
            Picasso.with(this)
                    .load(pic)
                    .placeholder(R.mipmap.live_house_template_default)
                    .error(R.mipmap.live_house_template_default)
                    .into(imgTemplate);
        }
    }

    @Override
    public void showContent(RoomDetail t) {
        if (t != null) {
            roomDetail = t;
            if (t.getRoom_info() != null) {
                RoomInfo roomInfo = t.getRoom_info();
                room_name = roomInfo.getRoom_name();
                tvTitle.setText(room_name);
                tvCreateName.setText(getString(R.string.create_user) + roomInfo.getUser_name());
                tvCreateTime.setText(getString(R.string.create_time) + roomInfo.getCreate_time());
                plan_start_time = Long.parseLong(roomInfo.getPlan_start_time()) * 1000;
                showTime(plan_start_time);
                if (!TextUtils.isEmpty(roomInfo.getRoom_pic())) {
                    LLog.error("Room_pic" + roomInfo.getRoom_pic());
                    ImageLoader.load(this, roomInfo.getRoom_pic(), R.mipmap.room_default, imgLiving);
                }
                // The template name and image are shown only when a picture URL exists, but the
                // template id is always taken.
                if (roomInfo.getTemplate() != null) {
                    if (!TextUtils.isEmpty(roomInfo.getTemplate().getTemplate_pic())) {
                        templateTitleManager.setText(roomInfo.getTemplate().getTemplate_name());
                        showTemplateImage(roomInfo.getTemplate().getTemplate_pic());
                    }
                    template_id = roomInfo.getTemplate().getTemplate_id();
                }
                // is_switch 1 sets pvisChecked, hides the hint, tells the adapter to hide its
                // default marker and shows the open icon. Any other value sets the reverse.
                if (roomInfo.getIs_switch() == 1) {
                    pvisChecked = true;
                    tvPvHint.setVisibility(View.INVISIBLE);
                    manageMachineAdapter.setHideDefault();
                    togglebtnPv.setBackgroundResource(R.mipmap.more_open);

                } else {
                    pvisChecked = false;
                    tvPvHint.setVisibility(View.VISIBLE);
                    manageMachineAdapter.setShowDefault();
                    togglebtnPv.setBackgroundResource(R.mipmap.more_close);

                }
                // When the switch is off, a tap asks the presenter to turn it on (1) directly.
                // When it is on, getRoomSwitch lets the presenter decide, through
                // getRoomSwitch(boolean), whether to ask for confirmation first.
                togglebtnPv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!pvisChecked) {
                            mPresenter.setRoomInfoPv(1);
                        } else {
                            mPresenter.getRoomSwitch();
                        }
                    }
                });

                // The list is cleared before refilling, so reloading after a quick add or a pull
                // does not duplicate channels.
                manageMachineAdapter.clear();
                if (t.getChannel_info() != null && t.getChannel_info().size() > 0) {
                    manageMachineAdapter.addAll(t.getChannel_info());
                }
                // A server list with entries is shown as it is; otherwise the single all-viewers
                // placeholder is shown.
                if (t.getLive_people() != null && t.getLive_people().size() != 0) {
                    manageLivingPeopleAdapter.clear();
                    manageLivingPeopleAdapter.addAll(t.getLive_people());
                } else {
                    setAllPeople();
                }
            }

            mainCardView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Puts one placeholder item, labelled all_people for both names, in place of any previous
     * viewers.
     */
    public void setAllPeople() {
        LivingPeopleItem livingPeopleItem = new LivingPeopleItem();
        livingPeopleItem.setLogin_name(getString(R.string.all_people));
        livingPeopleItem.setUser_name(getString(R.string.all_people));
        manageLivingPeopleAdapter.clear();
        manageLivingPeopleAdapter.addItem(livingPeopleItem);
    }

    @Override
    public String getRoom_id() {
        return room_id;
    }

    @Override
    public void showTime(final long time) {
        // A time above 0 is formatted and shown in bold; 0 or a negative value shows the none text
        // in the normal weight.
        if (time > 0) {
            tvlivingStartTime.setTypeface(Typeface.DEFAULT_BOLD);
            tvlivingStartTime.setText(StringUtils.formatYearToDayHourMins(time));
        } else {
            tvlivingStartTime.setTypeface(Typeface.DEFAULT);
            tvlivingStartTime.setText(getString(R.string.none_book_time));
        }
    }

    @Override
    public void showTitle(final String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setImageBitmap(String path) {
        // decodeFile returns null when the file cannot be decoded, and then the cover is cleared.
        Bitmap bm = BitmapFactory.decodeFile(path);
        imgLiving.setImageBitmap(bm);
    }

    @Override
    public void onComplete() {
        swipeRefreshLayout.onComplete();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Does nothing before the first load. all=1 tells the picker that a specific viewer list
     * exists, and all=0 means everyone.
     */
    private void toLivingPeople() {
        if (roomDetail != null) {
            Bundle bundle1 = new Bundle();
            if (roomDetail.getLive_people() != null && roomDetail.getLive_people().size() != 0) {
                bundle1.putInt("all", 1);
            } else {
                bundle1.putInt("all", 0);
            }
            bundle1.putString(EntityData.ROOM_ID, room_id);
            toTarget(LivingPeopleActivity.class, bundle1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        if (!livingPeopleSubscription.isUnsubscribed()) {
            livingPeopleSubscription.unsubscribe();
        }
    }


    @Override
    @OnClick({R.id.layout_title, R.id.img_living, R.id.layout_top, R.id.img_template, R.id.btn_add, R.id.btn_copy, R.id.layout_people})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title:
                // The title dialog is reused and filled with the current title. room_name is set
                // before the presenter call, so later AddSeat bundles already carry the new name.
                if (dialog == null) {
                    dialog = new EditDialog(this);
                }
                dialog.setTitle(getString(R.string.edit_living_title));
                dialog.setHint(getString(R.string.edit_living_title_hint));
                dialog.setContent(tvTitle.getText().toString());
                dialog.setClickListener(new EditDialog.OnDialogClick() {
                    @Override
                    public void OnPositiveButtonOnClick(View view, String content) {

                        dialog.dismiss();
                        room_name = dialog.getContent();
                        mPresenter.setRoomInfoTitle(room_name);
                    }

                    @Override
                    public void OnNegativeButtonOnClick(View view, String content) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;

            case R.id.layout_top:                //直播时间设置

                // The popup opens only if it is not already showing, and is set to the booked time
                // when one exists. The chosen date goes to the presenter as epoch milliseconds.
                if (timePopupWindow == null) {
                    timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
                }
                if (!timePopupWindow.isShowing()) {
                    if (plan_start_time > 0) {
                        Date date = StringUtils.getDate(plan_start_time);
                        timePopupWindow.setTime(date);
                    }

                    timePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            mPresenter.setRoomInfoTime(date.getTime());

                        }
                    });
                }

                break;
            case R.id.img_living:     //房间图片
                // The helper returns the path of the chosen photo, and the presenter uploads it;
                // camera and gallery results reach the helper through onActivityResult.
                if (bottomAlertDialogUtils == null) {
                    bottomAlertDialogUtils = new BottomAlertDialogUtils(new BottomAlertDialogUtils.PhotoUpLoadAvatarListener() {
                        @Override
                        public void uploadAvatar(String parh) {
                            mPresenter.upload(parh);
                        }
                    });
                }
                bottomAlertDialogUtils.showDialog(this);


                break;
            case R.id.btn_add:    //快速添加机位
                // On success the presenter calls quicklyAddChannelSuccess, which reloads the whole
                // detail.
                mPresenter.quicklyAddChannel();
                break;
            case R.id.img_template:   //模板  跳转到模板模板列表
                // The template screen gets the current id, name and type; the type is read from
                // roomDetail, so this requires a loaded detail.
                Bundle bundle = new Bundle();
                bundle.putString("template_id", template_id);
                bundle.putString(EntityData.ROOM_ID, room_id);
                bundle.putString("template_name", templateTitleManager.getText().toString());
                bundle.putInt("template_type", roomDetail.getRoom_info().getTemplate_type());
                toTarget(TemplateActivity.class, bundle);
                break;
            case R.id.btn_copy:      //复制推流地址
                // With no stream URL, a "copy failed" tip is shown instead of writing to the
                // clipboard.
                if (roomDetail.getStream_url() == null) {
                    tips("复制失败...");
                } else {
                    CopyUtil.copy(this, roomDetail.getStream_url());
                }

                break;
            case R.id.layout_people:
                toLivingPeople();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LLog.error("onActivityResult=============");
        if (bottomAlertDialogUtils != null) {
            bottomAlertDialogUtils.photoOnActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void refreshUi() {
        mPresenter.getData();
    }

    @Override
    public void quicklyAddChannelSuccess(ChannelInfo t) {
        LLog.error("quicklyAddChannelSuccess");
        refreshUi();
    }

    @Override
    public void onRefreshing() {
        mPresenter.getData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void right(View view) {
        super.right(view);
        Bundle bundle = new Bundle();
        bundle.putString(EntityData.ROOM_ID, room_id);
        toTarget(StatisticsActivity.class, bundle);
    }

    @Override
    public void setVideoImage(String path) {

    }

    @Override
    public void setImageCode(String code, String path) {

    }

    @Override
    public void setCode(int status) {

    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public String getCodePath() {
        return null;
    }


    /**
     * Mirrors the server's is_switch value: set in showContent and flipped in changeSwitcher only
     * after a successful change.
     */
    boolean pvisChecked = false;

    @Override
    public void changeSwitcher(boolean isSuccess) {
        LLog.error("changeSwitcher===========" + isSuccess);
        if (isSuccess) {
            if (pvisChecked) {
                togglebtnPv.setBackgroundResource(R.mipmap.more_close);
                tvPvHint.setVisibility(View.VISIBLE);
                manageMachineAdapter.setShowDefault();
                manageMachineAdapter.notifyDataSetChanged();
            } else {
                togglebtnPv.setBackgroundResource(R.mipmap.more_open);
                tvPvHint.setVisibility(View.INVISIBLE);
                manageMachineAdapter.setHideDefault();
                manageMachineAdapter.notifyDataSetChanged();
            }
            pvisChecked = !pvisChecked;

        }


    }

    @Override
    public void deleteSuccess(int position) {
        manageMachineAdapter.remove(position);
    }

    @Override
    public void getRoomSwitch(boolean isPromptDialog) {
        if (isPromptDialog) {
            if (pvDialog == null) {
                pvDialog = new EditDialog(this);
                pvDialog.setViewVisibility(false);
                pvDialog.setImgVisibility(false);
                pvDialog.setEditTextVisibility(false);
            }
            pvDialog.setClickListener(new EditDialog.OnDialogClick() {
                @Override
                public void OnPositiveButtonOnClick(View view, String content) {

                    mPresenter.setRoomInfoPv(0);
                    pvDialog.dismiss();
                }

                @Override
                public void OnNegativeButtonOnClick(View view, String content) {
                    pvDialog.dismiss();
                }
            });
            pvDialog.setTitle(getString(R.string.edit_living_pv_msg));
            pvDialog.show();
        } else {
            mPresenter.setRoomInfoPv(0);
        }

    }

    @Override
    public void onBackPressed() {
        // Dismisses an open time picker before the default back handling, which then closes the
        // Activity on the same press.
        if (timePopupWindow != null && timePopupWindow.isShowing()) {
            timePopupWindow.dismiss();
        }
        super.onBackPressed();
    }
}
