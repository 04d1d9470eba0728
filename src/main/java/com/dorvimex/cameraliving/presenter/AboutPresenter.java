/*
 * Presenter for AboutContract that stores the given RetrofitHelper and defines no requests or
 * other methods of its own.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.AboutContract;

public class AboutPresenter extends RxPresenter<AboutContract.View> implements AboutContract.Presenter {

    private RetrofitHelper  mRetrofitHelper;


    public AboutPresenter(RetrofitHelper mRetrofitHelper
    ) {

        this.mRetrofitHelper = mRetrofitHelper;

    }



}
