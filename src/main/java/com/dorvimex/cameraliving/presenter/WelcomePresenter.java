/*
 * Drives the welcome screen's automatic login: one request through the injected RetrofitHelper and
 * the two RxUtil transformers. The view hears quicklyLoginSuccess with each returned QuicklyLogin,
 * or quicklyLoginonError on failure. Unlike the profile presenter, errors here are only written to
 * the local log and are not recorded on AppContext.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.QuicklyLogin;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.WelcomeContract;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

/**
 * @ desc  : 欢迎页
 *
 */

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter{

    /**
     * Request source, set once in the constructor.
     */
    private RetrofitHelper mRetrofitHelper;

    public  WelcomePresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper = mRetrofitHelper;
    }


    /**
     * No loading indicator is shown, and onCompleted does nothing, so the view learns the outcome
     * only from onNext or onError.
     */
    @Override
    public void quicklyLogin() {
        Subscription rxSubscription = mRetrofitHelper.quicklyLogin()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<QuicklyLogin>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LLog.error("quicklyLogin==" + e.getMessage() + "===" + e.getLocalizedMessage());

                        mView.quicklyLoginonError();
                    }

                    @Override
                    public void onNext(QuicklyLogin quicklyLogin) {

                        mView.quicklyLoginSuccess(quicklyLogin);
                    }

                });

        // The subscription is handed to the base presenter like every other request.
        addSubscrebe(rxSubscription);
    }

}
