/*
 * Lists the users of one live session and sets its anchor. getData calls getUserByLive with true
 * and shows the result. updateanchor checks the chosen anchor, then calls setHost and reports
 * success or failure. Failures here only produce tips; unlike AddSeatPresenter, nothing is
 * recorded through AppContext.
 */
package com.dorvimex.cameraliving.presenter;

import android.text.TextUtils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.Host;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.AgoraMangeAnchorContract;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

public class AgoraMangeAnchorPresenter extends RxPresenter<AgoraMangeAnchorContract.View> implements AgoraMangeAnchorContract.Presenter {

    private RetrofitHelper  mRetrofitHelper;


    public AgoraMangeAnchorPresenter(RetrofitHelper mRetrofitHelper
    ) {

        this.mRetrofitHelper = mRetrofitHelper;

    }


    /**
     * 获取当前语音所有用户
     */
    @Override
    public void getData() {

        // The flag true is what separates this call from the guest screen, which passes false with
        // the same live id source.
        Subscription rxSubscription = mRetrofitHelper.getUserByLive(mView.getLive_id(),true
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
                        // onComplete runs before the failure tip because onError ends the stream
                        // without onCompleted.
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
     * 设置主播
     */
    @Override
    public void updateanchor() {

        // A null or empty anchor value stops here with a hint, before loading is shown, so no
        // request goes out.
        if (TextUtils.isEmpty(mView.getAnchor())) {
            mView.tips(R.string.agora_anchor_hint);
        } else {
            mView.showLoading();
            // setHost receives the live id, the anchor and null as its third argument.
            Subscription rxSubscription = mRetrofitHelper.setHost(mView.getLive_id(), mView.getAnchor(),null)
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

                            mView.tips(R.string.agora_anchor_fail);


                        }

                        @Override
                        public void onNext(Host roomCreate) {
                            // On success the view receives hideLoading twice, once here before
                            // onSuccess and once afterwards through onCompleted.
                            mView.hideLoading();
                            mView. onSuccess();

                        }
                    });
            addSubscrebe(rxSubscription);
        }


    }


}
