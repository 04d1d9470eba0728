/*
 * Binds the template main view contract to RxPresenter and keeps the RetrofitHelper from its
 * constructor; it defines no operations beyond the base class.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.TemplatemainContract;

public class TemplatemainPresenter extends RxPresenter<TemplatemainContract.View>
        implements TemplatemainContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    public TemplatemainPresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper=mRetrofitHelper;
    }
}
