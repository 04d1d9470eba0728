/*
 * Shows the user's rooms in a paged list and routes each room action to another screen.
 * MainPresenter supplies the list: requestData picks the page and asks the presenter to load, and
 * the loading callbacks fill the adapter and toggle an empty placeholder. Row taps and the
 * per-room buttons of RoomAdapter open the management, director or live push screens. The live
 * path goes through the presenter's prepareTask and ends in showContent. Adding a room uses a
 * short-lived HomePresenter that reads the typed name back through getRoom_name. A second back
 * press within three seconds stops any active talk session before the process exits.
 */
package com.dorvimex.cameraliving.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.RoomAdapter;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseRecyclerViewActivity;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.model.http.ResponseList;
import com.dorvimex.cameraliving.presenter.HomePresenter;
import com.dorvimex.cameraliving.presenter.MainPresenter;
import com.dorvimex.cameraliving.presenter.contract.HomeContract;
import com.dorvimex.cameraliving.presenter.contract.MainContract;
import com.dorvimex.cameraliving.service.AudioPlayService;
import com.dorvimex.cameraliving.service.ListenHeartService;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.ImageLoader;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.MorePopupWindow;
import com.dorvimex.cameraliving.util.StopTalkUtil;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;

import java.util.List;

/**
 * Implements two view contracts: MainContract for its own presenter, and HomeContract so that a
 * HomePresenter can be attached for room creation.
 */
public class MainActivity extends BaseRecyclerViewActivity<MainPresenter, Room, ResponseList<List<Room>>> implements MainContract.View, HomeContract.View {

    @BindView(R.id.fab_calender)
    ImageButton fabCalender;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    private long mBackPressedTime;
    /**
     * Holds the name typed into the add-room dialog; it is kept here because HomePresenter takes
     * it through getRoom_name, since addLivingHouse receives no argument.
     */
    String room_name = "";
    EditDialog dialog;
    /**
     * Page counter for requestData; it stays 0 until the first refresh sets it to 1.
     */
    int page = 0;
    /**
     * Lets onResume skip its refresh on the first resume only.
     */
    private boolean isFirst = true;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameHide(true);
        toolbar.setLeftLayoutHide(false);
        // The title and avatar come from the logged-in user's info; an empty picture URL falls
        // back to the launcher icon.
        toolbar.setTitle(AppContext.getInstance().getUserInfo().getGroup_name());
        toolbar.setBasetopLeftImageVisibility(false);
        if (TextUtils.isEmpty(AppContext.getInstance().getUserInfo().getUser_pic())) {
            toolbar.setBaseTopLeftImage(R.mipmap.ic_launcher);
        } else {
            ImageLoader.load(this, AppContext.getInstance().getUserInfo().getUser_pic(), R.mipmap.ic_launcher, toolbar.getBaseTopLeftImage());

        }

    }

    @Override
    protected void onLeftClick() {

        super.onLeftClick();

        // Request code 10001 matches the check in onActivityResult, which rebuilds the action bar
        // when this screen returns RESULT_OK.
        toTarget(UserInfoActivity.class, new Bundle(), 10001);

    }


    private void toManageLivingActivity(String room_id) {
        Bundle bundle = new Bundle();
        bundle.putString(EntityData.ROOM_ID, room_id);
        toTarget(ManageLivingActivity.class, bundle);


    }


    @Override
    protected void initWidget() {
        super.initWidget();

        // A plain row tap goes straight to the management screen for that room's id.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                toManageLivingActivity(mAdapter.getItem(position).getRoom_id());

            }
        });
        ((RoomAdapter)mAdapter).setOnClickListenerMore(new RoomAdapter.OnClickListenerMore() {
            @Override
            public void onClickListenermore(Room Roomitem, byte[] bitmap) {
                LLog.error("Room__id==" + Roomitem.getRoom_id());
                LLog.error("Roomitem==" + JSON.toJSONString(Roomitem));
                MorePopupWindow popupWindow = new MorePopupWindow(MainActivity.this);
                popupWindow.showShareWindow(Roomitem, bitmap);
                popupWindow.setmMoreClickListener(new MorePopupWindow.MoreClickListener() {
                    @Override
                    public void manage(Room item) {
                        Bundle  bundle = new Bundle();
                        bundle.putString(EntityData.ROOM_ID, item.getRoom_id());
                        toTarget(ManageLivingActivity.class, bundle);

                    }

                    @Override
                    public void delete(Room item) {
                        // The delete dialog is built once and reused. Its click listener is
                        // replaced on every call, so the confirm button deletes the room chosen
                        // this time rather than the first one.
                        if (deleteDialog == null) {
                            deleteDialog = new EditDialog(MainActivity.this);
                            deleteDialog.setViewVisibility(false);
                            deleteDialog.setImgVisibility(false);
                            deleteDialog.setEditTextVisibility(false);
                        }
                        deleteDialog.setClickListener(new EditDialog.OnDialogClick() {

                            @Override
                            public void OnPositiveButtonOnClick(View view, String content) {
                                // Deletion goes through the presenter; the dialog closes at once
                                // without waiting for the result.
                                mPresenter.deleteLivingHouse(item);
                                deleteDialog.dismiss();
                            }

                            @Override
                            public void OnNegativeButtonOnClick(View view, String content) {
                                deleteDialog.dismiss();
                            }
                        });
                        deleteDialog.setTitle(getString(R.string.delete) + item.getRoom_name() + "?");
                        deleteDialog.show();

                    }
                });
                // Anchored to the window's content root with bottom gravity, so the menu appears
                // along the bottom edge.
                popupWindow.showAtLocation(MainActivity.this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
            }





            @Override
            public void onClickListenerLiving(Room item, byte[] bitmap)
            {
                // Does not navigate directly: the presenter prepares the push task, and
                // showContent is the view callback that carries it to PushActivity.
                mPresenter.prepareTask(item,bitmap);
            }

            @Override
            public void onClickListenerDirector(Room item,byte[]bitmap) {
                Bundle Dbundle=new Bundle();
                Dbundle.putString(EntityData.ROOM_ID,item.getRoom_id());
                Dbundle.putByteArray(EntityData.BITMAP,bitmap);
                toTarget(DircetorActivity.class,Dbundle);
            }

            @Override
            public void onClickListenerItem(Room item, byte[] bitmap) {

            }
        });
    }

    private void initGuide() {
        LLog.error("initGuide=======initGuide");
        toTarget(GuideActivity.class);

    }

    @Override
    protected void initInject() {
        // This presenter shares mRetrofitHelper with the HomePresenter that addLiving creates.
        mPresenter = new MainPresenter(mRetrofitHelper);
    }

    @OnClick(R.id.fab_calender)
    void addLiving() {
        // The dialog and its listener are created on the first tap only; later taps reuse them.
        if (dialog == null) {
            dialog = new EditDialog(this);
            dialog.setEditTextVisibility(true);
            dialog.setTitle(getString(R.string.add_room_title));
            dialog.setClickListener(new EditDialog.OnDialogClick() {

                @Override
                public void OnPositiveButtonOnClick(View view, String content) {
                    // The name must be stored before addLivingHouse runs, since the HomePresenter
                    // reads it from this view through getRoom_name.
                    room_name = dialog.getContent();
                    dialog.dismiss();
                    // A new HomePresenter is created and attached to this activity for each
                    // confirmation.
                    HomePresenter homePresenter = new HomePresenter(mRetrofitHelper);
                    homePresenter.attachView(MainActivity.this);
                    homePresenter.addLivingHouse();
                }

                @Override
                public void OnNegativeButtonOnClick(View view, String content) {
                    dialog.dismiss();
                }
            });


        }
        dialog.setOkBtnPress();
        dialog.show();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume does no refresh; each later one, such as returning from another screen,
        // reloads the list through onRefreshing.
        if (!isFirst) {
            onRefreshing();
        } else {
            isFirst = false;
        }
        // The guide flag is read with a default of true, so the guide opens when the key is
        // absent. Because this check runs on every resume, the guide opens again each time until
        // the flag reads false. The check is skipped when shares is null.
        if(shares!=null&&shares.getShardBoolean("guide",true)){
            initGuide();
        }
    }

    @Override
    protected BaseRecyclerAdapter<Room> getRecyclerAdapter() {
        return new RoomAdapter(this);
    }

    @Override
    public String getRoom_name() {
        return room_name;
    }

    @Override
    public void addLivingHouseSuccess(Room room) {
        Bundle bundle = new Bundle();
        bundle.putString(EntityData.ROOM_ID, room.getRoom_id());
        bundle.putParcelable(EntityData.Room_state, room);
        toTarget(RoomActivity.class, bundle);
    }



    @Override
    public int getPage() {
        return page;
    }


    @Override
    protected void requestData() {
        super.requestData();
        // A refresh restarts at page 1; any other load asks for the next page. Starting from 0, a
        // refresh gives 1, and two further loads give 2 and then 3. getPage reports this value
        // through the contract.
        if (mIsRefresh) {
            page = 1;
        } else {
            page++;
        }


        // Results come back through the base-class subscriber passed here.
        mPresenter.getData(mSubscriber);

    }

    @Override
    protected void onLoadingSuccess(ResponseList<List<Room>> listResponseList) {
        super.onLoadingSuccess(listResponseList);
        if (listResponseList != null) {
            LLog.error("RESA==========" + JSON.toJSONString(listResponseList));
        }
        // Only a non-null, non-empty list reaches setListData. A null response, a null list or an
        // empty page leaves the adapter as it was, and onLoadingFinish then decides whether the
        // placeholder shows.
        if (listResponseList != null && listResponseList.getList() != null && listResponseList.getList().size() > 0)
            setListData(listResponseList.getList());






    }

    @Override
    protected void onLoadingFailure() {
        super.onLoadingFailure();
        tips(R.string.data_fail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 10001 is the code used when opening UserInfoActivity from the left toolbar button; on
        // RESULT_OK the action bar is rebuilt with the user's current name and picture.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            initActionBar();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void reflushUi() {
        onRefreshing();

    }

    @Override
    public void showContent(Room item,PrepareTask channelDetail, byte[] bitmap) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EntityData.PREPARETASK, channelDetail);
        bundle.putByteArray(EntityData.BITMAP,bitmap);
        bundle.putParcelable(EntityData.Room_state,item);
        toTarget(PushActivity.class, bundle);


    }

    /**
     * This screen has no search: it reports null text here and false from getIsSearch.
     */
    @Override
    public String getSearchText() {
        return null;
    }

    @Override
    public boolean getIsSearch() {
        return false;
    }
    EditDialog deleteDialog;


    @Override
    public void onBackPressed() {
        boolean isDoubleClick = true;
        // isDoubleClick is fixed at true, so the double-press check always runs.
        if (isDoubleClick) {
            long curTime = SystemClock.uptimeMillis();
            // A press made 3000 ms or more after the recorded one only restarts the window and
            // shows the hint. For example, a press at 10000 is recorded; one at 12500 (2500 later)
            // exits, while one at 14000 instead records 14000.
            if (curTime - mBackPressedTime >= 3000) {
                mBackPressedTime = curTime;
                tips(R.string.Again2ExitApp);


            } else {
                // Any room_id other than "0" takes the shutdown path that stops audio and talk
                // first; room_id must be non-null here or equals throws.
                if (!AppContext.getInstance().room_id.equals("0")) {
                    LLog.error("RES==" + AppContext.getInstance().room_id);


                    Intent intent = new Intent(getBaseContext(), AudioPlayService.class);
                    intent.putExtra("type", AudioPlayService.STOP);
                    startService(intent);

                    StopTalkUtil stopTalkUtil = StopTalkUtil.getInstance();

                    // The listener is set before stopTalk so its callbacks are in place. Exit
                    // happens only in onError or onCompleted, both of which reset room_id to "0";
                    // onSuccess on its own does not exit.
                    stopTalkUtil.setStopTalkListener(new StopTalkUtil.StopTalkListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            AppContext.getInstance().room_id = "0";

                            finish();
                            System.exit(0);

                        }

                        @Override
                        public void onCompleted() {
                            AppContext.getInstance().room_id = "0";
                            finish();
                            System.exit(0);


                        }
                    });

                    stopTalkUtil.stopTalk();






                    Intent heartIntent = new Intent(getBaseContext(), ListenHeartService.class);
                    heartIntent.putExtra("typr", ListenHeartService.STOPHEART);
                    stopService(heartIntent);
                } else {
                    LLog.error("exit");

                    // With room_id equal to "0", the app exits at once after resetting room_id.
                    AppContext.getInstance().room_id = "0";
                    finish();
                    System.exit(0);


                }

            }
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onLoadingFinish() {
        super.onLoadingFinish();
        LLog.error("RESA======getItems===="+mAdapter.getItems().size());
        // The placeholder shows when the adapter holds no rows after a load, and it is hidden
        // again once rows exist.
        if(mAdapter.getItems().size()==0){
            imgEmpty.setVisibility(View.VISIBLE);
        }else if(imgEmpty.getVisibility()==View.VISIBLE){
            imgEmpty.setVisibility(View.GONE);

        }
    }
}
