/*
 * Backs the home list of live rooms with three requests: a paged home-page list whose results go
 * to a caller-supplied Subscriber, deleting a room, and preparing a room's live task. Each request
 * reads its inputs from MainContract.View and calls RetrofitHelper. The RxUtil transformers are
 * applied, and the Subscription is registered with the RxPresenter base via addSubscrebe. Delete
 * and prepare show loading first and clear it on completion or error. mView is used without a null
 * check, so a view must be attached.
 */
package com.dorvimex.cameraliving.presenter;

import android.text.TextUtils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.beans.RoomCreate;
import com.dorvimex.cameraliving.model.http.ResponseList;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.MainContract;
import com.dorvimex.cameraliving.util.RxUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MainLivePresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    public MainLivePresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    /**
     * 首页数据获取
     * @param mSubscriber
     */
    @Override
    public void getData(Subscriber<ResponseList<List<Room>>> mSubscriber) {
        // The search text is sent only in search mode. For example, text "abc" with getIsSearch()
        // false is sent as "".
        String content=mView.getSearchText();
        if(!mView.getIsSearch()&&!TextUtils.isEmpty(content)){
            content="";
        }
        // Uses homePage rather than the per-user list; the page index is read from the view on
        // each call.
        Subscription rxSubscription = mRetrofitHelper.homePage(mView.getPage(),content)
                .compose(RxUtil.<ResponseList<List<Room>>>rxSchedulerHelper())
                .compose(RxUtil.<ResponseList<List<Room>>>handleResult())
                .subscribe(mSubscriber);
        addSubscrebe(rxSubscription);
    }

    /**
     * 删除房间
     * @param room
     */
    @Override
    public void deleteLivingHouse(Room room) {
        mView.showLoading();
        // room must be non-null; only its id is sent.
        Subscription rxSubscription = mRetrofitHelper.liveRoomDel(room.getRoom_id())
                .compose(RxUtil.<RoomCreate>rxSchedulerHelper())
                .compose(RxUtil.<RoomCreate>handleResult())
                .subscribe(new Subscriber<RoomCreate>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stores frame 2 of the current stack and the message in AppContext before
                        // the failure tip.
                        AppContext.getInstance().setError(
                                "FileName:" + Thread.currentThread().getStackTrace()[2].getFileName()
                                        + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName()
                                        + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber()
                                        + "\nmessage:" + e.getMessage()+"\n");
                        mView.tips(R.string.delete_room_fail);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(RoomCreate roomCreate) {
                        mView.tips(R.string.delete_room_success);
                        // The view reloads after the delete; loading is hidden later in
                        // onCompleted.
                        mView.reflushUi();
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 准备直播
     * @param room     房间信息
     * @param preimage
     */
    @Override
    public void prepareTask(Room room, byte[] preimage){

        mView.showLoading();
        // A failure records the error and hides loading without a tip, so the view stays where it
        // was.
        Subscription rxSubscription = mRetrofitHelper.prepareTask(room.getRoom_id())
                .compose(RxUtil.<PrepareTask>rxSchedulerHelper())
                .compose(RxUtil.<PrepareTask>handleResult())
                .subscribe(new Subscriber<PrepareTask>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(
                                "FileName:" + Thread.currentThread().getStackTrace()[2].getFileName()
                                        + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName()
                                        + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber()
                                        + "\nmessage:" + e.getMessage()+"\n");
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(PrepareTask prepareTask) {
                        // room and preimage come straight from the parameters; preimage is passed
                        // on unchanged and is not sent to the server.
                        mView.showContent(room,prepareTask,preimage);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void getRongCloudToken() {

    }

}
