/*
 * Binds the record preview view contract to RxPresenter and keeps the RetrofitHelper passed to its
 * constructor; it adds no operations beyond the base class.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.RecordPreviewContract;

public class RecordPreviewPresenter extends RxPresenter<RecordPreviewContract.View>
        implements RecordPreviewContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    public RecordPreviewPresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper=mRetrofitHelper;
    }
}
