/*
 * Checks a response code for an expired session. When it finds one, it clears the user, marks a
 * logout and restarts at the login screen.
 */
package com.dorvimex.cameraliving.util;

import android.content.Intent;

import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.model.http.HttpResponse;
import com.dorvimex.cameraliving.ui.LoginActivity;

public class LiveUtils {

    /**
     * 检查返回码: 会话失效时清除登录用户并回到登录页
     *
     * @return 会话是否仍有效
     */
    public static boolean isValid(int code) {
        if (code != HttpResponse.SESSION_INVALID) {
            return true;
        }
        AppContext app = AppContext.getInstance();
        app.clearUserInfo();
        app.room_id = "0";
        new Shares(app).shardBoolean("logout", true);
        Intent intent = new Intent(app, LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK drops
        // the old back stack, so the login screen becomes the root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        app.finishAll();
        return false;
    }
}
