/*
 * Splash screen that decides whether the app opens the login screen or the main screen. A stored
 * "logout" flag, or a stored user with no session id, sends the user straight to login. Otherwise
 * the presenter runs a quick login, and the result comes back through quicklyLoginSuccess or
 * quicklyLoginonError. A successful result opens the main screen only after the splash has been up
 * for at least TIME seconds, using a delayed handler message that onDestroy cancels.
 */
package com.dorvimex.cameraliving.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.beans.QuicklyLogin;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.presenter.WelcomePresenter;
import com.dorvimex.cameraliving.presenter.contract.WelcomeContract;
import com.dorvimex.cameraliving.util.LLog;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View {

    /**
     * Minimum splash time in seconds, counted from the quick-login request; compared with
     * whole-second differences and multiplied by 1000 for the handler delay.
     */
    private long TIME = 3;

    /**
     * Epoch seconds when quick login was requested; set only on the path that has a session id.
     */
    private long logintime;


    private  static final int delayed = 0x9999;
    /**
     * Message code that the handler turns into opening the main screen.
     */
    private  static final int login = 0x9998;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initInject() {
        mPresenter = new WelcomePresenter(mRetrofitHelper);
    }

    @Override
    protected void initData() {
        super.initData();
        LLog.error("LOGONT==" + shares.getShardBoolean("logout", true));
        // The default of true means a device with no stored flag is treated as logged out and goes
        // to login.
        if (shares.getShardBoolean("logout", true)) {
            toTarget(LoginActivity.class);
            finish();
        } else {
            UserInfo userInfo = AppContext.getInstance().getUserInfo();
            // Quick login needs a stored user with a non-empty session id; any other case takes
            // the error path to login.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getSession_id())) {
                logintime = System.currentTimeMillis() / 1000;
                mPresenter.quicklyLogin();
            }else {
                quicklyLoginonError();
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void quicklyLoginSuccess(QuicklyLogin quicklyLogin) {
        if (quicklyLogin != null ) {
            if ( quicklyLogin.getType().equals("1")) {
                // Clearing the flag makes the next launch try quick login again.
                shares.shardBoolean("logout", false);
                // Example: request at second 100, reply at second 103, elapsed 3 >= 3, so the main
                // screen opens at once.
                if ((System.currentTimeMillis() / 1000 - logintime) >= TIME) {
                    toTarget(MainActivityAction.class);
                    finish();
                } else {
                    // Example: request at 100, reply at 101, so the delay is (3 - 1) * 1000 = 2000
                    // ms before the login message fires.
                    handler.sendEmptyMessageDelayed(login, (TIME - (System.currentTimeMillis() / 1000 - logintime)) * 1000);

                }
            } else {
                toTarget(LoginActivity.class);
                finish();
            }
        }else {
            toTarget(LoginActivity.class);
            finish();
        }
    }

    @Override
    public void quicklyLoginonError() {
        toTarget(LoginActivity.class);
        finish();
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case login:
                    toTarget(MainActivityAction.class);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending login message so an activity destroyed during the delay never starts the
        // main screen.
        handler.removeCallbacksAndMessages(null);
    }

}
