/*
 * Binds the statistics view contract to RxPresenter and keeps the RetrofitHelper from its
 * constructor; it declares no methods of its own.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.StatisticsContract;

public class StatisticsPresenter extends RxPresenter<StatisticsContract.View>
        implements StatisticsContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    public StatisticsPresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper=mRetrofitHelper;
    }
}
