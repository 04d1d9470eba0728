/*
 * Lists live rooms in a paged recycler view, lets the user search them, and opens the room,
 * director or push screen for a chosen room. requestData sets page to 1 on a refresh or increments
 * it otherwise, then calls the presenter with the base class's subscriber, and the
 * MainContract.View getters expose page, room name, search text and the search flag.
 * onLoadingSuccess clears the adapter when a first-page refresh brings no rooms and hands
 * non-empty lists to setListData, after which onLoadingFinish picks the empty-state picture. An
 * RxBus subscription copies titles from RxLiveRoom events into the search box until onDestroy
 * unsubscribes it.
 */
package com.dorvimex.cameraliving.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.RoomAdapter;
import com.dorvimex.cameraliving.base.BaseRecyclerViewFragment;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.beans.RxLiveRoom;
import com.dorvimex.cameraliving.beans.RxLiveRoomLiving;
import com.dorvimex.cameraliving.model.http.ResponseList;
import com.dorvimex.cameraliving.presenter.MainLivePresenter;
import com.dorvimex.cameraliving.presenter.contract.MainContract;
import com.dorvimex.cameraliving.ui.DircetorActivity;
import com.dorvimex.cameraliving.ui.PushActivity;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.MorePopupWindow;
import com.dorvimex.cameraliving.util.RxBus;
import com.dorvimex.cameraliving.util.StringUtils;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Room is the item type and ResponseList<List<Room>> the response type handled by the loading
 * callbacks below.
 */
public class LiveRoomFragment extends BaseRecyclerViewFragment<MainLivePresenter, Room, ResponseList<List<Room>>> implements MainContract.View, View.OnClickListener {

    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.layout_top_search)
    RelativeLayout layoutTopSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.layout_empy)
    LinearLayout layoutEmpy;
    @BindView(R.id.tv_empy)
    TextView tvEmpy;

    /**
     * Returned unchanged by getRoom_name and starts as an empty string.
     */
    String room_name = "";
    /**
     * Starts at 0, so the first request makes it 1 whether it is a refresh or a load-more.
     */
    int page = 0;//当前显示的页数
    /**
     * Lets the first onResume pass without calling onRefreshing, while every later resume
     * refreshes the list.
     */
    private boolean isFirst = true;
    /**
     * True only after a search tap with non-empty text, and reset by the clear icon;
     * onLoadingFinish uses it to choose between the home and the no-room picture.
     */
    private boolean isSearch = false;
    /**
     * Built lazily on the first delete and reused afterwards, with a new click listener each time.
     */
    EditDialog deleteDialog;
    Subscription mSubscription;
    EditDialog dialog;
    private long mBackPressedTime;
    int olddy = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_living;
    }

    @Override
    protected void initInject() {
        // Presenter is built directly from the base class's mRetrofitHelper.
        mPresenter = new MainLivePresenter(mRetrofitHelper);
    }

    @Override
    protected void initWidget(View mRoot) {
        // The base setup runs first, and mAdapter is then cast to RoomAdapter, the type
        // getRecyclerAdapter returns.
        super.initWidget(mRoot);

        ((RoomAdapter) mAdapter).setOnClickListenerMore(new RoomAdapter.OnClickListenerMore() {
            @Override
            public void onClickListenermore(final Room Roomitem, final byte[] bitmap) {

                // A new popup per tap, filled with this room and its cover bytes before it is
                // shown.
                MorePopupWindow popupWindow = new MorePopupWindow(getActivity());
                popupWindow.showShareWindow(Roomitem, bitmap);
                popupWindow.setmMoreClickListener(new MorePopupWindow.MoreClickListener() {
                    @Override
                    public void manage(final Room item) {
                        toRoomActivity(item, bitmap, 0);
                    }

                    @Override
                    public void delete(final Room item) {
                        // Hiding the extra view, image and text field turns the edit dialog into a
                        // plain yes/no confirmation.
                        if (deleteDialog == null) {
                            deleteDialog = new EditDialog(getActivity());
                            deleteDialog.setViewVisibility(false);
                            deleteDialog.setImgVisibility(false);
                            deleteDialog.setEditTextVisibility(false);
                        }
                        // The listener is replaced on every delete so the positive button acts on
                        // the room just chosen, not on one captured by an earlier popup.
                        deleteDialog.setClickListener(new EditDialog.OnDialogClick() {
                            @Override
                            public void OnPositiveButtonOnClick(View v, String text) {
                                mPresenter.deleteLivingHouse(item);
                                deleteDialog.dismiss();
                            }

                            @Override
                            public void OnNegativeButtonOnClick(View v, String text) {
                                deleteDialog.dismiss();
                            }
                        });
                        // The title joins the delete string, the room name and a question mark.
                        deleteDialog.setTitle(getString(R.string.delete) + item.getRoom_name() + "?");
                        deleteDialog.show();
                    }
                });


                // The activity's content root anchors the popup, which sits at the bottom with no
                // offset.
                popupWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content),
                        Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onClickListenerLiving(Room item, final byte[] bitmap) {
                // Hands the room and cover bytes to the presenter; showContent takes a Room, a
                // PrepareTask and these bytes and opens PushActivity.
                mPresenter.prepareTask(item, bitmap);
            }

            @Override
            public void onClickListenerDirector(Room item, byte[] bitmap) {
                // The director screen gets only the room id and cover bytes, not the Room parcel.
                Bundle Dbundle = new Bundle();
                Dbundle.putString(EntityData.ROOM_ID, item.getRoom_id());
                Dbundle.putByteArray(EntityData.BITMAP, bitmap);

                toTarget(DircetorActivity.class, Dbundle);
            }

            @Override
            public void onClickListenerItem(Room item, byte[] bitmap) {
                toRoomActivity(item, bitmap, 0);
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text; the visibility checks skip
                // calls that would change nothing.
                if (TextUtils.isEmpty(s.toString())) {
                    if (imageDelete.getVisibility() != View.INVISIBLE) {
                        imageDelete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (imageDelete.getVisibility() != View.VISIBLE) {
                        imageDelete.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Kept in mSubscription so onDestroy can release it; subscribeOn makes the subscription on
        // the main thread.
        mSubscription = RxBus.getDefault().toObserverable(RxLiveRoom.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxLiveRoom>() {
                    @Override
                    public void call(RxLiveRoom rxLiveRoom) {
                        editSearch.setText(rxLiveRoom.getTitle());
                        Editable etext = editSearch.getText();
                        // Moves the cursor to the end of the text just set.
                        Selection.setSelection(etext, etext.length());
                    }

                });

    }

    /**
     * Both shown callers pass 0 for currentItem; the bundle carries the room id and the whole Room
     * parcel.
     */
    private void toRoomActivity(Room item, byte[] bitmap, int currentItem) {
        Bundle bundle = new Bundle();
        bundle.putInt(EntityData.currentItem, currentItem);
        bundle.putString(EntityData.ROOM_ID, item.getRoom_id());
        bundle.putParcelable(EntityData.Room_state, item);
        bundle.putByteArray(EntityData.BITMAP, bitmap);
        toTarget(RoomActivity.class, bundle);
    }

    @Override
    public void showContent(Room item, PrepareTask channelDetail, byte[] bitmap) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EntityData.PREPARETASK, channelDetail);
        bundle.putByteArray(EntityData.BITMAP, bitmap);
        bundle.putParcelable(EntityData.Room_state, item);
        toTarget(PushActivity.class, bundle);
    }

    @Override
    protected BaseRecyclerAdapter<Room> getRecyclerAdapter() {
        return new RoomAdapter(getActivity());
    }

    @Override
    public String getRoom_name() {
        return room_name;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    protected void requestData() {
        // Base bookkeeping runs before page is set, and mIsRefresh decides the page: a refresh
        // gives 1, then load-mores give 2, 3 and so on.
        super.requestData();
        if (mIsRefresh) {
            page = 1;
        } else {
            page++;
        }
        mPresenter.getData(mSubscriber);
    }

    @Override
    public void onDestroy() {
        // The subscription exists only once initWidget has run, hence the null check.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onLoadingSuccess(ResponseList<List<Room>> listResponseList) {
        super.onLoadingSuccess(listResponseList);
        if (null != listResponseList) {
            // Every non-null response is logged in full as JSON.
            LLog.error("RESA==========" + JSON.toJSONString(listResponseList));
        }
        // Only a first-page refresh clears the adapter, and only when the response, its list, or
        // the list's size is null or zero, so old rooms vanish when a refresh finds none.
        if (mIsRefresh && page == 1) {
            if (listResponseList != null) {
                if (listResponseList.getList() == null) {
                    mAdapter.clear();
                } else {
                    if (listResponseList.getList().size() == 0) {
                        mAdapter.clear();
                    }
                }
            } else {
                mAdapter.clear();

            }
        }
        // Only a non-empty list reaches setListData, together with the total count from the
        // response.
        if (listResponseList != null && listResponseList.getList() != null && listResponseList.getList().size() > 0) {
            setListData(listResponseList.getList(), listResponseList.getTotal());
        }


    }

    @Override
    protected void onLoadingFailure() {
        super.onLoadingFailure();
        // A failed load shows the data_fail message.
        tips(R.string.data_fail);

    }

    @Override
    public void reflushUi() {
        onRefreshing();
    }

    @Override
    public String getSearchText() {
        // The text is trimmed and then run through replaceTab, so a box of spaces counts as empty.
        return StringUtils.replaceTab(editSearch.getText().toString().trim());
    }

    @Override
    public boolean getIsSearch() {
        return isSearch;
    }

    @Override
    protected void onLoadingFinish() {
        super.onLoadingFinish();
        // With no items the empty layout is shown; otherwise it is hidden if it was visible.
        if (mAdapter.getItems().size() == 0) {
            LLog.error("!getIsSearch()==" + !getIsSearch() + "==" + (TextUtils.isEmpty(getSearchText()) ? false : true));
            // Example: isSearch true and text "abc" shows the no-room picture with its caption;
            // isSearch false, or true with a blank box, shows the home picture without it.
            if (!getIsSearch() || TextUtils.isEmpty(getSearchText())) {
                imgEmpty.setImageResource(R.mipmap.home_empty);
                tvEmpy.setVisibility(View.GONE);
            } else {
                imgEmpty.setImageResource(R.mipmap.image_room_no);
                tvEmpy.setVisibility(View.VISIBLE);
            }
            layoutEmpy.setVisibility(View.VISIBLE);
        } else {
            if (layoutEmpy.getVisibility() == View.VISIBLE) {
                layoutEmpy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume after the first one reloads the list through onRefreshing.
        if (!isFirst) {
            onRefreshing();
        } else {
            isFirst = false;
        }

    }

    @OnClick({R.id.image_delete, R.id.tv_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // isSearch follows whether the cleaned text is non-empty at tap time.
                if (!TextUtils.isEmpty(getSearchText())) {
                    isSearch = true;
                } else {
                    isSearch = false;
                }
                // The search text is broadcast as an RxLiveRoomLiving event before initData
                // reloads the list.
                RxBus.getDefault().post(new RxLiveRoomLiving(getSearchText()));
                initData();

                break;
            case R.id.image_delete:
                // Clearing the box also hides the clear icon through afterTextChanged, and the
                // list reloads unfiltered.
                editSearch.setText("");
                isSearch = false;
                initData();
                break;
        }

    }


}
