/*
 * Binds the template preview view contract to RxPresenter and keeps the RetrofitHelper passed to
 * its constructor; it defines no operations beyond the base class.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.TemplatePreviewContract;

public class TemplatePreviewPresenter extends RxPresenter<TemplatePreviewContract.View>
        implements TemplatePreviewContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    public TemplatePreviewPresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper=mRetrofitHelper;
    }
}
