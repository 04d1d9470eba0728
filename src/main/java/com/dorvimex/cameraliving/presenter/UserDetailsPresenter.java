/*
 * Binds the user detail view contract to RxPresenter and keeps the RetrofitHelper from its
 * constructor; it defines no operations beyond the base class.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.UserDetailContract;

public class UserDetailsPresenter extends RxPresenter<UserDetailContract.View>
        implements UserDetailContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    public UserDetailsPresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper=mRetrofitHelper;
    }
}
