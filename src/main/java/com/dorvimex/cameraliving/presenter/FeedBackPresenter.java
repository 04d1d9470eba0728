/*
 * Uploads a log file named by the caller and tells the view whether the upload worked. sendFile
 * ignores a null or empty path without calling the view; otherwise it sends the file through the
 * helper, passes the request through the RxUtil transformers and registers the subscription with
 * addSubscrebe.
 */
package com.dorvimex.cameraliving.presenter;

import android.text.TextUtils;

import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.FileResult;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.FeedBackContract;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

public class FeedBackPresenter extends RxPresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    public FeedBackPresenter(RetrofitHelper retrofitHelper){
        mRetrofitHelper=retrofitHelper;
    }
    @Override
    public void sendFile(String uploadLogFile) {
        // TextUtils.isEmpty is true for both null and "", so neither one starts a request or
        // reaches onSuccess or onFailure.
        if (!TextUtils.isEmpty(uploadLogFile)) {
            Subscription rxSubscription = mRetrofitHelper.uploadFile(uploadLogFile)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribe(new Subscriber<FileResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LLog.error("RES+++++onRefresh+++onFailure+++onFailure+" + e.getMessage());
                            AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() +
                                        "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() +
                                        "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() +
                                        "\nmessage:" + e.getMessage() + "\n");
                            // The view is checked before failure is reported, so when mView is
                            // null the error is still recorded on the app context but not shown.
                            if (mView != null) {
                                mView.onFailure(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(FileResult fileResult) {
                            // The FileResult content is not read; any emitted result counts as
                            // success.
                            mView.onSuccess();
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }
}
