/*
 * Edits a room's range: either all (room_range 0), or a chosen subset of people loaded for that
 * room (room_range 1). The room id and starting range come from the launch bundle. initWidget sets
 * up the list, the all-toggle and the refresh layout, then triggers one refresh; onRefreshing asks
 * the presenter for data, which arrives in showContent. Tapping an item flips its selection, the
 * ripple view switches between all and subset, and save asks the presenter to store the setting.
 * The view exposes the room id, range and list through getRoom_id, getRoom_range and getList.
 * onSuccess posts the choice as a LivingPeopleEvent on RxBus and closes the screen.
 */
package com.dorvimex.cameraliving.ui;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.LivingPeopleAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.LivingPeopleEvent;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.presenter.LivingPeoplePresenter;
import com.dorvimex.cameraliving.presenter.contract.LivingPeopleContract;
import com.dorvimex.cameraliving.util.DivisionDecoration;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxBus;
import com.dorvimex.cameraliving.util.SystemUtil;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;

import java.util.List;

public class LivingPeopleActivity extends BaseActivity<LivingPeoplePresenter>implements
        LivingPeopleContract.View,RecyclerRefreshLayout.SuperRefreshLayoutListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout recyclerRefreshLayout;
    @BindView(R.id.cardview)
    CardView cardView;
    @BindView(R.id.togglebtn_all_toggle)
    ToggleButton togglebtnAllToggle;
    @BindView(R.id.togglebtn_all)
    RippleView togglebtn;
    @BindView(R.id.btn_save)
    Button btn_save;
    /**
     * room_range 0 means all, with the list hidden and no list reported. 1 means the selected list
     * is used.
     */
    String room_id="";
    int room_range = 0;
    private LivingPeopleAdapter mAdapter;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_living_people;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameHide(true);
        toolbar.setLeftLayoutHide(false);
        toolbar.setBaseTopLeftTvVisibility(false);
        toolbar.setTitle(R.string.living_people);
        toolbar.setBaseTopLeftTv(getString(R.string.cancle));
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Missing keys fall back to an empty room id and range 0.
        room_id = bundle.getString(EntityData.ROOM_ID,"");
        room_range = bundle.getInt("all",0);
        LLog.error("RES+++bundle=="+room_range);
        return super.initBundle(bundle);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        backActivity();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mAdapter = new LivingPeopleAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DivisionDecoration(mContext, 0,1,
                getResources().getColor(R.color.general_divide_color), SystemUtil.dp2px(mContext, 10)));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                LivingPeopleItem item = mAdapter.getItem(position);
                // Selection is stored on the item as 1 or 0. Any value other than 1 counts as
                // unselected and turns into 1 on tap.
                if (item.getSelected() == 1) {
                    item.setSelected(0);
                } else {
                    item.setSelected(1);
                }
                // A full data-set refresh redraws every row, not only the tapped one.
                mAdapter.notifyDataSetChanged();
            }
        });
        // The initial state is synced from the bundle: the toggle is checked exactly when the
        // range is 0 (all), and the list is shown only for range 1.
        if(room_range == 0){
            recyclerView.setVisibility(View.GONE);
            togglebtnAllToggle.setChecked(true);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            togglebtnAllToggle.setChecked(false);
        }
        togglebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code flips the toggle itself, so its state before the flip decides the new
                // range. If checked (all), the range becomes 1, the list shows and the toggle
                // unchecks. If unchecked, the range becomes 0, the list hides and the toggle
                // checks.
                if(togglebtnAllToggle.isChecked()){
                    room_range = 1;
                    recyclerView.setVisibility(View.VISIBLE);
                }else{
                    room_range = 0;
                    recyclerView.setVisibility(View.GONE);
                }
                togglebtnAllToggle.setChecked(!togglebtnAllToggle.isChecked());
            }
        });
        togglebtnAllToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        recyclerRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        recyclerRefreshLayout.setSuperRefreshLayoutListener(this);
        // Posted to run after the layout is attached, so the spinner shows while the first load
        // runs.
        recyclerRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                recyclerRefreshLayout.setRefreshing(true);
                onRefreshing();
            }
        });
    }

    @Override
    protected void initInject() {
        mPresenter = new LivingPeoplePresenter(mRetrofitHelper);
    }

    @Override
    public String getRoom_id() {
        return room_id;
    }

    @Override
    public void showContent(LivingPeople livingPeople) {
        // A null or empty result leaves the adapter and the card untouched; the card becomes
        // visible only once items arrive.
        if(livingPeople!=null){
            if(livingPeople.getList()!=null&&livingPeople.getList().size()>0){
                mAdapter.clear();
                mAdapter.addAll(livingPeople.getList());
                cardView.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.btn_save)
    void Save(){
        // Saving reads the current range and list through the contract getters below.
        mPresenter.setLivePeopleByRoom();
    }

    @Override
    public String getRoom_range() {
        // The range is sent as the string "0" or "1".
        return ""+room_range;
    }

    @Override
    public List<LivingPeopleItem> getList() {
        // With range 0, no list is returned, which signals all.
        if(room_range == 0){
            return null;
        }
        return mAdapter.getLivingList();
    }

    @Override
    public void onSuccess() {
        LivingPeopleEvent livingPeopleEvent = new LivingPeopleEvent();
        // The event mirrors getList: range 0 with no list, or range 1 with the current list.
        if(getList() == null){
            livingPeopleEvent.setRoom_range(0);
        }else{
            livingPeopleEvent.setRoom_range(1);
            livingPeopleEvent.setList(getList());
        }
        RxBus.getDefault().post(livingPeopleEvent);
        // The result reaches listeners only through the RxBus event before this screen closes.
        onBackPressedSupport();
    }

    @Override
    public void onComplete() {
        // After the first load completes, the pull gesture is disabled, so data is fetched once
        // per opening of the screen.
        recyclerRefreshLayout.onComplete();
        recyclerRefreshLayout.setEnabled(false);
    }

    @Override
    public void onRefreshing() {
        mPresenter.getData();
    }

    @Override
    public void onLoadMore() {
        // Loading more is not paged here; it only logs.
        LLog.error("onLoadMore");
    }
}
