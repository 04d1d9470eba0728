/*
 * Runs the profile screen's network calls. Each public method builds a request through the
 * injected RetrofitHelper and passes it through the two RxUtil transformers. An anonymous
 * Subscriber then forwards results and failures to the inherited mView. Failures are recorded on
 * the AppContext singleton and shown as a string-resource tip. upload chains into setUserInfo:
 * once a picture uploads, its returned URL is saved under the "user_pic" key, and setUserInfo's
 * picture branch reports the stored address back to the view. Every subscription is handed to the
 * inherited addSubscrebe so the base presenter holds it.
 */
package com.dorvimex.cameraliving.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.AccountInfo;
import com.dorvimex.cameraliving.beans.FileResult;
import com.dorvimex.cameraliving.beans.GroupInfo;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.beans.UserLogin;
import com.dorvimex.cameraliving.beans.UserPics;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.UserInfoContract;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

/**
 * @ desc  : 个人信息
 *
 */

public class UserInfoPresenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    /**
     * Source of every request made here. It is set once in the constructor and never reassigned.
     */
    private RetrofitHelper mRetrofitHelper;

    public UserInfoPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    /**
     * Loads the account info. The view gets getDataSuccess for each emitted AccountInfo, and
     * onComplete on both completion and failure, so a refresh indicator ends either way.
     */
    @Override
    public void getData() {
        Subscription rxSubscription = mRetrofitHelper.getUserInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<AccountInfo>() {

                    @Override
                    public void onCompleted() {
                        mView.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Index 2 of Thread.getStackTrace normally skips the getStackTrace and
                        // onError frames. The recorded file, method and line are therefore those
                        // of the frame that delivered the error, not of getData.
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\nmessage:" + e.getMessage() + "\n");
                        mView.onComplete();
                        mView.tips(R.string.data_fail);
                    }

                    @Override
                    public void onNext(AccountInfo accountInfo) {
                        mView.getDataSuccess(accountInfo);
                    }
                });
        // The subscription is kept by the base presenter instead of being dropped, so the base
        // class can reach it later.
        addSubscrebe(rxSubscription);
    }

    /**
     * Uploads a local image file and, on success, saves its URL as the profile picture through
     * setUserInfo.
     */
    @Override
    public void upload(String filepath) {

        // Loading is shown before the request. onNext and onError are the places that hide it,
        // because onCompleted is empty here.
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.uploadUserPic(filepath)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<FileResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Besides the AppContext record, the failure message also goes to the
                        // local log.
                        LLog.error("RES+++++onRefresh+++onFailure+++onFailure+" + e.getMessage());
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\nmessage:" + e.getMessage() + "\n");
                        mView.hideLoading();
                        mView.tips(R.string.save_fail);
                    }

                    @Override
                    public void onNext(FileResult fileResult) {
                        mView.hideLoading();
                        // A null FileResult ends the chain: loading is already hidden and no save
                        // request is sent. Otherwise setUserInfo shows loading again for its own
                        // request.
                        if (fileResult != null) {
                            setUserInfo("user_pic", fileResult.getFilrUrl());
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }


    /**
     * Saves one profile field. key and val are final so the anonymous subscriber can read them.
     * key must be non-null because onNext calls equals on it. Any key other than "user_name" is
     * handled as a picture update.
     */
    @Override
    public void setUserInfo(final String key, final String val) {
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.setUserInfo(key, val)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<JSONObject>() {

                    @Override
                    public void onCompleted() {
                        // On success, loading is hidden at completion rather than in onNext. On
                        // failure, onError hides it instead.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\nmessage:" + e.getMessage() + "\n");
                        mView.hideLoading();
                        mView.tips(R.string.save_fail);
                    }

                    @Override
                    public void onNext(JSONObject s) {

                        // For a name change the view gets the value that was sent, since the
                        // response is not read on this branch.
                        if (key.equals("user_name")) {
                            mView.setUsernameSuccess(val);
                        } else {

                            LLog.error("JsonObject=====s====" + s);

                            // Example: upload saves "user_pic" with URL U. A non-null response is
                            // parsed as UserPics and the view gets that object's user_pic. A null
                            // response falls back to U itself.
                            if (s != null) {
                                UserPics userPics = JSON.parseObject(s.toJSONString(), UserPics.class);
                                mView.setUserPicSuccess(userPics.getUser_pic());
                            } else {
                                mView.setUserPicSuccess(val);
                            }

                        }

                    }
                });

        addSubscrebe(rxSubscription);

    }


    /**
     * Renames the user's group. group_name is final so the subscriber can pass it back to the
     * view.
     */
    @Override
    public void updateGroupName(final String group_name) {
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.updateGroupName(group_name)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<JSONObject>() {

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\nmessage:" + e.getMessage() + "\n");
                        mView.hideLoading();
                        mView.tips(R.string.save_fail);
                    }

                    @Override
                    public void onNext(JSONObject s) {

                        // Reports the requested name, not anything read from the response body.
                        mView.updateGroupNameSuccess(group_name);

                    }


                });

        addSubscrebe(rxSubscription);

    }


    /**
     * Fetches the user's group info without showing a loading indicator. A failure is recorded and
     * shown as a data_fail tip.
     */
    @Override
    public void getUserGroupInfo() {
        Subscription rxSubscription = mRetrofitHelper.getUserGroupInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<UserLogin>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\nmessage:" + e.getMessage() + "\n");
                        mView.tips(R.string.data_fail);
                    }

                    @Override
                    public void onNext(UserLogin userLogin) {

                    }
                });
        addSubscrebe(rxSubscription);
    }


    /**
     * groupInfo must be non-null, because its group id is read while the request is built, before
     * anything is subscribed. loginName and session_id go to the request unchanged.
     */
    @Override
    public void saveOnlineUser(String loginName, final GroupInfo groupInfo, final String session_id) {
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.saveOnlineUser(groupInfo.getGroup_id(), loginName, session_id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Subscriber<UserInfo>() {

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\nmessage:" + e.getMessage() + "\n");

                        mView.hideLoading();
                        // This failure uses the network-error tip, where the other save calls use
                        // save_fail.
                        mView.tips(R.string.error_network_tips);

                    }

                    @Override
                    public void onNext(UserInfo userInfo) {

                        mView.hideLoading();
                        // Success reports the same groupInfo object passed in, not the returned
                        // UserInfo.
                        mView.ChangeSuccess(groupInfo);

                    }
                });
        addSubscrebe(rxSubscription);
    }
}
