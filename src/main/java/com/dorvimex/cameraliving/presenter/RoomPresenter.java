/*
 * Handles the room screen's two requests, loading a room's prepared task and deleting the room,
 * both keyed by the view's room ID. Each request shows the loading indicator first and hides it
 * when it completes or fails. Failures are recorded in AppContext and shown to the user as a
 * string-resource tip. Success results are passed to the view. The subscriptions are registered
 * with the RxPresenter base class.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.RoomCreate;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.RoomContract;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

public class RoomPresenter extends RxPresenter<RoomContract.View>
        implements RoomContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    public RoomPresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper=mRetrofitHelper;
    }

    @Override
    public void prepareTask() {
        // The loading indicator is shown before subscribing, so it already covers the request when
        // it starts.
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.prepareTask(mView.getRoomId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<PrepareTask>handleResult())
                .subscribe(new Subscriber<PrepareTask>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Logs the file, method and line taken from stack frame 2, plus the
                        // exception message, before telling the user the data failed to load.
                        AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+"\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+"\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+"\nmessage:"+e.getMessage()+"\n");
                        mView.tips(R.string.data_fail);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(PrepareTask prepareTask) {
                        // The loading indicator is hidden later, in onCompleted, not here.
                        mView.showContent(prepareTask);

                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void deleteLivingHouse() {
        mView.showLoading();
        // The RoomCreate in the delete response is not read; only the fact that it arrived counts
        // as success.
        Subscription rxSubscription = mRetrofitHelper.liveRoomDel(mView.getRoomId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<RoomCreate>handleResult())
                .subscribe(new Subscriber<RoomCreate>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+"\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+"\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+"\nmessage:"+e.getMessage()+"\n");
                        mView.tips(R.string.delete_room_fail);

                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(RoomCreate roomCreate) {
                        // The success tip comes before deleteSuccess, so the message is queued
                        // before the view reacts to the deletion.
                        mView.tips(R.string.delete_room_success);
                        mView.deleteSuccess();

                    }
                });
        addSubscrebe(rxSubscription);
    }
}
