/*
 * Runs one room's management screen. It loads the room detail through the presenter, shows the
 * title, creator, planned start time, cover, template, seat list, live-people grid, video cover
 * and code image, and lets the user edit each. initWidget wires the adapters and bus
 * subscriptions, then posts a first refresh that calls mPresenter.getData(). The presenter answers
 * through showContent, which caches the RoomDetail here and in the hosting RoomActivity. User
 * actions call presenter methods, and their results come back through view callbacks such as
 * changeSwitcher, deleteSuccess, getRoomSwitch and setCode. Events posted on RxBus by other
 * screens update local state and reload; the subscriptions are released in onDestroyView.
 */
package com.dorvimex.cameraliving.ui.fragment;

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
import com.dorvimex.cameraliving.base.BaseFragment;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.ChannelInfo;
import com.dorvimex.cameraliving.beans.LivingPeopleEvent;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.beans.RoomDetail;
import com.dorvimex.cameraliving.beans.RoomInfo;
import com.dorvimex.cameraliving.beans.TemplaterEvent;
import com.dorvimex.cameraliving.presenter.ManageLivingPresenter;
import com.dorvimex.cameraliving.presenter.contract.ManageLivingContract;
import com.dorvimex.cameraliving.ui.AddSeatActivity;
import com.dorvimex.cameraliving.ui.LivingPeopleActivity;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.ui.TemplateActivity;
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
 * Serves as the contract view the presenter drives, as the click handler for the views bound in
 * onClick, and as the pull-to-refresh listener. Many handlers dereference roomDetail, so they
 * assume showContent has already delivered a room.
 */
public class ManageLivingFragment extends BaseFragment<ManageLivingPresenter> implements ManageLivingContract.View, View.OnClickListener, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    /**
     * Fills the four-column grid of people allowed into the room, or a single "all people"
     * placeholder.
     */
    private ManageLivingPeopleAdapter manageLivingPeopleAdapter;
    /**
     * Holds the room's seats (channels). Its default-entry visibility follows the switch state
     * kept in pvisChecked.
     */
    private ManageMachineAdapter manageMachineAdapter;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.recyclerView_people)
    RecyclerView recyclerViewPeople;
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title)
    RippleView layoutTitle;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.img_living)
    RoundedImageView imgLiving;
    @BindView(R.id.tv_living_start_time)
    TextView tvlivingStartTime;
    @BindView(R.id.img_template)
    ImageView imgTemplate;
    @BindView(R.id.layout_output)
    RippleView layoutOutput;
    @BindView(R.id.layout_top)
    RippleView layoutTop;
    @BindView(R.id.layout_people)
    LinearLayout layoutPeople;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.main_cardview)
    CardView mainCardView;

    @BindView(R.id.template_title_manager)
    TextView templateTitleManager;
    /**
     * Listens for template choices; created in initWidget and unsubscribed in onDestroyView.
     */
    Subscription mSubscription;
    /**
     * Comes from the fragment arguments, with an empty string when absent; handed to the presenter
     * through getRoom_id and passed on to every child screen.
     */
    String room_id = "";
    private EditDialog dialog;
    private TimePopupWindow timePopupWindow;
    /**
     * Stored in milliseconds: showContent multiplies the server's seconds by 1000. A value of 0 or
     * less means no booked time, which showTime renders as the "none" text.
     */
    private long plan_start_time = 0;
    /**
     * The template event handler treats "0" as the default template. Sent to TemplateActivity so
     * it can preselect the current choice.
     */
    private String template_id = "0";
    /**
     * Set from the loaded room info or from the title dialog, and passed to AddSeatActivity as the
     * room title.
     */
    private String room_name = "";
    /**
     * The first receives the live-people selection and the second any Integer on the bus; both are
     * released in onDestroyView.
     */
    Subscription livingPeopleSubscription, seatSubscription;
    /**
     * Null until the first showContent. Until then the template click, copy click, bus handlers,
     * setImageCode, setCode, getStatus and getCodePath would dereference null.
     */
    RoomDetail roomDetail;
    /**
     * Rebuilt on every image click with a listener that routes the picked path to one upload call.
     * onActivityResult forwards to whichever instance was created last.
     */
    BottomAlertDialogUtils bottomAlertDialogUtils;
    /**
     * Created lazily and reused across deletions; only its listener is replaced on each call.
     */
    EditDialog deleteDialog;

    /**
     * Confirmation dialog shown before turning the switch off when the presenter asks for a
     * prompt.
     */
    EditDialog pvDialog;

    @BindView(R.id.togglebtn_pv)
    ImageView togglebtnPv;
    @BindView(R.id.tv_pv_hint)
    TextView tvPvHint;

    @BindView(R.id.image_video)
    ImageView imageVideo;
    @BindView(R.id.image_code)
    ImageView imageCode;

    @BindView(R.id.togglebtn_code)
    ImageView togglebtnCode;

    /**
     * Mirrors the switch state shown on togglebtnPv. showContent sets it from is_switch, and
     * changeSwitcher flips it only after a successful change.
     */
    boolean pvisChecked = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_manageliving;
    }

    @Override
    protected void initInject() {
        // The presenter is built here from the base class's mRetrofitHelper, so it exists before
        // initWidget starts loading.
        mPresenter = new ManageLivingPresenter(mRetrofitHelper);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Read before super.initBundle so room_id is set before any later setup uses it.
        room_id = bundle.getString(EntityData.ROOM_ID, "");
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(View mRoot) {
        super.initWidget(mRoot);
        // Both lists turn off nested scrolling so they move with the surrounding scroll container
        // rather than scrolling by themselves.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        manageLivingPeopleAdapter = new ManageLivingPeopleAdapter(getActivity());
        manageMachineAdapter = new ManageMachineAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DivisionDecoration(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.general_divide_color)));
        recyclerView.setAdapter(manageMachineAdapter);

        manageMachineAdapter.setOnItemClickListener(new ManageMachineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Opens the seat editor with the seat's cid, the room id and title, the row
                // position, and a PNG snapshot of the room cover when one can be taken.
                bundle.putString("cid", manageMachineAdapter.getItem(position).getCid());
                bundle.putString(EntityData.ROOM_ID, room_id);
                bundle.putString(EntityData.ROOM_TITLE, room_name);
                bundle.putInt("position", position);
                // The drawing cache must be enabled before getDrawingCache returns a bitmap. It is
                // switched off again once the activity has been started.
                imgLiving.setDrawingCacheEnabled(true);

                Bitmap bitmap = imgLiving.getDrawingCache();
                if (bitmap != null) {

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect. The bytes are
                    // copied into the bundle, which lets the cached bitmap be recycled right
                    // after.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bitmapByte = baos.toByteArray();
                    bundle.putByteArray(EntityData.BITMAP, bitmapByte);
                }
                toTarget(AddSeatActivity.class, bundle);
                imgLiving.setDrawingCacheEnabled(false);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        });

        manageMachineAdapter.setOnDeleteClickListener(new ManageMachineAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(int position) {

                // Deletion is not immediate; the seat is removed only after the user confirms and
                // the presenter reports deleteSuccess.
                deleteChannel(position);
            }
        });

        // Four people per row.
        recyclerViewPeople.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewPeople.setHasFixedSize(true);
        recyclerViewPeople.setNestedScrollingEnabled(false);
        recyclerViewPeople.setAdapter(manageLivingPeopleAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);


        // Posted so the refresh indicator is turned on after the layout has been attached; then
        // onRefreshing starts the first load.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                onRefreshing();
            }
        });


        manageLivingPeopleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                toLivingPeople();
            }
        });

        // A template id of "0" clears the name and shows the default image. Any other id shows the
        // name, writes the template type into the cached room info (this needs roomDetail loaded)
        // and loads the picture. Either way the room detail is reloaded.
        mSubscription = RxBus.getDefault().toObserverable(TemplaterEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemplaterEvent>() {
                    @Override
                    public void call(TemplaterEvent templaterEvent) {
                        template_id = templaterEvent.getId();
                        if (template_id.equals("0")) {
                            templateTitleManager.setText("");
                            imgTemplate.setImageResource(R.mipmap.live_house_template_default);
                        } else {
                            templateTitleManager.setText(templaterEvent.getName());
                            roomDetail.getRoom_info().setTemplate_type(templaterEvent.getType());
                            showTemplateImage(templaterEvent.getContent());
                        }
                        mPresenter.getData();
                    }
                });

        livingPeopleSubscription = RxBus.getDefault().toObserverable(LivingPeopleEvent.class).subscribe(new Action1<LivingPeopleEvent>() {
            @Override
            public void call(LivingPeopleEvent event) {
                // A room_range of 0 means everyone may enter. The grid shows the placeholder and
                // live_people is nulled, so toLivingPeople then sends all=0. Any other range
                // replaces both the grid and the cached list with the chosen people.
                if (event.getRoom_range() == 0) {
                    setAllPeople();
                    roomDetail.setLive_people(null);
                } else {
                    manageLivingPeopleAdapter.clear();
                    roomDetail.setLive_people(event.getList());
                    manageLivingPeopleAdapter.addAll(event.getList());
                }
            }
        });
        // Any Integer posted on the bus, whatever its value, triggers a full reload of the room
        // detail.
        seatSubscription = RxBus.getDefault().toObserverable(Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                mPresenter.getData();
            }
        });

    }

    /**
     * The listener is set again on every call so that it captures the current position. The
     * positive button sends both the position and the seat's cid, and deleteSuccess later removes
     * that same row.
     */
    private void deleteChannel(final int position) {

        if (deleteDialog == null) {
            deleteDialog = new EditDialog(getActivity());
            deleteDialog.setViewVisibility(false);
            deleteDialog.setImgVisibility(false);
            deleteDialog.setEditTextVisibility(false);
        }
        deleteDialog.setClickListener(new EditDialog.OnDialogClick() {
            @Override
            public void OnPositiveButtonOnClick(View view, String content) {
                mPresenter.deleteChannel(position,manageMachineAdapter.getItem(position).getCid());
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


    /**
     * Leaves the current image untouched when the URL is empty. While loading, and on failure, the
     * default template image is shown.
     */
    private void showTemplateImage(String pic) {
        if (!TextUtils.isEmpty(pic))
            Picasso.with(getActivity()).load(pic).placeholder(R.mipmap.live_house_template_default).error(R.mipmap.live_house_template_default).into(imgTemplate);
    }

    @Override
    public void showContent(RoomDetail roomDetail) {
        if (roomDetail == null)
            return;
        this.roomDetail = roomDetail;
        ((RoomActivity) getActivity()).roomDetail = roomDetail;
        if (roomDetail.getRoom_info() != null) {
            RoomInfo roomInfo = roomDetail.getRoom_info();
            room_name = roomInfo.getRoom_name();
            tvTitle.setText(room_name);

            tvCreateName.setText(getString(R.string.create_user) + roomInfo.getUser_name());
            tvCreateTime.setText(getString(R.string.create_time) + roomInfo.getCreate_time());
            // plan_start_time must be a decimal string of seconds, for example "1500000000", which
            // becomes 1500000000000 ms for showTime and the time picker.
            plan_start_time = Long.parseLong(roomInfo.getPlan_start_time()) * 1000;
            showTime(plan_start_time);
            if (!TextUtils.isEmpty(roomInfo.getRoom_pic())) {
                LLog.error("Room_pic" + roomInfo.getRoom_pic());
                ImageLoader.load(getActivity(), roomInfo.getRoom_pic(), R.mipmap.room_default, imgLiving);
            }
            // The template name and image are updated only when a template picture exists, but the
            // template id is taken whenever a template object is present.
            if (roomInfo.getTemplate() != null) {
                if (!TextUtils.isEmpty(roomInfo.getTemplate().getTemplate_pic())) {

                    templateTitleManager.setText(roomInfo.getTemplate().getTemplate_name());
                    showTemplateImage(roomInfo.getTemplate().getTemplate_pic());
                }
                template_id = roomInfo.getTemplate().getTemplate_id();
            }

            // An is_switch of 1 means on: the hint is hidden and the seat adapter hides its
            // default entry. Any other value shows both.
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

            // Re-attached on every load. When the switch is off, tapping turns it on directly with
            // 1. When it is on, the presenter is asked first and answers through getRoomSwitch,
            // which may show a confirmation before sending 0.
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

            // The list is cleared before adding so that a reload does not duplicate seats.
            manageMachineAdapter.clear();
            if (roomDetail.getChannel_info() != null && roomDetail.getChannel_info().size() > 0) {
                manageMachineAdapter.addAll(roomDetail.getChannel_info());
            }
            // A null or empty people list means everyone is allowed, shown as the single
            // placeholder.
            if (roomDetail.getLive_people() != null && roomDetail.getLive_people().size() != 0) {
                manageLivingPeopleAdapter.clear();
                manageLivingPeopleAdapter.addAll(roomDetail.getLive_people());
            } else {
                setAllPeople();
            }
        }
        if (roomDetail.getRoom_info() != null && !TextUtils.isEmpty(roomDetail.getRoom_info().getVideo_pic())) {
            ImageLoader.load(getActivity(), roomDetail.getRoom_info().getVideo_pic(), R.mipmap.agora_room_defalut, imageVideo);
        }

        if (roomDetail.getRoom_info() != null && roomDetail.getRoom_info().getWechat_info() != null) {

            if (!TextUtils.isEmpty(roomDetail.getRoom_info().getWechat_info().getWechat_code_pic())) {
                ImageLoader.load(getActivity(), roomDetail.getRoom_info().getWechat_info().getWechat_code_pic(), R.mipmap.room_default, imageCode);
            }
            // A status of 1 shows the code toggle as open; any other value shows it as closed.
            if (roomDetail.getRoom_info().getWechat_info().getStatus() == 1) {
                togglebtnCode.setImageResource(R.mipmap.more_open);
            } else {
                togglebtnCode.setImageResource(R.mipmap.more_close);
            }
        }
        mainCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one placeholder item with the "all people" text in both name fields, and replaces the
     * grid's contents with it.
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
    public void showTime(long time) {
        // Positive times are shown bold in year-to-minute form; zero or negative values show the
        // normal-weight "none" text.
        if (time > 0) {
            tvlivingStartTime.setTypeface(Typeface.DEFAULT_BOLD);
            tvlivingStartTime.setText(StringUtils.formatYearToDayHourMins(time));
        } else {
            tvlivingStartTime.setTypeface(Typeface.DEFAULT);
            tvlivingStartTime.setText(getString(R.string.none_book_time));
        }
    }

    @Override
    public void showTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setImageBitmap(String path) {
        Bitmap bm = BitmapFactory.decodeFile(path);
        imgLiving.setImageBitmap(bm);

        imgLiving.setDrawingCacheEnabled(true);

        Bitmap bitmap = imgLiving.getDrawingCache();
        if (bitmap != null) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapByte = baos.toByteArray();
            ((RoomActivity) getActivity()).bitmap = bitmapByte;
            imgLiving.setDrawingCacheEnabled(false);
            bitmap.recycle();
        }
    }

    @Override
    public void onComplete() {
        swipeRefreshLayout.onComplete();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
    }


    private void toLivingPeople() {
        // Does nothing before the room is loaded. It passes all=1 when a specific people list
        // exists and 0 when everyone is allowed.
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
    public void onDestroyView() {
        // Each subscription is created in initWidget, so all three are non-null here. They are
        // released before super so that no event reaches views that are being torn down.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (!livingPeopleSubscription.isUnsubscribed()) {
            livingPeopleSubscription.unsubscribe();
        }

        if (!seatSubscription.isUnsubscribed()) {
            seatSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The annotation binds these ids to this method. togglebtn_pv is not among them because
     * showContent sets its own listener.
     */
    @OnClick({R.id.layout_title, R.id.layout_top, R.id.img_living, R.id.btn_add, R.id.img_template, R.id.btn_copy, R.id.layout_people, R.id.image_video, R.id.togglebtn_code, R.id.image_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title:
                // The dialog is reused and prefilled with the current title. On confirm, room_name
                // is updated locally before the presenter sends the change.
                if (dialog == null) {
                    dialog = new EditDialog(getActivity());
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
            case R.id.layout_top:
                // Created once. When a time is booked it is preselected; the chosen date is sent
                // in milliseconds. Nothing happens if the popup is already showing.
                if (timePopupWindow == null) {
                    timePopupWindow = new TimePopupWindow(getActivity(), TimePopupWindow.Type.ALL);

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
            case R.id.img_living:
                if (bottomAlertDialogUtils == null)
                    bottomAlertDialogUtils = new BottomAlertDialogUtils();
                // Cover upload chooser, with square cropping requested.
                bottomAlertDialogUtils = new BottomAlertDialogUtils(new BottomAlertDialogUtils.PhotoUpLoadAvatarListener() {
                    @Override
                    public void uploadAvatar(String parh) {
                        mPresenter.upload(parh);
                    }
                });
                bottomAlertDialogUtils.setIsSquare(true);
                bottomAlertDialogUtils.showDialog(getActivity());
                break;
            case R.id.btn_add:
                mPresenter.quicklyAddChannel();
                break;
            case R.id.img_template:
                Bundle bundle = new Bundle();
                bundle.putString("template_id", template_id);
                bundle.putString(EntityData.ROOM_ID, room_id);
                bundle.putString("template_name", templateTitleManager.getText().toString());
                // Needs roomDetail and its room info loaded; the type comes from the server or
                // from the last template event.
                bundle.putInt("template_type", roomDetail.getRoom_info().getTemplate_type());
                toTarget(TemplateActivity.class, bundle);
                break;
            case R.id.btn_copy:
                // Without a stream URL a tip is shown and the method returns early; otherwise the
                // URL is copied to the clipboard.
                if (roomDetail.getStream_url() == null) {
                    tips("复制失败...");
                    return;
                }
                CopyUtil.copy(getActivity(), roomDetail.getStream_url());
                break;
            case R.id.layout_people:
                toLivingPeople();
                break;
            case R.id.image_video:
                if (bottomAlertDialogUtils == null)
                    bottomAlertDialogUtils = new BottomAlertDialogUtils();
                // Video cover chooser. It is the only one that does not request a square image,
                // and the picked path goes to uploadVideo.
                bottomAlertDialogUtils = new BottomAlertDialogUtils(new BottomAlertDialogUtils.PhotoUpLoadAvatarListener() {
                    @Override
                    public void uploadAvatar(String parh) {
                        mPresenter.uploadVideo(parh);
                    }
                });
                bottomAlertDialogUtils.setIsSquare(false);
                bottomAlertDialogUtils.showDialog(getActivity());
                break;
            case R.id.togglebtn_code:
                mPresenter.setRoomCode();
                break;
            case R.id.image_code:
                if (bottomAlertDialogUtils == null)
                    bottomAlertDialogUtils = new BottomAlertDialogUtils();
                // Code image chooser, square, with the picked path going to uploadCode.
                bottomAlertDialogUtils = new BottomAlertDialogUtils(new BottomAlertDialogUtils.PhotoUpLoadAvatarListener() {
                    @Override
                    public void uploadAvatar(String parh) {
                        mPresenter.uploadCode(parh);
                    }
                });
                bottomAlertDialogUtils.setIsSquare(true);
                bottomAlertDialogUtils.showDialog(getActivity());
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LLog.error("onActivityResult=============");
        // The picker's result is forwarded to the most recently built chooser, whose listener
        // decides which upload runs.
        if (bottomAlertDialogUtils != null)
            bottomAlertDialogUtils.photoOnActivityResult(getActivity(), requestCode, resultCode, data);

    }

    @Override
    public void refreshUi() {
        mPresenter.getData();
    }

    @Override
    public void quicklyAddChannelSuccess(ChannelInfo item) {
        // Reloads the whole room detail instead of inserting the returned seat, so the list
        // matches the server.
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
    public void changeSwitcher(boolean success) {
        LLog.error("changeSwitcher===========" + success);
        // Ignored on failure. On success the old pvisChecked picks the new look: true means the
        // switch was on, so the closed icon, hint and default entry are shown, and then the flag
        // is flipped.
        if (success) {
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
        // Removes the row at the position captured in deleteChannel.
        manageMachineAdapter.remove(position);

    }

    @Override
    public void getRoomSwitch(boolean prompt) {

        // With prompt true, the user must confirm in pvDialog before the switch is turned off with
        // 0; otherwise it is turned off at once.
        if (prompt) {
            if (pvDialog == null) {
                pvDialog = new EditDialog(getActivity());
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
    public void setVideoImage(String path) {
        // Shows the uploaded video cover decoded from the local file.
        Bitmap bm = BitmapFactory.decodeFile(path);
        imageVideo.setImageBitmap(bm);
    }

    @Override
    public void setImageCode(String filepath, String path) {
        // Displays the image from path while storing filepath in the cached wechat info, which
        // getCodePath later returns.
        Bitmap bm = BitmapFactory.decodeFile(path);
        imageCode.setImageBitmap(bm);
        roomDetail.getRoom_info().getWechat_info().setWechat_code_pic(filepath);
    }

    @Override
    public void setCode(int status) {
        // 0 shows the closed icon and any other status the open one. The status is then stored in
        // the cached room detail so getStatus reflects it.
        if (status == 0) {
            togglebtnCode.setImageResource(R.mipmap.more_close);
        } else {
            togglebtnCode.setImageResource(R.mipmap.more_open);
        }
        roomDetail.getRoom_info().getWechat_info().setStatus(status);
    }

    @Override
    public int getStatus() {
        // Read from the cached room detail, so this needs showContent to have delivered room info
        // with wechat info.
        return roomDetail.getRoom_info().getWechat_info().getStatus();
    }

    @Override
    public String getCodePath() {
        return roomDetail.getRoom_info().getWechat_info().getWechat_code_pic();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes an open time picker when the fragment is hidden so that it does not stay over
        // another screen.
        if (hidden) {
            if (timePopupWindow != null && timePopupWindow.isShowing()) {
                timePopupWindow.dismiss();
            }
        }
    }
}
