/*
 * Pages through the public template list and assigns a chosen template to the current room. The
 * page number comes from the view, and the results go to a subscriber supplied by the caller.
 * Assignment goes through the generic room-info update, with the loading indicator, failure tip
 * and success callback managed here.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.TemplateList;
import com.dorvimex.cameraliving.model.http.ResponseList;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.TemplateContract;
import com.dorvimex.cameraliving.util.RxUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class TemplatePresenter extends RxPresenter<TemplateContract.View>
        implements TemplateContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    public TemplatePresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper=mRetrofitHelper;
    }

    @Override
    public void getData(Subscriber<ResponseList<List<TemplateList>>> mSubscriber) {
        // The page is read from the view on each call, so the view must advance it before the next
        // page is requested.
        Subscription rxSubscription = mRetrofitHelper.getTemplateList(mView.getPage())
                .compose(RxUtil.<ResponseList<List<TemplateList>>>rxSchedulerHelper())
                .compose(RxUtil.<ResponseList<List<TemplateList>>>handleResult())
                .subscribe(mSubscriber);
        addSubscrebe(rxSubscription);
    }

    @Override
    public void setRoomInfoTemplate(String TemplateId) {

            mView.showLoading();
            // Sets the field named "template_id" through the generic setRoomInfo call and sends
            // TemplateId as given, with no emptiness check here.
            Subscription rxSubscription = mRetrofitHelper.setRoomInfo(mView.getRoom_id(), "template_id", TemplateId)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<String>handleResult())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Records the stack-frame location and message, hides the loading
                            // indicator, then tells the user the template change failed.
                            AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+"\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+"\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+"\nmessage:"+e.getMessage()+"\n");
                            mView.hideLoading();
                            mView.tips(R.string.edit_living_template_fail);
                        }

                        @Override
                        public void onNext(String s) {
                            // Signals success on the first result; the loading indicator is hidden
                            // afterwards in onCompleted.
                            mView.success();
                        }
                    });
            addSubscrebe(rxSubscription);
        }

}
