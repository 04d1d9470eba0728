/*
 * Hosts a room's pager of ManageLivingFragment, DircetorFragment and StatisticsFragment, and is
 * where pushing a stream and sharing the room start. Launch extras supply the starting page, a
 * Room, the room id and optional image bytes, and the room id is handed to each page fragment.
 * Tapping the push button asks the presenter to prepare a task, and showContent then opens
 * PushActivity with that task, the image bytes and roomDetail. Sharing builds its content from
 * roomDetail when it is set and otherwise from the Room in the launch bundle. Activity results are
 * passed to every page and to the share SDK.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.RoomFragmentAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.beans.RoomDetail;
import com.dorvimex.cameraliving.presenter.RoomPresenter;
import com.dorvimex.cameraliving.presenter.contract.RoomContract;
import com.dorvimex.cameraliving.ui.fragment.DircetorFragment;
import com.dorvimex.cameraliving.ui.fragment.ManageLivingFragment;
import com.dorvimex.cameraliving.ui.fragment.StatisticsFragment;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.SharePopupWindow;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;
import com.umeng.socialize.UMShareAPI;
import com.dalbetix.SocialShareControl;

import java.util.ArrayList;
import java.util.List;

public class RoomActivity extends BaseActivity<RoomPresenter> implements RoomContract.View, View.OnClickListener{


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.image_push)
    ImageView imagePush;

    RoomFragmentAdapter mAdapter;
    List<Fragment> fragmentList = new ArrayList<>();
    ManageLivingFragment manageLivingFragment;
    DircetorFragment dircetorFragment;
    StatisticsFragment statisticsFragment;
    /**
     * Index of the page shown first, read from the launch bundle and 0 when the key is absent.
     */
    private int currentItem = 0;
    /**
     * Stays "" until initBundle reads the room id, and every page fragment and getRoomId use this
     * value.
     */
    private String room_id = "";
    Room Roomitem;
    public RoomDetail roomDetail;
    /**
     * Encoded image bytes from the launch bundle, decoded only when sharing and passed unchanged
     * to the push screen.
     */
    public byte[] bitmap;
    EditDialog deleteDialog;
    SharePopupWindow popupWindow;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_room;
    }

    /**
     * Shows the share popup, creating it once and reusing it. The title, picture, share URL and
     * page URL come from roomDetail's room info when roomDetail is non-null, and from Roomitem
     * otherwise; a null or empty string is replaced by "". The thumbnail is the decoded bitmap, or
     * null when the array is null or has length 0.
     */
    @Override
    protected void right(View view) {
        if (popupWindow == null) {
            popupWindow = new SharePopupWindow(this);
        }
        if(roomDetail != null){
            if(bitmap != null && bitmap.length >0) {
                popupWindow.showShareWindow(roomDetail.getRoom_info().getRoom_name(), TextUtils.isEmpty(roomDetail.getRoom_info().getRoom_pic()) ? "" : roomDetail.getRoom_info().getRoom_pic(),
                        TextUtils.isEmpty(roomDetail.getRoom_info().getShare_url()) ? "" : roomDetail.getRoom_info().getShare_url(), TextUtils.isEmpty(roomDetail.getRoom_info().getPage_url()) ? "" : roomDetail.getRoom_info().getPage_url(), BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length));
            }else{
                popupWindow.showShareWindow(roomDetail.getRoom_info().getRoom_name(), TextUtils.isEmpty(roomDetail.getRoom_info().getRoom_pic()) ? "" : roomDetail.getRoom_info().getRoom_pic(),
                        TextUtils.isEmpty(roomDetail.getRoom_info().getShare_url()) ? "" : roomDetail.getRoom_info().getShare_url(), TextUtils.isEmpty(roomDetail.getRoom_info().getPage_url()) ? "" : roomDetail.getRoom_info().getPage_url(), null);
            }
        }else{
            if(bitmap != null && bitmap.length >0) {
                popupWindow.showShareWindow(Roomitem.getRoom_name(), TextUtils.isEmpty(Roomitem.getRoom_pic()) ? "" : Roomitem.getRoom_pic(),
                        TextUtils.isEmpty(Roomitem.getShare_url()) ? "" : Roomitem.getShare_url(), TextUtils.isEmpty(Roomitem.getPage_url()) ? "" : Roomitem.getPage_url(), BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length));
            }else{
                popupWindow.showShareWindow(Roomitem.getRoom_name(), TextUtils.isEmpty(Roomitem.getRoom_pic()) ? "" : Roomitem.getRoom_pic(),
                        TextUtils.isEmpty(Roomitem.getShare_url()) ? "" : Roomitem.getShare_url(), TextUtils.isEmpty(Roomitem.getPage_url()) ? "" : Roomitem.getPage_url(), null);
            }
        }

        popupWindow.show();
    }
    @Override
    protected void initInject() {
        mPresenter = new RoomPresenter(mRetrofitHelper);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Missing keys give page 0 and room id "", while Roomitem and bitmap stay null.
        currentItem = bundle.getInt(EntityData.currentItem,0);
        Roomitem = bundle.getParcelable(EntityData.Room_state);
        room_id = bundle.getString(EntityData.ROOM_ID, "");
        bitmap = bundle.getByteArray(EntityData.BITMAP);
        return super.initBundle(bundle);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameText(getString(R.string.home));
        toolbar.setRightTxHide(true);
        toolbar.setRightHide(false);
        toolbar.setRightImageSource(R.mipmap.share);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Clearing first keeps the list at exactly three fragments if the widgets are set up
        // again.
        fragmentList.clear();
        // Each page gets its own Bundle holding the same room id, and the order of the add calls
        // fixes tab positions 0, 1 and 2.
        manageLivingFragment = new ManageLivingFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(EntityData.ROOM_ID, room_id);
        manageLivingFragment.setArguments(mBundle);
        fragmentList.add(manageLivingFragment);
        dircetorFragment = new DircetorFragment();
        Bundle dBundle = new Bundle();
        dBundle.putString(EntityData.ROOM_ID, room_id);
        dircetorFragment.setArguments(dBundle);
        fragmentList.add(dircetorFragment);
        statisticsFragment = new StatisticsFragment();
        Bundle sBundle = new Bundle();
        sBundle.putString(EntityData.ROOM_ID, room_id);
        statisticsFragment.setArguments(sBundle);
        fragmentList.add(statisticsFragment);
        mAdapter = new RoomFragmentAdapter(getSupportFragmentManager(),this,fragmentList);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The starting page is selected before the listener below is attached.
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Position 2 is StatisticsFragment because of the add order above, so reordering
            // fragmentList means changing this index too.
            @Override
            public void onPageSelected(int position) {
                // the push button is hidden on the statistics page
                if(position==2){
                    if(imagePush.getVisibility()!=View.GONE)
                        imagePush.setVisibility(View.GONE);
                }else {
                    if(imagePush.getVisibility()!=View.VISIBLE)
                        imagePush.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    @OnClick({ R.id.image_push})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_push:
                mPresenter.prepareTask();
                break;
        }
    }

    /**
     * Gives the presenter, through RoomContract.View, the id read from the launch bundle, or ""
     * when none was passed.
     */
    @Override
    public String getRoomId() {
        return room_id;
    }

    /**
     * Receives a prepared task and bundles it with the image bytes and roomDetail, either of which
     * may be null, before opening PushActivity.
     */
    @Override
    public void showContent(PrepareTask channelDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EntityData.PREPARETASK,channelDetail);
        bundle.putByteArray(EntityData.BITMAP,bitmap);
        bundle.putParcelable(EntityData.Room_detail,roomDetail);
        toTarget(PushActivity.class,bundle);
    }

    @Override
    public void deleteSuccess() {
        backActivity();
    }

    @Override
    public void deleteFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any share dialog that SocialShareControl still has open when the user comes back
        // to this screen.
        SocialShareControl.getInstance().safeCloseDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every page in fragmentList receives every result whatever its request code, so each page
        // has to ignore codes it did not start.
        for(Fragment fragment:fragmentList){
            fragment.onActivityResult(requestCode,resultCode,data);
        }
        // UMShareAPI needs the result to complete a share that went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
