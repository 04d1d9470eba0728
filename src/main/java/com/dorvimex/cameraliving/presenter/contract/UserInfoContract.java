/*
 * Defines the account screen contract. The presenter fetches account data, uploads a picture from
 * a file path, sets the name and picture, reads and renames the user group, and saves an online
 * user with a GroupInfo and session id. The view gets a success callback for each of these, plus
 * onComplete and toActivity.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.AccountInfo;
import com.dorvimex.cameraliving.beans.GroupInfo;
import com.dorvimex.cameraliving.beans.UserLogin;

public interface UserInfoContract {

    interface View extends BaseView {
        void getDataSuccess( AccountInfo data);
        void onComplete();
        void toActivity();
        void setUsernameSuccess(String username);
        void setUserPicSuccess(String url);
        void getUserGroupInfoSuccess(UserLogin userLogin);
        void updateGroupNameSuccess(String groupName);
        //升降级
        void ChangeSuccess(GroupInfo info);
    }

    interface Presenter extends BasePresenter<View> {
        void getData();
        void upload(String path);
        void setUserInfo(String username, String userpic);
        void getUserGroupInfo();
        void updateGroupName(String groupName);
        void saveOnlineUser(String name, GroupInfo info, String session_id);
    }
}
