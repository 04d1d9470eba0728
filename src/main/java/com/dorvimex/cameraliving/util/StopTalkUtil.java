/*
 * Sends a request to turn talk sound off in the current room and reports the result to one
 * listener. getInstance returns one shared object created on first call, so its listener and
 * subscriptions are shared by all callers. A room_id of "0" skips the request, and a successful
 * reply sets it back to "0", so repeating the call after a success sends nothing.
 */
package com.dorvimex.cameraliving.util;

import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class StopTalkUtil {
    private static StopTalkUtil instance;
    protected CompositeSubscription mCompositeSubscription;
    /**
     * Set by onError so that onCompleted skips the listener's completion callback for a failed
     * request.
     */
    private boolean isError = false;

    public interface StopTalkListener {
        void onCompleted();

        void onError();

        void onSuccess();
    }

    /**
     * Only one listener is kept; setting a new one replaces the previous one for every user of the
     * singleton.
     */
    private StopTalkListener stopTalkListener;

    public void setStopTalkListener(StopTalkListener stopTalkListener) {
        this.stopTalkListener = stopTalkListener;
    }

    /**
     * 解绑全部订阅
     */
    protected void unSubscribe() {
        if (null != mCompositeSubscription) {
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void addSubscrebe(Subscription subscription) {
        // 已解绑的容器会立即取消新加入的订阅，需重新创建
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public static StopTalkUtil getInstance() {
        if (null == instance) {
            instance = new StopTalkUtil();
        }
        return instance;
    }

    /**
     * 关闭当前房间的讲话
     */
    public void stopTalk() {
        if (!AppContext.getInstance().room_id.equals("0")) {
            // Reset for each request so that an earlier failure does not suppress this request's
            // completion callback.
            isError = false;
            RetrofitHelper mRetrofitHelper = RetrofitHelper.getInstance();
            UserInfo userInfo = AppContext.getInstance().getUserInfo();
            // Without user info no request is made and the listener gets no callback.
            if (null != userInfo) {
                // Passes 0 as the toggle value, along with the user's login name and picture; the
                // result goes through RxUtil's scheduler and result-handling transformers before
                // reaching the subscriber.
                Subscription rxSubscription = mRetrofitHelper.talkSoundToggle(AppContext.getInstance().room_id,
                        0, userInfo.getLogin_name(), userInfo.getUser_pic())
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                if (!isError) {
                                    if (stopTalkListener != null) {
                                        stopTalkListener.onCompleted();
                                    }
                                }
                                // Releases every subscription in the container once the request
                                // finishes.
                                unSubscribe();
                            }

                            @Override
                            public void onError(Throwable e) {
                                isError = true;
                                if (stopTalkListener != null) {
                                    stopTalkListener.onError();
                                }
                            }

                            @Override
                            public void onNext(String s) {
                                // Resetting room_id to "0" makes later stopTalk calls skip the
                                // request.
                                AppContext.getInstance().room_id = "0";
                                if (stopTalkListener != null) {
                                    stopTalkListener.onSuccess();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }
}
