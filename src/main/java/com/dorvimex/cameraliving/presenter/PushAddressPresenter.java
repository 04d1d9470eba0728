/*
 * Holds the RetrofitHelper passed at construction for the push-address view; apart from its
 * constructor it declares no members of its own.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.PushAddressContract;

public class PushAddressPresenter extends RxPresenter<PushAddressContract.View> implements PushAddressContract.Presenter{
    private RetrofitHelper mRetrofitHelper;
    public PushAddressPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper=mRetrofitHelper;
    }
}
