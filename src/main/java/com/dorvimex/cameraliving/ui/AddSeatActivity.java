/*
 * Edits one seat (a channel) of a room. The loaded channel detail arrives in showContent and fills
 * the name field, the chosen device type and that type's input. The user picks one of three device
 * types, each with its own input section, and can also copy the channel's device URL, show it as a
 * QR code, or scan a QR code into the IP field. The contract getters expose the form's state.
 * device_type is the state shared by every step: it selects the visible layouts, what save checks
 * and what goes into device_note. A successful save or delete posts 1 on RxBus and closes the
 * screen.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.EncodeUtil;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.AddSeatLivingPeopleAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.ChannelDetail;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.presenter.AddSeatPresenter;
import com.dorvimex.cameraliving.presenter.contract.AddSeatContract;
import com.dorvimex.cameraliving.util.CopyUtil;
import com.dorvimex.cameraliving.util.DivisionDecoration;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.RxBus;
import com.dorvimex.cameraliving.util.StringUtils;
import com.dorvimex.cameraliving.util.SystemUtil;
import com.dorvimex.cameraliving.widget.EditTextWithDel;
import com.dorvimex.cameraliving.widget.QRCodePopWindow;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;

/**
 * Acts as the contract View for AddSeatPresenter and as the click and refresh listener. Several
 * handlers call onClick with a view directly to reuse its toggle logic.
 */
public class AddSeatActivity extends BaseActivity<AddSeatPresenter> implements AddSeatContract.View,View.OnClickListener,RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.img_living_people)
    ToggleButton toggleButtonLivingPeople;
    @BindView(R.id.img_device_type)
    ToggleButton toggleButtonDeviceType;
    @BindView(R.id.rippleView_device_type)
    RippleView rippleView_device_type;
    @BindView(R.id.rippleView_living_people)
    RippleView rippleView_living_people;
    @BindView(R.id.layout_type_phone)
    RippleView layoutTypePhone;
    @BindView(R.id.tv_type_phone)
    TextView tvTypePhone;
    @BindView(R.id.img_type_phone)
    ImageView imgTypePhone;
    @BindView(R.id.layout_type_Official)
    RippleView layoutTypeOfficial;
    @BindView(R.id.tv_type_Official)
    TextView tvTypeOfficial;
    @BindView(R.id.img_type_Official)
    ImageView imgTypeOfficial;
    @BindView(R.id.layout_type_ip_address)
    RippleView layoutTypeIpAddress;
    @BindView(R.id.tv_type_ip_address)
    TextView tvTypeIpAddress;
    @BindView(R.id.img_type_ip_address)
    ImageView imgTypeIpAddress;
    @BindView(R.id.tv_seate_name)
    EditTextWithDel tvSeateName;
    @BindView(R.id.layout_device_type)
    LinearLayout layoutDeviceType;
    @BindView(R.id.layout_play_address)
    LinearLayout layoutPlayAddress;
    @BindView(R.id.layout_living)
    LinearLayout layoutLiving;
    @BindView(R.id.layout_copy)
    LinearLayout layoutCopy;
    @BindView(R.id.layout_ip_address)
    LinearLayout layoutIpAddress;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_living_people)
    TextView tvLivingPeople;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.edit_ip_address)
    EditTextWithDel editIpAddress;
    @BindView(R.id.edit_play_address)
    EditTextWithDel editPlayAddress;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout recyclerRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_cardview)
    CardView mainCardView;
    @BindView(R.id.layout_scan)
    LinearLayout layoutScan;
    private AddSeatLivingPeopleAdapter mAdapter;
    /**
     * Channel id from the launch bundle. It stays "" when the bundle has no "cid" entry.
     */
    private String cid = "";
    private String room_id;
    /**
     * 0 means no type is chosen yet, and save refuses it. 1 is phone with a living person, 2 is
     * encoder with an IP or note, and 3 is a stream address.
     */
    private int device_type = 0;
    /**
     * Filled only when save is pressed, for types 2 and 3. For type 1 it keeps whatever value it
     * held before.
     */
    private String device_note = "";
    /**
     * The person picked in the list or loaded with the channel. getList hands it out only while
     * device_type is 1.
     */
    private LivingPeopleItem livingPeopleItem;
    EditDialog deleteDialog;
    /**
     * Last text seen by onTextChanged. afterTextChanged validates this value rather than the
     * Editable it receives.
     */
    private CharSequence playAddressText;
    /**
     * Last detail passed to showContent. Copy and QR code both read its device URL, so they fail
     * with a tip until it is set.
     */
    ChannelDetail channelDetail;
    QRCodePopWindow qrCodePopWindow;
    /**
     * Optional logo placed in the QR code. It stays null when the bundle carries no bitmap bytes.
     */
    Bitmap logoBitmap;
    String roomTitle;
    /**
     * Set while the scanner is open, so a second tap cannot start another scan before the result
     * returns.
     */
    boolean isClick = false;
    /**
     * Position passed in by the caller. When it is 0, the stream-address type is hidden in
     * showContent.
     */
    int mposition = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_seat;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameHide(true);
        toolbar.setLeftLayoutHide(false);
        toolbar.setBaseTopLeftTvVisibility(false);
        toolbar.setBaseTopLeftTv(getString(R.string.cancle));
        toolbar.setRightTitle(getString(R.string.delete));
        toolbar.setRightHide(true);
        toolbar.setRightTxHide(false);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        cid = bundle.getString("cid", "");
        room_id = bundle.getString(EntityData.ROOM_ID, "");
        roomTitle = bundle.getString(EntityData.ROOM_TITLE, "");
        mposition = bundle.getInt("position", 0);
        // The logo arrives as encoded image bytes and is decoded here. If the bytes are absent,
        // the QR code is drawn without a logo.
        byte[] bis = bundle.getByteArray(EntityData.BITMAP);
        if (bis != null){
            logoBitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Nested scrolling is turned off, so the list does not scroll on its own but moves with
        // its scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is created only once, so running initWidget again keeps the existing list
        // data.
        if (mAdapter == null) {
            mAdapter = new AddSeatLivingPeopleAdapter(this);
        }
             /*设置布局管理器*/
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DivisionDecoration(mContext, 0, 1, getResources().getColor(R.color.general_divide_color), SystemUtil.dp2px(mContext, 10)));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Stores the chosen person and passes its login name to the adapter so the row can
                // be marked. The list is redrawn, and then the living-people toggle is flipped,
                // which collapses the list.
                livingPeopleItem = mAdapter.getItem(position);
                mAdapter.setLoginName(mAdapter.getItem(position).getLogin_name());
                tvLivingPeople.setText(mAdapter.getItem(position).getUser_name());
                mAdapter.notifyDataSetChanged();
                onClick(rippleView_living_people);
            }
        });
        recyclerRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        recyclerRefreshLayout.setSuperRefreshLayoutListener(this);
        // Posted so it runs after layout, when the refresh spinner can be shown. It then starts
        // the data load through onRefreshing.
        recyclerRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                recyclerRefreshLayout.setRefreshing(true);
                onRefreshing();
            }
        });
        // Requests the people for the selection list. The result comes back through
        // showLivingPeople.
        mPresenter.getUserListByChannelEdit();
        editPlayAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                playAddressText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Tabs are replaced before the check, so the red border reflects the same cleaned
                // text that save sends for type 3.
                String address = StringUtils.replaceTab(playAddressText.toString());
                if (!isAddressNormal(address)) {
                    editPlayAddress.setBackgroundResource(R.drawable.corner_red_light);
                } else {
                    editPlayAddress.setBackgroundResource(R.drawable.corner_edit);
                }
            }
        });
    }

    @Override
    protected void right(View view) {
        // The dialog instance is shared with ExitTip. Title and listener are set again on every
        // show, so whichever action opened it last decides what the buttons do.
        if (deleteDialog == null) {
            deleteDialog = new EditDialog(this);
            deleteDialog.setViewVisibility(false);
            deleteDialog.setImgVisibility(false);
            deleteDialog.setEditTextVisibility(false);
        }
        deleteDialog.setClickListener(new EditDialog.OnDialogClick() {
            @Override
            public void OnPositiveButtonOnClick(View mView, String str) {
                // The dialog is closed right away. The screen itself closes only when
                // deleteSuccess is called.
                mPresenter.deleteChannel();
                deleteDialog.dismiss();
            }

            @Override
            public void OnNegativeButtonOnClick(View mView, String str) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setTitle(getString(R.string.delete_seat));
        deleteDialog.show();

    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // Asks for confirmation before leaving. Only the positive button actually goes back.
        ExitTip();
    }

    private void ExitTip() {
        if (deleteDialog == null) {
            deleteDialog = new EditDialog(this);
            deleteDialog.setViewVisibility(false);
            deleteDialog.setImgVisibility(false);
            deleteDialog.setEditTextVisibility(false);
        }
        deleteDialog.setTitle(getString(R.string.cancel_exit_modify));
        deleteDialog.setClickListener(new EditDialog.OnDialogClick() {
            @Override
            public void OnPositiveButtonOnClick(View mView, String str) {
                deleteDialog.dismiss();
                onBackPressedSupport();
            }

            @Override
            public void OnNegativeButtonOnClick(View mView, String str) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    @Override
    protected void initInject() {
        mPresenter = new AddSeatPresenter(mRetrofitHelper);
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getChannel_no() {
        return tvSeateName.getText().toString();
    }

    @Override
    public String getRoom_id() {
        return room_id;
    }

    @Override
    public int getDevice_type() {
        return device_type;
    }

    @Override
    public LivingPeopleItem getList() {
        // Any other type returns null. For type 1, null makes save show the phone hint instead of
        // calling the presenter.
        if (device_type == 1){
            return livingPeopleItem;
        }
        return null;
    }

    @Override
    public String getDevice_note() {
        return device_note;
    }

    @Override
    public void showContent(ChannelDetail channelDetail) {
        this.channelDetail = channelDetail;
        // With a null detail nothing is filled in, and mainCardView is not made visible here.
        if (channelDetail != null) {
            mainCardView.setVisibility(View.VISIBLE);
            tvSeateName.setText(TextUtils.isEmpty(channelDetail.getChannel_no()) ? "" : channelDetail.getChannel_no());
            Editable etext = tvSeateName.getText();
            // Puts the cursor at the end of the loaded name so typing appends to it.
            Selection.setSelection(etext, etext.length());
            String type = "";
            // The loaded type replaces the current one. Values other than 1 to 3 leave the type
            // label empty and show no type section.
            device_type = channelDetail.getDevice_type();
            switch (device_type) {
                case 1:
                    type = getString(R.string.phone);
                    imgTypePhone.setImageResource(R.mipmap.check_pre);
                    // device_user may be null. In that case livingPeopleItem becomes null too, and
                    // save stays blocked until a person is picked.
                    if (channelDetail.getDevice_user() != null) {
                        tvLivingPeople.setText(TextUtils.isEmpty(channelDetail.getDevice_user().getUser_name()) ? "" : channelDetail.getDevice_user().getUser_name());
                        mAdapter.setLoginName(TextUtils.isEmpty(channelDetail.getDevice_user().getLogin_name()) ? "" : channelDetail.getDevice_user().getLogin_name());
                    }
                    livingPeopleItem = channelDetail.getDevice_user();
                    layoutLiving.setVisibility(View.VISIBLE);
                    layoutCopy.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    type = getString(R.string.encoder_and_other);
                    imgTypeOfficial.setImageResource(R.mipmap.check_pre);
                    editIpAddress.setText(TextUtils.isEmpty(channelDetail.getDevice_note()) ? "" : channelDetail.getDevice_note());
                    Editable eptext = editIpAddress.getText();
                    Selection.setSelection(eptext, eptext.length());
                    layoutIpAddress.setVisibility(View.VISIBLE);
                    layoutCopy.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    type = getString(R.string.stream_address);
                    imgTypeIpAddress.setImageResource(R.mipmap.check_pre);
                    editPlayAddress.setText(channelDetail.getDevice_note());
                    Editable playtext = editPlayAddress.getText();
                    Selection.setSelection(playtext, playtext.length());
                    layoutPlayAddress.setVisibility(View.VISIBLE);
                    // Stream-address seats hide the copy section, as the type-3 selection handler
                    // also does.
                    layoutCopy.setVisibility(View.GONE);
                    break;
            }
            tvDeviceType.setText(type);
            // The stream-address option is removed only for position 0. The type loaded above is
            // still shown.
            if (mposition ==0){
                layoutTypeIpAddress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLivingPeople(LivingPeople livingPeople) {
        // A null or empty list is ignored, so the adapter keeps its current rows.
        if (livingPeople != null && livingPeople.getList() != null && livingPeople.getList().size() > 0) {
            mAdapter.addAll(livingPeople.getList());
        }
    }

    @OnClick({R.id.btn_save, R.id.layout_type_phone, R.id.layout_type_Official, R.id.layout_type_ip_address, R.id.rippleView_device_type, R.id.btn_copy,R.id.img_qrcode,R.id.layout_scan,R.id.rippleView_living_people})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                if (device_type == 3) {
                    device_note = replaceTab();
                } else if(device_type == 2) {
                    device_note = getEditIpAddress();
                } else if (device_type == 1){
                    if (getList() == null){
                        tips(R.string.input_phone_hint);
                        // This break leaves the whole switch, so editChannel is not called.
                        break;
                    }
                }else if(device_type == 0){
                    tips(R.string.input_device_type_hint);
                    break;
                }
                mPresenter.editChannel();
                break;
            case R.id.rippleView_living_people:
                // The toggle's checked state tracks whether the list is shown. Each call flips
                // both the state and the list's visibility.
                if (toggleButtonLivingPeople.isChecked()) {
                    recyclerView.setVisibility(View.GONE);
                    toggleButtonLivingPeople.setChecked(false);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    toggleButtonLivingPeople.setChecked(true);
                }
                break;
            case R.id.rippleView_device_type:
                if (toggleButtonDeviceType.isChecked()) {
                    layoutDeviceType.setVisibility(View.GONE);
                    toggleButtonDeviceType.setChecked(false);
                } else {
                    toggleButtonDeviceType.setChecked(true);
                    layoutDeviceType.setVisibility(View.VISIBLE);
                }
                break;
            // Selecting phone shows the living-person and copy sections and hides both address
            // inputs.
            case R.id.layout_type_phone:
                imgTypePhone.setImageResource(R.mipmap.check_pre);
                imgTypeOfficial.setImageResource(R.mipmap.check_nor);
                imgTypeIpAddress.setImageResource(R.mipmap.check_nor);
                tvDeviceType.setText(tvTypePhone.getText().toString());
                if (layoutPlayAddress.getVisibility() == View.VISIBLE) {
                    layoutPlayAddress.setVisibility(View.GONE);
                }
                if (layoutIpAddress.getVisibility() == View.VISIBLE) {
                    layoutIpAddress.setVisibility(View.GONE);
                }
                if (layoutLiving.getVisibility() != View.VISIBLE) {
                    layoutLiving.setVisibility(View.VISIBLE);
                }
                if (layoutCopy.getVisibility() != View.VISIBLE) {
                    layoutCopy.setVisibility(View.VISIBLE);
                }
                device_type = 1;
                // The type options are shown only while this toggle is checked, so tapping an
                // option flips it and collapses the list.
                onClick(rippleView_device_type);
                break;
            case R.id.layout_type_Official:
                imgTypePhone.setImageResource(R.mipmap.check_nor);
                imgTypeOfficial.setImageResource(R.mipmap.check_pre);
                imgTypeIpAddress.setImageResource(R.mipmap.check_nor);
                tvDeviceType.setText(tvTypeOfficial.getText().toString());
                if (layoutIpAddress.getVisibility() != View.VISIBLE) {
                    layoutIpAddress.setVisibility(View.VISIBLE);
                }
                if (layoutPlayAddress.getVisibility() == View.VISIBLE) {
                    layoutPlayAddress.setVisibility(View.GONE);
                }
                if (layoutLiving.getVisibility() == View.VISIBLE) {
                    layoutLiving.setVisibility(View.GONE);
                }
                if (layoutCopy.getVisibility() != View.VISIBLE) {
                    layoutCopy.setVisibility(View.VISIBLE);
                }
                device_type = 2;
                onClick(rippleView_device_type);
                break;
            // Selecting stream address shows only the play-address input. Copy and IP sections are
            // hidden, matching showContent for type 3.
            case R.id.layout_type_ip_address:
                imgTypePhone.setImageResource(R.mipmap.check_nor);
                imgTypeOfficial.setImageResource(R.mipmap.check_nor);
                imgTypeIpAddress.setImageResource(R.mipmap.check_pre);
                tvDeviceType.setText(tvTypeIpAddress.getText().toString());
                if (layoutLiving.getVisibility() == View.VISIBLE) {
                    layoutLiving.setVisibility(View.GONE);
                }
                if (layoutPlayAddress.getVisibility() != View.VISIBLE) {
                    layoutPlayAddress.setVisibility(View.VISIBLE);
                }
                if (layoutIpAddress.getVisibility() == View.VISIBLE) {
                    layoutIpAddress.setVisibility(View.GONE);
                }
                if (layoutCopy.getVisibility() == View.VISIBLE) {
                    layoutCopy.setVisibility(View.GONE);
                }
                device_type = 3;
                onClick(rippleView_device_type);
                break;
            case R.id.btn_copy://复制
                // Copies the channel's device URL object. With no loaded detail or no URL, the
                // copy-failed tip is shown.
                if (channelDetail != null && channelDetail.getDevice_url() != null) {
                    CopyUtil.copy(AddSeatActivity.this, channelDetail.getDevice_url());
                } else {
                    tips(R.string.copy_fail);
                }
                break;
            case R.id.img_qrcode://二维码
                showQRCode(v);
                break;
            case R.id.layout_scan://扫描二维码搜索设备
                // The request code 10010 must match the one checked in onActivityResult.
                if (!isClick){
                    isClick = true;
                    toTarget(CaptureActivity.class, 10010);
                }
                break;
        }
    }

    private void showQRCode(View v) {
        // A QR code needs a non-empty input string in the device URL. Otherwise the QR-failed tip
        // is shown.
        if (channelDetail != null
                && channelDetail.getDevice_url() != null
                && !TextUtils.isEmpty(channelDetail.getDevice_url().getInput())) {
            Bitmap bitmap = null;
            if (logoBitmap != null){
                try {
                    // Renders a 400 by 400 code with the logo in it. If encoding throws, bitmap
                    // stays null and no popup appears.
                    bitmap = EncodeUtil.createQRImageWithLogo(channelDetail.getDevice_url().getInput(),logoBitmap,400,400);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }else{
                bitmap = EncodeUtil.Encode(channelDetail.getDevice_url().getInput(), 400, 400);
            }

            // A null bitmap shows nothing at all, not even a tip.
            if (bitmap != null) {
                showPopWindow(v, bitmap);
            }
        } else {
            tips(getString(R.string.QRCode_fail));
        }
    }


    /**
     * The popup is created once and reused. Its channel title comes from the name field as
     * currently typed, which may differ from the saved name.
     */
    private void showPopWindow(View view, Bitmap map) {
        if (qrCodePopWindow == null) {
            qrCodePopWindow = new QRCodePopWindow(this);
        }
        qrCodePopWindow.setTvChannelTitle(getChannel_no());
        qrCodePopWindow.setTvRoomTitle(roomTitle);
        qrCodePopWindow.setBitmap(map);
        qrCodePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public String getEditIpAddress() {
        return editIpAddress.getText().toString();
    }

    private boolean isAddressNormal(String playAddress) {
        // True when the address passes the StringUtils.isHRS check. False turns the play-address
        // border red.
        return StringUtils.isHRS(playAddress);
    }

    private String replaceTab() {
        String playAddress = editPlayAddress.getText().toString();
        return StringUtils.replaceTab(playAddress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan puts the decoded text into the IP field. It does not change
        // device_type.
        if (resultCode == RESULT_OK && requestCode == 10010) {
            if (data != null){
                isClick = false;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The scanner returns its text under the "qrcode" extra. A missing or empty
                    // value shows the scan-failed tip.
                    String text = bundle.getString("qrcode","");
                    Log.e("", "Respon=====text======" + text + "===");
                    if (!TextUtils.isEmpty(text)) {
                        editIpAddress.setText(text);
                    }else {
                        isClick = false;
                        tips(R.string.device_4g_scan_fail);
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            isClick = false;
            tips(R.string.device_4g_scan_cancel);
        } else {
            isClick = false;
        }
    }

    @Override
    public void onComplete() {
        recyclerRefreshLayout.onComplete();
        // Pull-to-refresh is turned off after the first load completes, so the detail is loaded
        // only once per screen.
        recyclerRefreshLayout.setEnabled(false);
    }

    @Override
    public void deleteSuccess() {
        // Posts 1 on RxBus before closing, so that subscribers can react to the deletion.
        RxBus.getDefault().post(1);
        onBackPressedSupport();
    }

    @Override
    public void editChannelSuccess() {
        // Posts the same value, 1, as deleteSuccess, so subscribers cannot tell a save from a
        // delete.
        RxBus.getDefault().post(1);
        onBackPressedSupport();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefreshing() {
        // Used both by the first posted refresh and by pull-to-refresh until onComplete turns
        // pull-to-refresh off.
        mPresenter.getData();
    }
}
