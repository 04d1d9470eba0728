/*
 * Lets the user choose one anchor for a live room. The bundle supplies the room id and the current
 * anchor's login name, the list loads once the layout is attached, a tap makes that row the only
 * choice, and Save asks the presenter to update the anchor before the chosen item is returned.
 * anchor always holds the login name of the current choice and anchorItem the matching row;
 * live_id and anchor are exposed through the contract's getters.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.AddSeatLivingPeopleAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.presenter.AgoraMangeAnchorPresenter;
import com.dorvimex.cameraliving.presenter.contract.AgoraMangeAnchorContract;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;

/**
 * 互动直播：设置主播(单选)，保存后把主播交回管理页
 */
public class AgoraMangeAnchorActivity extends BaseActivity<AgoraMangeAnchorPresenter> implements
        AgoraMangeAnchorContract.View, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout recyclerRefreshLayout;
    /**
     * Both default to empty, so equals() and the getters never see null when the bundle lacks the
     * keys.
     */
    private String live_id = "";
    private String anchor = "";
    /**
     * Stays null until a tap or a loaded row matches anchor; onSuccess returns whatever it holds
     * then.
     */
    private LivingPeopleItem anchorItem;
    private AddSeatLivingPeopleAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_agora_mange_people;
    }

    @Override
    protected void initInject() {
        mPresenter = new AgoraMangeAnchorPresenter(mRetrofitHelper);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setTitle(getString(R.string.agora_anchor_title));
        toolbar.setRightHide(true);
        toolbar.setRightTxHide(true);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        live_id = bundle.getString(EntityData.ROOM_ID, "");
        anchor = bundle.getString("agora_anchor", "");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mAdapter = new AddSeatLivingPeopleAdapter(this);
        // Gives the adapter the current anchor's login name before any rows arrive.
        mAdapter.setLoginName(anchor);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Single choice: each tap replaces both anchor and anchorItem and redraws every row
        // against the new name.
        mAdapter.setOnItemClickListener((position, itemId) -> {
            anchorItem = mAdapter.getItem(position);
            anchor = anchorItem.getLogin_name();
            mAdapter.setLoginName(anchor);
            mAdapter.notifyDataSetChanged();
        });
        recyclerRefreshLayout.setSuperRefreshLayoutListener(this);
        // Posted so the spinner and the first load start only after the layout is attached.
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
    public String getAnchor() {
        return anchor;
    }

    @Override
    public void showContent(LivingPeople livingPeople) {
        // addAll appends the rows; the loop then finds the row whose login name equals anchor, so
        // Save works without a tap, and with duplicates the last match wins.
        if (livingPeople != null && livingPeople.getList() != null) {
            mAdapter.addAll(livingPeople.getList());
            for (LivingPeopleItem item : livingPeople.getList()) {
                if (anchor.equals(item.getLogin_name())) {
                    anchorItem = item;
                }
            }
        }
    }

    @OnClick(R.id.btn_save)
    void save() {
        // The screen is not closed here; that happens in onSuccess.
        mPresenter.updateanchor();
    }

    @Override
    public void onSuccess() {
        Intent data = new Intent();
        // Returned under the same key that carried the login name in, but now as the whole item.
        data.putExtra("agora_anchor", anchorItem);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onComplete() {
        recyclerRefreshLayout.onComplete();
        // Disabled after the first load, because another refresh would call addAll again and
        // append the same rows a second time.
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
