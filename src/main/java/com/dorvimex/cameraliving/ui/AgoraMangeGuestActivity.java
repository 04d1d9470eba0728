/*
 * Lets the user tick any number of guests for a live room. The room id comes from the bundle, the
 * list loads once the layout is attached, and each tap flips one row's selected flag. Save asks
 * the presenter to update, which reads the rows through getList, and the screen then ends with
 * RESULT_OK.
 */
package com.dorvimex.cameraliving.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.LivingPeopleAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.presenter.AgoraMangeGuestPresenter;
import com.dorvimex.cameraliving.presenter.contract.AgoraMangeGuestContract;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;

import java.util.List;

/**
 * 互动直播：设置嘉宾(多选)，保存后管理页刷新
 */
public class AgoraMangeGuestActivity extends BaseActivity<AgoraMangeGuestPresenter> implements
        AgoraMangeGuestContract.View, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout recyclerRefreshLayout;
    /**
     * Defaults to empty when the bundle has no room id.
     */
    private String live_id = "";
    private LivingPeopleAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_agora_mange_people;
    }

    @Override
    protected void initInject() {
        mPresenter = new AgoraMangeGuestPresenter(mRetrofitHelper);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setTitle(getString(R.string.agora_guest_title));
        toolbar.setRightHide(true);
        toolbar.setRightTxHide(true);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        live_id = bundle.getString(EntityData.ROOM_ID, "");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mAdapter = new LivingPeopleAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((position, itemId) -> {
            LivingPeopleItem item = mAdapter.getItem(position);
            // Toggle: 1 becomes 0 and any other value becomes 1, so a row starting at 0 goes 0→1→0
            // over two taps.
            item.setSelected(item.getSelected() == 1 ? 0 : 1);
            mAdapter.notifyDataSetChanged();
        });
        recyclerRefreshLayout.setSuperRefreshLayoutListener(this);
        // Posted so the spinner and the first load start once the layout is attached.
        recyclerRefreshLayout.post(() -> {
            recyclerRefreshLayout.setRefreshing(true);
            onRefreshing();
        });
    }

    @Override
    public String getLive_id() {
        return live_id;
    }

    @Override
    public List<LivingPeopleItem> getList() {
        // Returns the adapter's rows together with their selected flags.
        return mAdapter.getLivingList();
    }

    @Override
    public void showContent(LivingPeople livingPeople) {
        if (livingPeople != null && livingPeople.getList() != null) {
            // addAll appends; a null result or a null list leaves the rows unchanged.
            mAdapter.addAll(livingPeople.getList());
        }
    }

    @OnClick(R.id.btn_save)
    void save() {
        mPresenter.updateGuset();
    }

    @Override
    public void onSuccess() {
        // Only the result code goes back; the caller receives no guest list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onComplete() {
        recyclerRefreshLayout.onComplete();
        // Disabled after the first load so pull-to-refresh cannot append the same rows again.
        recyclerRefreshLayout.setEnabled(false);
    }

    @Override
    public void onRefreshing() {
        mPresenter.getData();
    }

    @Override
    public void onLoadMore() {
    }
}
