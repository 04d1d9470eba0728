/*
 * Presenter that turns view actions into server calls: it loads the room list for the home page,
 * deletes a room, and fetches a prepare task for a room. Each request goes through RetrofitHelper,
 * then RxUtil's scheduler and result transformers, and its Subscription is registered with
 * addSubscrebe from RxPresenter. Delete and prepare show the view's loading indicator before the
 * call and hide it when the stream completes or fails.
 */
package com.dorvimex.cameraliving.presenter;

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

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Supplied through the constructor; every request in this presenter is issued through it.
     */
    private RetrofitHelper mRetrofitHelper;

    public MainPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getData(Subscriber<ResponseList<List<Room>>> data) {
        // Page and search text are read from mView when the call is made, so the view must be
        // attached. The caller's subscriber receives the result, so loading and error display are
        // left to it.
        Subscription subscription = mRetrofitHelper.homePage(mView.getPage(), mView.getSearchText())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(data);
        addSubscrebe(subscription);
    }

    @Override
    public void deleteLivingHouse(Room room) {
        // Hidden again in onCompleted or onError, since the stream ends with one of the two.
        mView.showLoading();
        Subscription subscription = mRetrofitHelper.liveRoomDel(room.getRoom_id())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<RoomCreate>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Builds an error text from frame 2 of the current thread's stack plus the
                        // exception message and stores it through AppContext before telling the
                        // user the delete failed.
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\nmessage:" + e.getMessage() + "\n");
                        mView.tips(R.string.delete_room_fail);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(RoomCreate roomCreateResponseBody) {
                        // On success the user gets a tip and the view is asked to refresh.
                        mView.tips(R.string.delete_room_success);
                        mView.reflushUi();
                    }
                });
        addSubscrebe(subscription);
    }

    @Override
    public void prepareTask(Room room, byte[] preimage) {
        mView.showLoading();
        Subscription subscription = mRetrofitHelper.prepareTask(room.getRoom_id())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<PrepareTask>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\nmessage:" + e.getMessage() + "\n");
                        // Unlike delete, failure here shows no tip; it only logs the error and
                        // clears the loading indicator.
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(PrepareTask prepareTask) {
                        // Room and preimage come from the method's parameters and are passed back
                        // unchanged together with the server's PrepareTask.
                        mView.showContent(room, prepareTask, preimage);
                    }
                });
        addSubscrebe(subscription);
    }

    @Override
    public void getRongCloudToken() {
    }
}
