/*
 * Holds the injected RetrofitHelper for the splash-login view on top of the RxPresenter base, and
 * defines no requests or view callbacks of its own.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.LoginSpashContract;

public class LoginSpashPresenter extends RxPresenter<LoginSpashContract.View> implements LoginSpashContract.Presenter {


    private RetrofitHelper mRetrofitHelper;

    public LoginSpashPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }
}
