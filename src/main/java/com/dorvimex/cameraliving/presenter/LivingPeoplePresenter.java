/*
 * Loads and saves which people may watch a given room. getData fetches the people assigned to the
 * view's room id and shows them. setLivePeopleByRoom runs a local check, then sends the view's
 * range value and selected list back to the server. Both requests go through RetrofitHelper with
 * the RxUtil transformers and register their Subscription with the RxPresenter base. The view
 * supplies every input, so it must be attached before either call.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.RoomCreate;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.LivingPeopleContract;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

public class LivingPeoplePresenter extends RxPresenter<LivingPeopleContract.View> implements LivingPeopleContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    public LivingPeoplePresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    /**
     * 获取人访问权限
     */
    @Override
    public void getData() {
        // No loading indicator is shown here. The view's onComplete is called on both completion
        // and error, so the view can end its own refresh state.
        Subscription rxSubscription = mRetrofitHelper.getLivePeopleByRoom(mView.getRoom_id())
                .compose(RxUtil.<LivingPeople>rxSchedulerHelper())
                .compose(RxUtil.<LivingPeople>handleResult())
                .subscribe(new Subscriber<LivingPeople>() {
                    @Override
                    public void onCompleted() {
                        mView.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(
                                "FileName:" + Thread.currentThread().getStackTrace()[2].getFileName()
                                        + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName()
                                        + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber()
                                        + "\nmessage:" + e.getMessage()+"\n");
                        // onComplete comes before the failure tip, so the refresh state ends even
                        // when loading fails.
                        mView.onComplete();
                        mView.tips(R.string.data_fail);
                    }

                    @Override
                    public void onNext(LivingPeople livingPeople) {
                        mView.showContent(livingPeople);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void setLivePeopleByRoom() {
            // getRoom_range must be a decimal integer string, or parseInt throws
            // NumberFormatException before any request is made. Range 1 with an empty list is
            // rejected locally. For example, range "1" with zero people shows the at-least-one
            // tip; range "1" with two people, or range "0" with none, is sent.
            if(1==Integer.parseInt(mView.getRoom_range())&&mView.getList().size()==0){
                mView.tips(R.string.atleast_one_people);
            }else{
                // Room id, range string and list are read from the view at call time and sent as
                // they are.
                Subscription rxSubscription = mRetrofitHelper.setLivePeopleByRoom(mView.getRoom_id(),mView.getRoom_range(),mView.getList()).
                        compose(RxUtil.<RoomCreate>rxSchedulerHelper())
                        .compose(RxUtil.<RoomCreate>handleResult())
                        .subscribe(new Subscriber<RoomCreate>() {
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
                                // On failure hideLoading comes before the tip; on success loading
                                // is hidden in onCompleted, after onSuccess.
                                mView.hideLoading();
                                mView.tips(R.string.save_fail);
                            }

                            @Override
                            public void onNext(RoomCreate liveResponse) {
                                mView.tips(R.string.save_success);
                                // The tip comes first, then onSuccess lets the view react to the
                                // completed save.
                                mView.onSuccess();
                            }
                        });
                addSubscrebe(rxSubscription);
            }
    }
}
