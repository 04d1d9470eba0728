/*
 * Presenter for the clause screen that only stores the request helper passed to its constructor
 * and adds no methods of its own.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.ClauseContract;

public class ClausePresenter extends RxPresenter<ClauseContract.View> implements ClauseContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    public ClausePresenter(RetrofitHelper retrofitHelper){
        mRetrofitHelper=retrofitHelper;
    }
}
