/*
 * Fetches storage configuration and file listings for the media screen. Each method sends one
 * RetrofitHelper request through RxUtil's scheduler and result transformers, passes the outcome to
 * the attached view, and hands the subscription to addSubscrebe. The only state kept is the
 * injected helper.
 */
package com.dorvimex.cameraliving.presenter;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.beans.OssListBean;
import com.dorvimex.cameraliving.beans.UploadTaskItem;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.MyMediaContract;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MyMediaPresenter extends RxPresenter<MyMediaContract.View> implements MyMediaContract.Presenter {
    /**
     * Set only by the constructor.
     */
    private RetrofitHelper mRetrofitHelper;
    public MyMediaPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    /**
     * Success and failure each have their own view callback, getOssConfigSuccess or
     * getOssConfigFail, so the view can react when no configuration arrives; completion does
     * nothing.
     */
    public void getOssConfig() {
        LLog.error("===getOssConfig==");
        Subscription rxSubscription = mRetrofitHelper.getOssConfig()
                .compose(RxUtil.<OssConfig>rxSchedulerHelper())
                .compose(RxUtil.<OssConfig>handleResult())
                .subscribe(new Subscriber<OssConfig>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LLog.error("=OssConfig==" + e.getMessage());
                        mView.getOssConfigFail();
                    }

                    @Override
                    public void onNext(OssConfig ossConfig) {
                        LLog.error("=OssConfig==" + JSON.toJSONString(ossConfig));
                        mView.getOssConfigSuccess(ossConfig);
                    }
                });

        addSubscrebe(rxSubscription);
    }

    /**
     * Requests entries for the given file paths and passes the whole list to getOssListOk in one
     * call; a failure only shows the data_fail tip.
     */
    public void getOssList(List<String> file_paths) {
        LLog.error("===getOssList==");
        Subscription rxSubscription = mRetrofitHelper.getOssList(file_paths)
                .compose(RxUtil.<List<OssListBean>>rxSchedulerHelper())
                .compose(RxUtil.<List<OssListBean>>handleResult())
                .subscribe(new Subscriber<List<OssListBean>>() {
                    @Override
                    public void onCompleted() {
                        LLog.error("=getOssList=====onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LLog.error("=getOssList=====onError===" + e.getMessage());
                        mView.tips(R.string.data_fail);
                    }

                    @Override
                    public void onNext(List<OssListBean> listResponseList) {
                        LLog.error("=getOssList=====onNext====");
                        mView.getOssListOk(listResponseList);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    public void updateOssFileName(String file_id, String newName, UploadTaskItem item) {
        LLog.error("===getOssConfig==");
    }
}
