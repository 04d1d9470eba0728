/*
 * Lists the user's private templates and assigns one to the current room. getData only wires the
 * request to a subscriber supplied by the caller, so the caller handles results and any loading
 * state. setRoomInfoTemplate checks for an empty ID before the request, then manages the loading
 * indicator and the view's success or failure feedback itself.
 */
package com.dorvimex.cameraliving.presenter;

import android.text.TextUtils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.TemplateItem;
import com.dorvimex.cameraliving.model.http.ResponseList;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.TemplateMyContract;
import com.dorvimex.cameraliving.util.RxUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class TempalteMyPresenter extends RxPresenter<TemplateMyContract.View>
        implements TemplateMyContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    public TempalteMyPresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper=mRetrofitHelper;
    }

    @Override
    public void getData(Subscriber<ResponseList<List<TemplateItem>>> mSubscriber) {
        // Both transformers are typed explicitly for ResponseList of TemplateItem lists. The
        // caller's subscriber receives the results and must handle errors itself.
        Subscription rxSubscription = mRetrofitHelper.getPrivateTemplateList()
                .compose(RxUtil.<ResponseList<List<TemplateItem>>>rxSchedulerHelper())
                .compose(RxUtil.<ResponseList<List<TemplateItem>>>handleResult())
                .subscribe(mSubscriber);
        addSubscrebe(rxSubscription);
    }

    @Override
    public void setRoomInfoTemplate(final String TemplateId) {
        // TextUtils.isEmpty is true for both null and "", so either shows the choice hint and
        // sends no request.
        if(TextUtils.isEmpty(TemplateId)){
            mView.tips(R.string.template_choice_hint);
        }else{
            mView.showLoading();
            // Uses the dedicated room-template endpoint with the room ID from the view.
            Subscription rxSubscription = mRetrofitHelper.setRoomTemplate(mView.getRoom_id(), TemplateId)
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
                            // indicator, then shows the template-change failure tip.
                            AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+"\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+"\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+"\nmessage:"+e.getMessage()+"\n");
                            mView.hideLoading();
                            mView.tips(R.string.edit_living_template_fail);
                        }

                        @Override
                        public void onNext(String s) {
                            // Reports success as soon as a result arrives; the loading indicator
                            // is hidden afterwards in onCompleted.
                            mView.success();
                        }
                    });
            addSubscrebe(rxSubscription);
        }

    }
}
