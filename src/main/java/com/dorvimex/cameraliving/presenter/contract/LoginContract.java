/*
 * Declares the login contract. It covers an advert on the login screen, username and password
 * login, sending a mobile verification code with phone login, and saving the online user for a
 * chosen group. The View supplies the credentials and keeps an isClick flag with getter and
 * setter. Outcomes return through LoginSuccess with both user and group, NetError, AuthorityNo and
 * the verification callbacks.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.AppAdvert;
import com.dorvimex.cameraliving.beans.GroupInfo;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.beans.UserLogin;

public interface LoginContract {
    interface View extends BaseView {
        void showAd(AppAdvert advert);

        void toMainActivity();

        String getUseName();

        String getCode();

        String getPhone();

        boolean getIsClick();

        void setIsClick(boolean isclick);

        String getPwd();

        void setUserLogin(UserLogin userLogin);

        void LoginSuccess(UserInfo userInfo, GroupInfo group);

        void NetError();

        void AuthorityNo(UserLogin userLogin);

        void getMobileVerifySuccess();

        /**
         * Failure to send the code carries a message string, while success carries nothing.
         */
        void getMobileVerifyFail(String message);

        void showContent(UserLogin userLogin);

    }

    interface Presenter extends BasePresenter<View> {

        void getAppAdvert();

        void LogintData();

        void getMobileVerify();

        void mobileLogin();

        /**
         * Same parameters as the profile presenter's saveOnlineUser: login name, target group and
         * session id.
         */
        void saveOnlineUser(String loginName, GroupInfo groupInfo, String session_id);
    }
}
