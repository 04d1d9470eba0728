/*
 * Runs the login screen, which supports two modes: account and password, or phone number and SMS
 * code. The mode is tracked by a Boolean tag on layoutNumber (true means account mode). The
 * Boolean is set in initWidget, flipped by the bottom logo or text, and read when login is tapped.
 * Input checks happen here, and the network work goes to LoginPresenter. The presenter reports
 * back through the LoginContract.View callbacks (showContent, LoginSuccess, NetError and others),
 * which drive the group-picker dialog, the stored login name and navigation to the main screen. A
 * sliding in-page WebView panel shows the register, forgot-password, authorization and advert
 * pages.
 */
package com.dorvimex.cameraliving.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.beans.AppAdvert;
import com.dorvimex.cameraliving.beans.GroupInfo;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.beans.UserLogin;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.presenter.LoginPresenter;
import com.dorvimex.cameraliving.presenter.contract.LoginContract;
import com.dorvimex.cameraliving.util.ImageLoader;
import com.dorvimex.cameraliving.util.StringUtils;
import com.dorvimex.cameraliving.widget.dialog.BottomAlertDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * 用户登录
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    @BindView(R.id.login_username)
    EditText loginUsername;
    @BindView(R.id.image_number_delete)
    ImageView imageNumberDelete;
    @BindView(R.id.layout_number)
    LinearLayout layoutNumber;
    @BindView(R.id.edit_login_phone)
    EditText editLoginPhone;
    @BindView(R.id.image_phone_delete)
    ImageView imagePhoneDelete;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.edit_login_phone_code)
    EditText editLoginPhoneCode;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_action)
    Button loginAction;
    @BindView(R.id.image_buttom_logo)
    ImageView imageButtomLogo;
    @BindView(R.id.tv_buttom_number)
    TextView tvButtomNumber;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_fg_pwd)
    TextView tvFgPwd;
    @BindView(R.id.tencent_webview)
    WebView tencentWebview;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.layout_login_splash)
    RelativeLayout layoutLoginSplash;
    @BindView(R.id.know)
    Button know;
    @BindView(R.id.layout__web)
    RelativeLayout layoutWeb;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.img_ad)
    ImageView imgAd;
    @BindView(R.id.btn_img_close)
    ImageView btnImgClose;
    @BindView(R.id.layout_ad)
    FrameLayout layoutAd;
    @BindView(R.id.login_layout_content)
    LinearLayout loginLayoutContent;
    @BindView(R.id.tv_push_address)
    AppCompatTextView tvPushAddress;

    /**
     * Holds the login response that the presenter hands over through setUserLogin. LoginSuccess
     * reads it, so it must be set before that callback fires.
     */
    UserLogin userLogin;
    /**
     * Flag exposed through getIsClick and setIsClick for the presenter. This class only ever
     * resets it to false, on a network error or when a chosen group has no user info.
     */
    boolean isClick = false;

    private Animation showAnimation;
    private Animation hideAnimation;
    private AppAdvert appAdvert;

    /**
     * SMS resend countdown length and tick interval: 60000 ms total, updated every 1000 ms.
     */
    private long timeMax = 1 * 60 * 1000;
    private long timespace = 1 * 1000;
    /**
     * Preference key recording that the first-run splash was dismissed. know() writes it as true,
     * and initWidget reads it to decide whether to show the splash.
     */
    private String splashKey = "login_splash";


    /**
     * Countdown for the code button. Each tick shows the whole seconds left, so 59400 ms remaining
     * displays "获取(59s)". onFinish restores the clickable button. getMobileVerifyFail also calls
     * onFinish directly, to re-enable the button early.
     */
    CountDownTimer timer = new CountDownTimer(timeMax, timespace) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvPhoneCode.setText("获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            tvPhoneCode.setEnabled(true);
            tvPhoneCode.setText(R.string.hint_code_get);
            tvPhoneCode.setClickable(true);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are applied before the base class's onCreate runs.
        this.transparentStatusBar();
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty so the inherited status-bar colouring does nothing here, keeping the transparent
     * bar set up in transparentStatusBar.
     */
    @Override
    protected void SetStatusBarColor(int color) {

    }

    @Override
    protected void SetStatusBarColor() {

    }

    /**
     * Only on API 21 and later: clears the translucent flags and lays content out under the status
     * bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect,
     * which here makes the bar fully transparent.
     */
    @Override
    protected void transparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The splash stays visible until the user taps "know", which stores splashKey. Once it is
        // stored, the form shows immediately.
        if (!shares.getShardBoolean(splashKey, false)) {
            layoutLoginSplash.setVisibility(View.VISIBLE);
        } else {
            layoutLoginSplash.setVisibility(View.GONE);
            loginLayoutContent.setVisibility(View.VISIBLE);
        }
        tvVersionName.setText(getString(R.string.login_buttom_text) + AppContext.getInstance().getVersion_name());
        // The advert request is asynchronous. Its result arrives in showAd.
        mPresenter.getAppAdvert();
        setListener();
        // Prefills the account name saved under "loginName" by LoginSuccess, or an empty string on
        // first use.
        loginUsername.setText(shares.getShardString("loginName", ""));
        //move cursor to end of editor
        Editable text = loginUsername.getText();
        Selection.setSelection(text, text.length());
        editorAction();

        //set local tag
        layoutNumber.setTag(true);
    }

    /**
     * Wires focus and text watchers for the two identity fields. When focus leaves a field, its
     * text is rewritten through StringUtils.replaceTab. The matching delete icon is shown only
     * while the field has text.
     */
    private void setListener() {
        loginUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    loginUsername.setText(StringUtils.replaceTab(getUseName()));
            }
        });
        loginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space in the row. The visibility
                // checks skip calls that would not change anything.
                if (TextUtils.isEmpty(s.toString())) {
                    if (imageNumberDelete.getVisibility() != View.INVISIBLE)
                        imageNumberDelete.setVisibility(View.INVISIBLE);
                } else {
                    if (imageNumberDelete.getVisibility() != View.VISIBLE)
                        imageNumberDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        editLoginPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    editLoginPhone.setText(StringUtils.replaceTab(getPhone()));
            }
        });
        editLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    if (imagePhoneDelete.getVisibility() != View.INVISIBLE)
                        imagePhoneDelete.setVisibility(View.INVISIBLE);
                } else {
                    if (imagePhoneDelete.getVisibility() != View.VISIBLE)
                        imagePhoneDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        loginPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * Pressing the keyboard's Go key on the password field hides the soft keyboard and triggers
     * the same path as tapping the login button. Returning true consumes the action, and other
     * action ids return false so the default handling runs.
     */
    private void editorAction() {
        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager im = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    //close the soft keyboard
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    loginAction.callOnClick();
                    return true;
                } else
                    return false;
            }
        });
    }


    @Override
    public String getUseName() {
        return loginUsername.getText().toString();
    }

    @Override
    public String getPhone() {
        return editLoginPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return editLoginPhoneCode.getText().toString();
    }

    @Override
    public String getPwd() {
        return loginPassword.getText().toString();
    }

    /**
     * start to MainActivity
     */
    @Override
    public void toMainActivity() {
        // The "login" = true extra tells the main screen it was opened from a fresh login. Calling
        // finish keeps this screen out of the back stack.
        Bundle bundle = new Bundle();
        bundle.putBoolean("login", true);
        toTarget(MainActivityAction.class, bundle);
        finish();
    }


    /**
     * Called with the login response. It offers one bottom-sheet item per group, labelled as group
     * id, a space and the group name. Picking an item asks the presenter to save the online user
     * for that group, or resets the click flag if the response has no user info. An empty group
     * list shows a dialog with no items.
     */
    @Override
    public void showContent(final UserLogin userLogin) {
        hideLoading();
        BottomAlertDialog dialog = new BottomAlertDialog(this).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true);
        for (final GroupInfo groupInfo : userLogin.getGroup_info()) {
            dialog.addSheetItem(groupInfo.getGroup_id() + " " + groupInfo.getGroup_name(), BottomAlertDialog.PopItemColor.Blue,
                    new BottomAlertDialog.OnPopItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (userLogin.getUser_info() != null)
                                mPresenter.saveOnlineUser(userLogin.getUser_info().getLogin_name(), groupInfo, userLogin.getSession_id());
                            else
                                setIsClick(false);
                        }
                    });
        }
        dialog.show();
    }

    @Override
    public void LoginSuccess(UserInfo userInfo, GroupInfo groupInfo) {
        userLogin.getUser_info().setSession_id(userLogin.getSession_id());
        userLogin.getUser_info().setGroup_code(groupInfo.getGroup_code());
        userLogin.getUser_info().setGroup_name(groupInfo.getGroup_name());
        // The role id is converted to a String by concatenating an empty string.
        userLogin.getUser_info().setUser_role(groupInfo.getRole_id() + "");
        userLogin.getUser_info().setIs_has_face(groupInfo.getIs_has_face());
        userLogin.getUser_info().setDevice_id(userInfo.getDevice_id());
        AppContext.getInstance().saveUserInfo(userLogin.getUser_info());
        shares.shardString("loginName", userLogin.getUser_info().getLogin_name());
        shares.shardBoolean("logout", false);
    }

    @Override
    public boolean getIsClick() {
        return isClick;
    }

    @Override
    public void setIsClick(boolean b) {
        this.isClick = b;
    }

    @Override
    public void NetError() {
        setIsClick(false);
        tips(R.string.error_network_tips);
    }

    /**
     * A null advert, or one with an empty image url, leaves the advert layer hidden. Because of
     * that, the img_ad click is only reachable after appAdvert has been stored here.
     */
    @Override
    public void showAd(AppAdvert appAdvert) {
        if (appAdvert != null) {
            this.appAdvert = appAdvert;
            if (!TextUtils.isEmpty(appAdvert.getImg_url())) {
                ImageLoader.load(this, appAdvert.getImg_url(), imgAd);
                layoutAd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getMobileVerifySuccess() {
    }

    @Override
    public void getMobileVerifyFail(String errormsg) {
        // Example: "codemobile/a/b/Wrong code" splits into four parts, so "Wrong code" is shown.
        // "codemobile/x" splits into only two parts, so the generic failure string is shown.
        String[] error = errormsg.split("/");
        if (error != null) {
            // codemobile/<...>/<...>/<message>: show the message part
            if (error[0].equals("codemobile") && error.length == 4)
                tips(error[3]);
            else
                tips(R.string.mobileVerify_fail);
        } else
            tips(R.string.mobileVerify_fail);

        // Stops the running countdown and restores the button at once, so the user can request a
        // new code without waiting out the 60 seconds.
        timer.cancel();
        timer.onFinish();
    }

    @Override
    public void AuthorityNo(UserLogin userLogin) {
        // Opens the authorization page in the web panel. The access token, login name and user
        // token are URI-encoded before being appended to HttpUtils.Authority.
        showWeb(HttpUtils.Authority + Uri.encode(userLogin.getAccess_token()) + "&user_name=" + Uri.encode(userLogin.getUser_info().getLogin_name())
                                + "&action_type=phone&user_token=" + Uri.encode(userLogin.getUser_info().getUser_token()));
    }

    /**
     * Stores the first-run flag, then swaps the splash for the login form.
     */
    private void know() {
        shares.shardBoolean(splashKey, true);
        loginLayoutContent.setVisibility(View.VISIBLE);
        layoutLoginSplash.setVisibility(View.GONE);
    }

    @Override
    public void setUserLogin(UserLogin userLogin) {
        this.userLogin = userLogin;
    }

    @OnClick({R.id.tv_phone_code, R.id.login_action, R.id.tv_register, R.id.tv_fg_pwd,
            R.id.btn_close, R.id.image_buttom_logo, R.id.tv_buttom_number, R.id.know,
            R.id.image_number_delete, R.id.image_phone_delete, R.id.img_ad, R.id.btn_img_close, R.id.tv_push_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_push_address:
                //跳转推流地址页面
                toTarget(PushAddressActivity.class);
                break;
            case R.id.image_number_delete:
                loginUsername.setText("");
                break;
            case R.id.image_phone_delete:
                editLoginPhone.setText("");
                break;
            // Requires a phone number first. After requesting the code, the button is disabled
            // until the timer finishes or the request fails.
            case R.id.tv_phone_code:
                if (TextUtils.isEmpty(getPhone())) {
                    tips(R.string.button_login_phone);
                    return;
                }
                mPresenter.getMobileVerify();
                tvPhoneCode.setClickable(false);
                tvPhoneCode.setEnabled(false);
                timer.start();
                break;
            case R.id.login_action:
                // In account mode, the password is rewritten through replaceTab before the empty
                // check, so the presenter reads the rewritten text through getPwd. In phone mode,
                // both the number and the code must be non-empty. Each path shows the loading
                // indicator, which showContent hides again.
                if ((Boolean) layoutNumber.getTag()) {
                    if (TextUtils.isEmpty(getUseName())) {
                        tips(R.string.hint_login_account);
                        return;
                    }
                    loginPassword.setText(StringUtils.replaceTab(getPwd()));
                    if (TextUtils.isEmpty(getPwd())) {
                        tips(R.string.hint_login_psd);
                        return;
                    }
                    showLoading();
                    mPresenter.LogintData();
                } else {
                    if (TextUtils.isEmpty(getPhone())) {
                        tips(R.string.button_login_phone);
                        return;
                    }
                    if (TextUtils.isEmpty(getCode())) {
                        tips(R.string.button_login_phone_code);
                        return;
                    }
                    showLoading();
                    mPresenter.mobileLogin();
                }
                break;
            case R.id.tv_register:
                showWeb(HttpUtils.REGISTER);
                break;
            case R.id.tv_fg_pwd:
                showWeb(HttpUtils.FORGET_PWD);
                break;
            case R.id.btn_close:
                hideWeb();
                break;
            case R.id.img_ad:
                // Opens the advert's link and dismisses the advert layer in the same tap.
                showWeb(appAdvert.getLink_url());
                layoutAd.setVisibility(View.GONE);
                break;
            case R.id.btn_img_close:
                layoutAd.setVisibility(View.GONE);
                break;
            case R.id.know:
                know();
                break;
            case R.id.tv_buttom_number:
            case R.id.image_buttom_logo:
                // Toggles between the two modes. The bottom text and icon switch to the other
                // mode's label, and forgot-password is hidden in phone mode. The new tag value
                // selects which validation path login_action takes next.
                if ((Boolean) layoutNumber.getTag()) {
                    layoutNumber.setVisibility(View.GONE);
                    layoutPhone.setVisibility(View.VISIBLE);
                    tvFgPwd.setVisibility(View.GONE);
                    layoutNumber.setTag(false);
                    tvButtomNumber.setText(R.string.login_number);

                    imageButtomLogo.setImageResource(R.mipmap.logo_buttom_number);
                } else {
                    layoutNumber.setVisibility(View.VISIBLE);
                    layoutPhone.setVisibility(View.GONE);
                    tvFgPwd.setVisibility(View.VISIBLE);
                    layoutNumber.setTag(true);
                    tvButtomNumber.setText(R.string.login_phone);

                    imageButtomLogo.setImageResource(R.mipmap.logo_buttom_phone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载动画.显示Web页面
     */
    private void showWeb(String url) {
        //清除动画
        layoutWeb.clearAnimation();
        //界面从底部上升动画
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in);
        //让界面显示
        layoutWeb.setVisibility(View.VISIBLE);
        //增加上升进入动画
        layoutWeb.setAnimation(showAnimation);

        initWeb(url);
    }

    /**
     * Starts the slide-down animation and sets the panel to GONE immediately. When the animation
     * ends, the WebView's history, form data and view are cleared, so the next page opens without
     * leftovers.
     */
    private void hideWeb() {
        //界面从底部降下动画
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tencentWebview.clearHistory();
                tencentWebview.clearFormData();
                tencentWebview.clearView();
                layoutWeb.clearAnimation();
            }
        });
        //增加下降退出动画
        layoutWeb.setAnimation(hideAnimation);
        //让界面隐藏
        layoutWeb.setVisibility(View.GONE);
    }


    /**
     * Installs fresh clients on every call, then loads the url.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb(String url) {
        tencentWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs from 0 to 100. Above 80, the inherited progress dialog is
                // dismissed without waiting for onPageFinished.
                super.onProgressChanged(webView, i);
                //页面基本加载完成则取消加载进度框
                if (i > 80) {
                    mProcessDialog.dismiss();
                }
            }
        });
        tencentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mProcessDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, com.tencent.smtt.export.external.interfaces.WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView. Returning true stops the link from
                // being handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                String packageName = getBaseContext().getPackageName();
                PackageManager pm = getBaseContext().getPackageManager();

                try {
                    ApplicationInfo appinfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    // On a debuggable build, the page load is cancelled on an SSL error.
                    // Otherwise, and when the package lookup fails, the error goes to the base
                    // client's handling.
                    if ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        sslErrorHandler.cancel();
                    } else {
                        super.onReceivedSslError(webView, sslErrorHandler, sslError);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }
            }
        });
        //webView载入网址，显示一个网页
        tencentWebview.loadUrl(url);
        //设置背景颜色
        tencentWebview.setBackgroundColor(0xfff5f5f5);
        //启用JavaScript，不使用缓存
        WebSettings webset = tencentWebview.getSettings();
        webset.setJavaScriptEnabled(true);
        // JavaScript is enabled and caching is disabled, so each page load fetches fresh content.
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tvPhoneCode after the screen is destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open web panel. Only when no panel is open does it leave and shut
        // the app down.
        if (layoutWeb.getVisibility() == View.VISIBLE) {
            hideWeb();
        } else {
            super.onBackPressed();
            ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
            // Skips any process whose name contains "android". Of the rest, those whose name
            // contains this package name are asked to stop as background processes.
            for (RunningAppProcessInfo runningProcess : mList) {
                //过滤调用系统的进程
                Log.e("task", runningProcess.processName);
                if (runningProcess.processName.indexOf("android") != -1) {
                    continue;
                }
                if (runningProcess.processName.indexOf(getPackageName()) != -1) {
                    mActivityManager.killBackgroundProcesses(runningProcess.processName);
                }
            }
            // After the processes are handled, every tracked activity is finished, the package is
            // restarted through ActivityManager, and the current process is killed and exited.
            AppContext.getInstance().finishAll();
            mActivityManager.restartPackage(getPackageName());
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void initInject() {
        // initWidget calls mPresenter, so the presenter has to be created here, with the inherited
        // Retrofit helper, before that point.
        mPresenter = new LoginPresenter(mRetrofitHelper);
    }
}
