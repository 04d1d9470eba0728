package com.dorvimex.cameraliving.usercenter;

import android.view.View;

import com.dorvimex.cameraliving.AppTest;
import com.dorvimex.cameraliving.beans.GroupInfo;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.beans.UserLogin;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;

import org.robolectric.shadows.ShadowLooper;


/** J22-J24: a session in a chosen group (as LoginActivity keeps it after saveOnlineUser), and the tips shown. */
abstract class UserCenterBase extends AppTest {

    /** A click as a user makes it, the main looper then run (ButterKnife takes the next click only after that). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Index `group` must exist in the account's group list. The chosen group's code, name, role
     * (as a string) and face flag are copied onto the user before the session is saved.
     */
    static UserInfo loginToGroup(String name, String password, int group) {
        UserLogin login = RetrofitHelper.getInstance().userLogin(name, password).toBlocking().first().getData();
        GroupInfo g = login.getGroup_info().get(group);
        // The backend has to know the chosen group before any call that needs one.
        RetrofitHelper.getInstance().saveOnlineUser(g.getGroup_id(), name, login.getSession_id()).toBlocking().first();
        UserInfo user = login.getUser_info();
        user.setGroup_code(g.getGroup_code());
        user.setGroup_name(g.getGroup_name());
        user.setUser_role(g.getRole_id() + "");
        user.setIs_has_face(g.getIs_has_face());
        return saveSession(user, login.getSession_id());
    }
}
