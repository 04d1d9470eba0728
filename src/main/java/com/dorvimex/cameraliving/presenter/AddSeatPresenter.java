/*
 * Drives a channel edit screen. Each method reads its inputs from mView at call time and sends one
 * request through RetrofitHelper. The request goes through RxUtil's scheduler and result helpers,
 * and the subscription is handed to addSubscrebe. Results and failures go back to the view as
 * content, tips, and loading or completion callbacks. Every failure is also recorded through
 * AppContext.setError.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.ChannelDetail;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.RoomCreate;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.AddSeatContract;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

public class AddSeatPresenter extends RxPresenter<AddSeatContract.View> implements AddSeatContract.Presenter {

    private RetrofitHelper  mRetrofitHelper;


    public AddSeatPresenter(RetrofitHelper mRetrofitHelper
    ) {

        this.mRetrofitHelper = mRetrofitHelper;

    }

    /**
     * 加载频道详情
     */
    @Override
    public void getData() {


        // The channel id is read from the view when the call is made, so it must be set before
        // getData runs.
        Subscription rxSubscription = mRetrofitHelper.channelDetail(mView.getCid())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<ChannelDetail>() {
                    @Override
                    public void onCompleted() {
                        mView.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so onCompleted will not follow; onComplete is
                        // called here too so the view leaves its refresh state on failure as well.
                        // The record takes file, method and line from stack frame index 2 plus the
                        // exception message.
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber()+ "\n" +  "message:" + e.getMessage()   + "\n");
                        mView.tips(R.string.data_fail);
                        mView.onComplete();
                    }

                    @Override
                    public void onNext(ChannelDetail channelDetail) {
                        mView.showContent(channelDetail);
                    }
                });
        // Each request in this class hands its subscription to addSubscrebe from RxPresenter right
        // after subscribing.
        addSubscrebe(rxSubscription);

    }


    /**
     * 删除频道
     */
    @Override
    public void deleteChannel() {
        // Loading is shown before subscribing and hidden in both onCompleted and onError, because
        // only one of them ends the stream.
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.deleteChannel(mView.getCid())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<RoomCreate>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage()   + "\n");
                        mView.hideLoading();
                        // deleteSuccess is never called on failure, so the view learns of the
                        // failure only through this tip.
                        mView.tips(R.string.delete_fail);
                    }

                    @Override
                    public void onNext(RoomCreate roomCreate) {
                        mView.tips(R.string.delete_success);
                        mView.deleteSuccess();
                    }
                });
        addSubscrebe(rxSubscription);
    }


    /**
     * 编辑频道
     */
    @Override
    public void editChannel() {
        mView.showLoading();
        // The device type is turned into a String by concatenation; the channel number, note and
        // list go through as the view returns them.
        Subscription rxSubscription = mRetrofitHelper.editChannel(mView.getCid(),mView.getChannel_no(), mView.getDevice_type() + "", mView.getDevice_note(),mView.getList())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<RoomCreate>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage()   + "\n");
                        mView.hideLoading();
                        mView.tips(R.string.save_fail);
                    }

                    @Override
                    public void onNext(RoomCreate roomCreate) {
                        // Success shows the save tip and then calls editChannelSuccess; like
                        // deleteChannel, this request returns a RoomCreate whose content is not
                        // read.
                        mView.tips(R.string.save_success);
                        mView.editChannelSuccess();
                    }
                });
        addSubscrebe(rxSubscription);

    }



    /**
     * 加载频道编辑用户列表
     */
    @Override
    public void getUserListByChannelEdit() {

        // The second argument is the fixed value 1. Unlike the other loads, failures here are
        // logged and recorded but give the view no tip or completion callback.
        Subscription rxSubscription = mRetrofitHelper.getUserListByChannelEdit(mView.getRoom_id(),1
                )
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<LivingPeople>() {
                    @Override
                    public void onCompleted() {
                        LLog.error("getUserListByChannelEdit===onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LLog.error("getUserListByChannelEdit===onError");
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage()   + "\n");
                    }

                    @Override
                    public void onNext(LivingPeople list) {
                        LLog.error("getUserListByChannelEdit===onNext");
                        // Only this callback updates the view; onCompleted just logs.
                        mView.showLivingPeople(list);
                    }
                });
        addSubscrebe(rxSubscription);

    }
}
