/*
 * Drives the login screen: password login, phone-and-code login, sending a verification code,
 * binding the chosen group to the session, and fetching an advert for the app version. Both login
 * methods make the same choice in onNext. A null group list means the user lacks access. Exactly
 * one group is bound at once through saveOnlineUser. Otherwise the view shows the groups so the
 * user can pick one and call saveOnlineUser itself. saveOnlineUser is the step that ends in
 * LoginSuccess and navigation to the main activity, and login failures reset the view's click flag
 * so the user can retry.
 */
package com.dorvimex.cameraliving.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.AppAdvert;
import com.dorvimex.cameraliving.beans.GroupInfo;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.beans.UserLogin;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.LoginContract;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {


    private RetrofitHelper mRetrofitHelper;

    public LoginPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    /**
     * 用户密码登陆
     */
    @Override
    public void LogintData() {
        // User name and password are read from the view when the call is made; nothing is checked
        // locally first.
        Subscription rxSubscription = mRetrofitHelper.userLogin(mView.getUseName(),mView.getPwd())
                .compose(RxUtil.<UserLogin>rxSchedulerHelper())
                .compose(RxUtil.<UserLogin>handleResult())
                .subscribe(new Subscriber<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        LLog.error("RES==onCompleted");
                        // Calling hideLoading here and in onError assumes the view showed loading
                        // before this call.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LLog.error("RES==onError=="+e.getMessage());
                        AppContext.getInstance().setError(
                                "FileName:" + Thread.currentThread().getStackTrace()[2].getFileName()
                                        + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName()
                                        + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber()
                                        + "\nmessage:" + e.getMessage()+"\n");
                        mView.hideLoading();
                        // Clears the view's click flag so the login button can be pressed again
                        // after a failure.
                        mView.setIsClick(false);
                        mView.tips(R.string.error_network_tips);
                    }

                    @Override
                    public void onNext(UserLogin userLogin) {
                        // the response carries the session id, so it is not logged
                        LLog.error("RES==onNext");
                        // Only a null group list counts as no access. An empty list still goes to
                        // showContent, since only a size of 1 takes the shortcut.
                        if(userLogin.getGroup_info()!=null){
                            // setUserLogin runs first so the view holds the response before
                            // showContent or saveOnlineUser runs.
                            mView.setUserLogin(userLogin);
                            if(userLogin.getGroup_info().size()==1){
                                // With a single group, for example a list of size 1, group 0 is
                                // bound with the login name and session id without asking the
                                // user.
                                saveOnlineUser(userLogin.getUser_info().getLogin_name(), userLogin.getGroup_info().get(0), userLogin.getSession_id());
                            }else{
                                mView.showContent(userLogin);
                            }
                        }else{
                            mView.setIsClick(false);
                            // The click flag is reset before AuthorityNo so the user can try
                            // another account.
                            mView.AuthorityNo(userLogin);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 手机登陆
     */
    @Override
    public void mobileLogin() {
        // Phone and code come from the view; the code is expected to have been requested through
        // getMobileVerify.
        Subscription rxSubscription = mRetrofitHelper.mobileLogin(mView.getPhone(),mView.getCode())
                .compose(RxUtil.<UserLogin>rxSchedulerHelper())
                .compose(RxUtil.<UserLogin>handleResult())
                .subscribe(new Subscriber<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(
                                "FileName:" + Thread.currentThread().getStackTrace()[2].getFileName()
                                        + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName()
                                        + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber()
                                        + "\nmessage:" + e.getMessage()+"\n");
                        mView.hideLoading();
                        mView.setIsClick(false);
                        mView.tips(R.string.error_network_tips);
                    }

                    @Override
                    public void onNext(UserLogin userLogin) {
                        // the response carries the session id, so it is not logged
                        LLog.error("RES==onNext");
                        if(userLogin.getGroup_info()!=null){
                            mView.setUserLogin(userLogin);
                            // Unlike password login, this shortcut also needs user info, so a
                            // single group with null user info goes to showContent.
                            if(userLogin.getGroup_info().size()==1&&userLogin.getUser_info()!=null){
                                saveOnlineUser(userLogin.getUser_info().getLogin_name(),userLogin.getGroup_info().get(0), userLogin.getSession_id());
                            }else{
                                mView.showContent(userLogin);
                            }
                        }else{
                            mView.setIsClick(false);
                            mView.AuthorityNo(userLogin);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 保存登陆信息
     */
    @Override
    public void saveOnlineUser(String loginName,final GroupInfo groupInfo, String session_id) {
        // Shows loading itself because it is reached both from the one-group shortcut and from the
        // view after the user picks a group.
        mView.showLoading();
        // The group id is taken from groupInfo, which is final so the subscriber can also pass it
        // to LoginSuccess.
        Subscription rxSubscription = mRetrofitHelper.saveOnlineUser(groupInfo.getGroup_id(),loginName, session_id)
                .compose(RxUtil.<UserInfo>rxSchedulerHelper())
                .compose(RxUtil.<UserInfo>handleResult())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(
                                "FileName:" + Thread.currentThread().getStackTrace()[2].getFileName()
                                        + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName()
                                        + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber()
                                        + "\nmessage:" + e.getMessage()+"\n");
                        mView.hideLoading();
                        mView.setIsClick(false);
                        // A failure here resets the click flag just like a failed login, so the
                        // whole login can be tried again.
                        mView.tips(R.string.error_network_tips);
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.hideLoading();
                        mView.LoginSuccess(userInfo,groupInfo);
                        // LoginSuccess runs before toMainActivity, so the user and group are
                        // handed over before navigation.
                        mView.toMainActivity();
                    }
                });
        addSubscrebe(rxSubscription);
    }


    @Override
    public void getMobileVerify() {
        // Uses handleResultMobile instead of handleResult. On failure the view receives the raw
        // error message, and nothing happens on completion.
        Subscription rxSubscription = mRetrofitHelper.getMobileVerify(mView.getPhone())
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleResultMobile())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getMobileVerifyFail(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        // The returned string is ignored; only the fact of success is reported.
                        mView.getMobileVerifySuccess();
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 获取广告数据
     */
    @Override
    public void getAppAdvert() {
        // Skipped entirely when the version name is empty, which also keeps substring(1) from
        // running on an empty string.
        if(!TextUtils.isEmpty(AppContext.getInstance().getVersion_name())){
            // Drops the first character of the version name; for example "v2.3" becomes "2.3".
            String  version=AppContext.getInstance().getVersion_name().substring(1);
        Subscription rxSubscription = mRetrofitHelper.getAppAdavert(version)
                .compose(RxUtil.<AppAdvert>rxSchedulerHelper())
                .compose(RxUtil.<AppAdvert>handleResult())
                .subscribe(new Subscriber<AppAdvert>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An advert failure is only logged: no tip is shown, and loading is not
                        // hidden on this path.
                        LLog.error("=111="+e.getMessage());
                    }

                    @Override
                    public void onNext(AppAdvert advert) {
                        // The advert is logged as JSON after it is shown.
                        mView.showAd(advert);
                        LLog.error("=="+ JSON.toJSONString(advert));
                    }
                });
        addSubscrebe(rxSubscription);}
    }
}
