/*
 * Paged list of Agora rooms with actions to manage, push to, or create a room. The presenter's
 * getData is given only the subscriber, and the view reports the room name and page number through
 * getRoom_name and getPage. requestData sets the page (1 on refresh, +1 otherwise);
 * onLoadingSuccess clears or fills the adapter; onLoadingFinish toggles the empty image. addRoom
 * stores a name and asks the presenter to create a room; on success the host's dialog is cleared
 * and the new room's manage screen opens. Every resume after the first reloads the list.
 */
package com.dorvimex.cameraliving.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.AgoraRoomAdapter;
import com.dorvimex.cameraliving.base.AgoraRoom;
import com.dorvimex.cameraliving.base.BaseRecyclerViewFragment;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.AgoraRoomCreate;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.model.http.ResponseList;
import com.dorvimex.cameraliving.presenter.AgoraLivingRoomPresenter;
import com.dorvimex.cameraliving.presenter.contract.AgoraRoomContract;
import com.dorvimex.cameraliving.ui.AgoraMangeActivity;
import com.dorvimex.cameraliving.ui.AgoraPushActivity;
import com.dorvimex.cameraliving.ui.MainActivityAction;
import com.dorvimex.cameraliving.ui.ManageLivingActivity;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.LLog;

import java.util.List;

public class AgoraRoomFragment extends BaseRecyclerViewFragment<AgoraLivingRoomPresenter, AgoraRoom, ResponseList<List<AgoraRoom>>> implements AgoraRoomContract.View {


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_living;
    }

    @Override
    protected void initInject() {
        mPresenter = new AgoraLivingRoomPresenter(mRetrofitHelper);
    }

    @Override
    protected void initWidget(View mRoot) {
        super.initWidget(mRoot);
        // The shared list layout has a search bar that this screen hides.
        layoutTopSearch.setVisibility(View.GONE);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Tapping a row opens the same manage screen as the director button, keyed by the
                // room's live id.
                toMangeActivity(mAdapter.getItem(position).getLive_info().getLive_id());
            }
        });

        ((AgoraRoomAdapter) mAdapter).setOnAgoraClickListener(new AgoraRoomAdapter.OnAgoraClickListener() {
            @Override
            public void onClickListenerLiving(AgoraRoom item) {
                // Pushing is allowed only when operat_status is 1; any other value shows the
                // agora_room_hint tip. The whole room is passed as a parcelable under "item".
                if (item.getLive_info().getOperat_status() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", item);
                    toTarget(AgoraPushActivity.class, bundle);
                } else {
                    tips(R.string.agora_room_hint);
                }

            }

            @Override
            public void onClickListenerDirector(AgoraRoom item) {
                toMangeActivity(item.getLive_info().getLive_id());
            }
        });
    }

    /**
     * Passes the live id as a string under "item", the same key the push screen receives a
     * parcelable under, so each receiver reads it by its own type.
     */
    private void toMangeActivity(String Live_id) {
        Bundle bundle = new Bundle();
        bundle.putString("item", Live_id);
        toTarget(AgoraMangeActivity.class, bundle);
    }


    @Override
    protected BaseRecyclerAdapter<AgoraRoom> getRecyclerAdapter() {
        return new AgoraRoomAdapter(getActivity());
    }

    /**
     * Room name to create; empty until addRoom sets it, and read back through getRoom_name.
     */
    String room_name = "";

    @Override
    public String getRoom_name() {
        return room_name;
    }

    /**
     * 0 before the first request; example: a refresh sets 1, then two load-more requests give 2
     * and 3.
     */
    int page = 0;

    @Override
    public int getPage() {
        return page;
    }


    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.layout_top_search)
    RelativeLayout layoutTopSearch;

    @Override
    protected void requestData() {
        super.requestData();
        if (mIsRefresh) {
            page = 1;
        } else {
            page++;
        }
        mPresenter.getData(mSubscriber);
    }

    private long mBackPressedTime;


    @Override
    protected void onLoadingSuccess(ResponseList<List<AgoraRoom>> listResponseList) {
        super.onLoadingSuccess(listResponseList);
        if (listResponseList != null)
            LLog.error("RESA==========" + JSON.toJSONString(listResponseList));
        // On a refresh of page 1 that returns null or an empty list, the adapter is cleared so
        // rooms from the earlier load disappear.
        if (mIsRefresh && page == 1) {
            if (listResponseList == null || listResponseList.getList() == null) {
                mAdapter.clear();
            } else if (listResponseList.getList().size() == 0) {
                mAdapter.clear();
            }
        }
        // Data is handed on only when the list is non-empty, so an empty load-more page leaves the
        // current items unchanged; the response total goes along with the list.
        if (listResponseList != null && listResponseList.getList() != null && listResponseList.getList().size() > 0) {
            setListData(listResponseList.getList(), listResponseList.getTotal());
            LLog.error("RESA=======getTotal===" + listResponseList.getTotal());
        }

    }

    @Override
    protected void onLoadingFailure() {
        super.onLoadingFailure();
        LLog.error("RESA======onLoadingFailure====" + mAdapter.getItems().size());
        // A failure keeps the items already shown and only shows the data_fail tip.
        tips(R.string.data_fail);
    }

    @Override
    public void reflushUi() {
        // Reloads the list through the base class refresh path.
        onRefreshing();
    }

    @Override
    public void showContent(PrepareTask channelDetail) {

    }

    @Override
    public void addLivingHouseSuccess(AgoraRoomCreate roomCreate) {
        // A null result is ignored; the cast assumes the host activity is MainActivityAction.
        if (roomCreate != null) {
            ((MainActivityAction) getActivity()).clearEditDialogContent();
            toMangeActivity(roomCreate.getLive_id());
        }
    }

    private void toManageLivingActivity(String room_id) {
        Bundle bundle = new Bundle();
        bundle.putString(EntityData.ROOM_ID, room_id);
        toTarget(ManageLivingActivity.class, bundle);
    }


    @Override
    protected void onLoadingFinish() {
        super.onLoadingFinish();
        LLog.error("RESA======getItems====" + mAdapter.getItems().size());
        // Runs after each load, success or failure, so the empty image follows the adapter's
        // current item count.
        if (mAdapter.getItems().size() == 0) {
            imgEmpty.setVisibility(View.VISIBLE);
        } else {
            if (imgEmpty.getVisibility() == View.VISIBLE)
                imgEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Skips a refresh on the first resume; every later resume, such as returning from another
     * screen, reloads the list.
     */
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            onRefreshing();
        } else {
            isFirst = false;
        }
    }

    public void addRoom(String roomName) {
        room_name = roomName;
        // addRoom can be called before initInject has run, so the presenter is created here when
        // missing.
        if (mPresenter == null)
            initInject();
        mPresenter.addAgoraRoom();
    }
}
