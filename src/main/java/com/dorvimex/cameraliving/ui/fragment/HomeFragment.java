/*
 * Holds two child screens, LiveRoomFragment and LiveRoomLivingFragment, in framelayout_home and
 * shows one at a time. It also creates a live room. initPagers runs during widget setup: it reuses
 * fragments found by tag or adds new ones, then hides both and shows LiveRoomFragment in one
 * transaction. doSelect later switches which one is visible. addRoom stores the name, which the
 * view reports through getRoom_name, and asks the presenter to create the room; on success
 * RoomActivity opens with the new room.
 */
package com.dorvimex.cameraliving.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseFragment;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.presenter.HomePresenter;
import com.dorvimex.cameraliving.presenter.contract.HomeContract;
import com.dorvimex.cameraliving.ui.MainActivityAction;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.util.EntityData;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, View.OnClickListener {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        mPresenter = new HomePresenter(mRetrofitHelper);
    }

    @Override
    protected void initWidget(View mRoot) {
        super.initWidget(mRoot);
        initPagers();
    }

    /**
     * true shows LiveRoomFragment and false shows LiveRoomLivingFragment; this needs initPagers to
     * have filled mFragments and both fields first.
     */
    public void doSelect(boolean doselect) {
        fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragment(ft);
        if (doselect) {
            ft.show(liveRoomFragment);
            ft.commit();
        } else {
            ft.show(liveRoomLivingFragment);
            ft.commit();
        }

    }

    String room_name = "";

    @Override
    public String getRoom_name() {
        return room_name;
    }



    private FragmentManager fm;

    private void initPagers() {
        fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Looking up by class-name tag first reuses a fragment the manager already holds, so a
        // second copy is not added to the container.
        if (liveRoomFragment == null) {
            liveRoomFragment = (LiveRoomFragment) fm.findFragmentByTag(LiveRoomFragment.class.getName());
        }
        if (liveRoomFragment == null) {
            liveRoomFragment = new LiveRoomFragment();
            ft.add(R.id.framelayout_home, liveRoomFragment, LiveRoomFragment.class.getName());
        }

        if (liveRoomLivingFragment == null) {
            liveRoomLivingFragment = (LiveRoomLivingFragment) fm.findFragmentByTag(LiveRoomLivingFragment.class.getName());
        }
        if (liveRoomLivingFragment == null) {
            liveRoomLivingFragment = new LiveRoomLivingFragment();
            ft.add(R.id.framelayout_home, liveRoomLivingFragment, LiveRoomLivingFragment.class.getName());
        }
        // Clearing first keeps repeated calls from putting duplicate entries in the list that
        // hideAllFragment walks.
        mFragments.clear();
        mFragments.add(liveRoomFragment);
        mFragments.add(liveRoomLivingFragment);

        // Hiding both and showing one in the same transaction means only LiveRoomFragment is
        // visible after the commit.
        hideAllFragment(ft);

        ft.show(liveRoomFragment);

        ft.commit();


    }

    private void hideAllFragment(FragmentTransaction ft) {
        for (int i = 0; i < mFragments.size(); i++) {
            ft.hide(mFragments.get(i));
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * The fragments that hideAllFragment hides; filled only by initPagers.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.framelayout_home)
    FrameLayout framelayoutHome;


    LiveRoomFragment liveRoomFragment;
    LiveRoomLivingFragment liveRoomLivingFragment;

    public void addRoom(String roomName) {
        room_name = roomName;
        // addRoom can arrive before initInject has run, so the presenter is created here when
        // missing.
        if (mPresenter == null)
            initInject();
        mPresenter.addLivingHouse();
    }

    @Override
    public void addLivingHouseSuccess(Room room) {
        // A null room is ignored; the cast assumes the host activity is MainActivityAction.
        if (room != null) {
            ((MainActivityAction) getActivity()).clearEditDialogContent();
            toManageLivingActivity(room);
        }
    }

    private void toManageLivingActivity(Room room) {
        Bundle bundle = new Bundle();
        // RoomActivity receives both the room id string and the whole Room as a parcelable.
        bundle.putString(EntityData.ROOM_ID, room.getRoom_id());
        bundle.putParcelable(EntityData.Room_state, room);
        toTarget(RoomActivity.class, bundle);
    }
}
