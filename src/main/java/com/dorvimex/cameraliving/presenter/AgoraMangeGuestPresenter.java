/*
 * Lists the users of one live session and replaces its guest list. getData calls getUserByLive
 * with false and shows the result. updateGuset needs a non-empty list from the view and sends it
 * with setGuests. As in the anchor presenter, failures end in tips and hideLoading or onComplete,
 * with no AppContext error record.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.Host;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.AgoraMangeGuestContract;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

public class AgoraMangeGuestPresenter extends RxPresenter<AgoraMangeGuestContract.View> implements AgoraMangeGuestContract.Presenter {

    private RetrofitHelper  mRetrofitHelper;


    public AgoraMangeGuestPresenter(RetrofitHelper mRetrofitHelper
    ) {

        this.mRetrofitHelper = mRetrofitHelper;

    }




    /**
     * 获取当前语音所有用户
     */
    @Override
    public void getData() {

        // The flag false differs from the anchor screen's true; otherwise the load and its
        // callbacks match AgoraMangeAnchorPresenter.
        Subscription rxSubscription = mRetrofitHelper.getUserByLive(mView.getLive_id(),false
                )
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<LivingPeople>() {
                    @Override
                    public void onCompleted() {
                        mView.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onComplete();
                        mView.tips(R.string.data_fail);
                    }

                    @Override
                    public void onNext(LivingPeople list) {
                        mView.showContent(list);
                    }
                });
        addSubscrebe(rxSubscription);
    }



    /**
     * 修改嘉宾
     */
    @Override
    public void updateGuset() {
        // Only an empty list is checked here; with zero entries the hint is shown and neither the
        // request nor the loading state starts.
        if (mView.getList().size() == 0) {
            mView.tips(R.string.agora_guest_hint);
        } else {
            mView.showLoading();
            // setGuests takes the live id, an empty string as its second argument, and the view's
            // list.
            Subscription rxSubscription = mRetrofitHelper.setGuests(mView.getLive_id(), "",mView.getList())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribe(new Subscriber<Host>() {
                        @Override
                        public void onCompleted() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {

                            mView.hideLoading();

                            mView.tips(R.string.agora_guest_fail);

                        }

                        @Override
                        public void onNext(Host roomCreate) {
                            // As in the anchor presenter, hideLoading runs here and again in
                            // onCompleted, so the view must accept two calls on success.
                            mView.hideLoading();
                            mView. onSuccess();

                        }
                    });
            addSubscrebe(rxSubscription);
        }


    }


}
