/*
 * Shows the logged-in user's account screen: name, avatar, group name, an optional package row and
 * links to other screens. BaseActivity template hooks provide the layout, toolbar, presenter and
 * widget setup. Taps open EditDialogs or a picker that call UserInfoPresenter, and results come
 * back through the UserInfoContract.View methods below. Those methods update the views and the
 * shared user info held by the AppContext singleton, and most of them persist it with
 * saveUserInfo. A sliding overlay with its own web view serves the password page. Logout first
 * leaves any active room, then clears the user info and returns to LoginActivity.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.beans.AccountInfo;
import com.dorvimex.cameraliving.beans.GroupInfo;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.beans.UserLogin;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.presenter.UserInfoPresenter;
import com.dorvimex.cameraliving.presenter.contract.UserInfoContract;
import com.dorvimex.cameraliving.service.AudioPlayService;
import com.dorvimex.cameraliving.service.ListenHeartService;
import com.dorvimex.cameraliving.util.BottomAlertDialogUtils;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.StopTalkUtil;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener, RecyclerRefreshLayout.SuperRefreshLayoutListener {


    @BindView(R.id.layout_media)
    RippleView layoutMedia;

    @BindView(R.id.account_manager_header)
    CircleImageView accountManagerHeader;
    @BindView(R.id.layout_account_manager_modify_header)
    RelativeLayout layoutAccountManagerModifyHeader;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.layout_username)
    LinearLayout layoutUsername;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.img_company)
    ImageView imgCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.layout_company)
    RippleView layoutCompany;

    /**
     * Web view inside the layoutWeb overlay; only showWeb(String) loads pages into it, and hideWeb
     * clears it.
     */
    @BindView(R.id.tencent_webview)
    WebView tencentWebview;
    @BindView(R.id.layout__web)
    RelativeLayout layoutWeb;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.main_cardview)
    CardView mainCardview;

    /**
     * Pull-to-refresh container; onComplete disables it after a load, so the user can refresh by
     * dragging only once.
     */
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout recyclerRefreshLayout;
    @BindView(R.id.layout_package)
    RippleView layoutPackage;
    /**
     * Separate web view for the package row, loaded by showWeb() without arguments and never shown
     * in the overlay.
     */
    @BindView(R.id.package_webview)
    WebView packageWebview;
    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.line_package)
    TextView linePackage;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.layout_about)
    RippleView layoutAbout;

    /**
     * Reloaded on every showWeb(String) call, so each slide-in starts from a fresh animation.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Created on the first avatar tap and kept, because onActivityResult must hand the picker
     * result to this same instance.
     */
    BottomAlertDialogUtils bottomAlertDialogUtils;

    /**
     * Shared by the username and group-name edits; title, hint, content and listener are set again
     * on every tap, so the positive button always reaches the presenter call for the row that
     * opened it.
     */
    private EditDialog dialog;
    /**
     * Built once with its listener; later taps only show it again.
     */
    private EditDialog logoutdialog;

    /**
     * Local file chosen in the avatar picker; setUserPicSuccess decodes this file to show the new
     * picture.
     */
    private String path = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_userinfo;
    }

    /**
     * Sets the toolbar texts and shows the right-hand text action labelled with the feedback
     * string; right(View) below opens FeedbackActivity.
     */
    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameText(getString(R.string.home));
        toolbar.setTitle(getString(R.string.userinfo_title));
        toolbar.setRightTxHide(false);
        toolbar.setRightTitle(getString(R.string.feedback));

        toolbar.setRightHide(true);


    }

    /**
     * Fills the name and avatar from the cached user info first, so they show before any server
     * data arrives.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        tvUsername.setText(AppContext.getInstance().getUserInfo().getUser_name());
        setUserPic(AppContext.getInstance().getUserInfo().getUser_pic());
        recyclerRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        recyclerRefreshLayout.setSuperRefreshLayoutListener(this);
        // Posted so the spinner and the first load run on a later pass of the UI thread;
        // onRefreshing is called directly to start the load.
        recyclerRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                recyclerRefreshLayout.setRefreshing(true);
                onRefreshing();
            }
        });

        // The package page gets a white background, JavaScript and no cache, so each load fetches
        // the page again.
        packageWebview.setBackgroundColor(Color.WHITE);
        WebSettings webSettings = packageWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        showWeb();
    }

    /**
     * Shows the package row and loads its page only when the cached role string equals "2"; the
     * URL is HttpUtils.packageUrl followed by the group code. For any other role the package web
     * view is cleared and the row and its divider are hidden.
     */
    private void showWeb() {
        if (AppContext.getInstance().getUserInfo().getUser_role().equals("2")) {

            layoutPackage.setVisibility(View.VISIBLE);
            linePackage.setVisibility(View.VISIBLE);
            packageWebview.loadUrl(HttpUtils.packageUrl + AppContext.getInstance().getUserInfo().getGroup_code());
        } else {
            packageWebview.clearHistory();
            packageWebview.clearFormData();
            packageWebview.clearView();
            layoutPackage.setVisibility(View.GONE);
            linePackage.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the result as RESULT_OK before leaving, so the screen that opened this one gets the
     * same result as on a back press.
     */
    @Override
    protected void backActivity() {
        setResult(RESULT_OK);
        super.backActivity();
    }

    /**
     * While the web overlay is visible, back only slides it away; otherwise the result is set to
     * RESULT_OK and the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (layoutWeb.getVisibility() == View.VISIBLE) {
            hideWeb();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    /**
     * An empty or null picture leaves the current image in place; while loading, and when loading
     * fails, the launcher icon is shown.
     */
    private void setUserPic(String pic) {
        if (!TextUtils.isEmpty(pic)) {
            Picasso.with(this).load(pic)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(accountManagerHeader);
        }

    }


    @Override
    protected void initInject() {
        // mRetrofitHelper is inherited from BaseActivity and passed to the presenter that serves
        // every contract call here.
        mPresenter = new UserInfoPresenter(mRetrofitHelper);

    }

    @Override
    protected void right(View view) {
        super.right(view);

        toTarget(FeedbackActivity.class);
    }

    @Override
    public void toActivity() {

    }

    /**
     * Shows the new name, then stores it in the cached user info and persists it.
     */
    @Override
    public void setUsernameSuccess(String username) {
        tvUsername.setText(username);
        AppContext.getInstance().getUserInfo().setUser_name(username);
        AppContext.getInstance().saveUserInfo();

    }

    /**
     * The header shows the image decoded from the local file in path, while the filepath argument
     * is what gets stored and persisted as the user's picture.
     */
    @Override
    public void setUserPicSuccess(String filepath) {

        LLog.error("filepath===========" + path);
        Bitmap bm = BitmapFactory.decodeFile(path);
        accountManagerHeader.setImageBitmap(bm);
        AppContext.getInstance().getUserInfo().setUser_pic(filepath);
        AppContext.getInstance().saveUserInfo();
    }

    /**
     * Same sequence as the name update: view first, then the cached user info and saveUserInfo.
     */
    @Override
    public void updateGroupNameSuccess(String group_name) {
        tvCompanyName.setText(group_name);
        AppContext.getInstance().getUserInfo().setGroup_name(group_name);
        AppContext.getInstance().saveUserInfo();
    }

    /**
     * A null result is ignored. The avatar URL is written into the cached user info but not saved
     * here. An empty group name blanks the label and leaves the cache alone. Otherwise the cache
     * is saved only when the name differs: a cached "Alpha" and a server "Beta" store and save
     * "Beta", while a matching name causes no write.
     */
    @Override
    public void getDataSuccess(AccountInfo accountInfo) {

        if (accountInfo != null) {

            AppContext.getInstance().getUserInfo().setUser_pic(accountInfo.getUser_pic());
            tvCompanyName.setText(TextUtils.isEmpty(accountInfo.getGroup_name()) ? "" : accountInfo.getGroup_name());
            if (!TextUtils.isEmpty(accountInfo.getGroup_name())) {
                tvCompanyName.setText(accountInfo.getGroup_name());

                if (!AppContext.getInstance().getUserInfo().getGroup_name().equals(accountInfo.getGroup_name())) {
                    AppContext.getInstance().getUserInfo().setGroup_name(accountInfo.getGroup_name());
                    AppContext.getInstance().saveUserInfo();
                }
            }


        }

    }

    @Override
    @OnClick({R.id.layout_about, R.id.layout_username, R.id.layout_up_pwd,
            R.id.layout_help, R.id.btn_close, R.id.btn_save,
            R.id.layout_company, R.id.layout_package, R.id.account_manager_header, R.id.layout_media})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_about:
                toTarget(AboutActivity.class);
                break;
            case R.id.btn_save:
                // The confirm dialog has no text field; its positive button dismisses it and
                // starts logout.
                if (logoutdialog == null) {
                    logoutdialog = new EditDialog(this);
                    logoutdialog.setTitle(getString(R.string.logout_account));
                    logoutdialog.setEditTextVisibility(false);
                    logoutdialog.setClickListener(new EditDialog.OnDialogClick() {
                        @Override
                        public void OnPositiveButtonOnClick(View view, String content) {
                            logoutdialog.dismiss();
                            logout();
                        }

                        @Override
                        public void OnNegativeButtonOnClick(View view, String content) {
                            logoutdialog.dismiss();
                        }
                    });
                }
                logoutdialog.show();
                break;
            case R.id.layout_username:
                // Prefilled with the current name so the user edits it rather than typing it
                // again.
                if (dialog == null) {
                    dialog = new EditDialog(this);
                }
                dialog.setTitle(getString(R.string.update_user_nick));
                dialog.setHint(getString(R.string.input_user_nick));
                dialog.setContent(tvUsername.getText().toString());
                dialog.setClickListener(new EditDialog.OnDialogClick() {
                    @Override
                    public void OnPositiveButtonOnClick(View view, String content) {
                        dialog.dismiss();
                        // Sends the dialog's text as the user_name field; the reply arrives in
                        // setUsernameSuccess.
                        mPresenter.setUserInfo("user_name", dialog.getContent());
                    }


                    @Override
                    public void OnNegativeButtonOnClick(View view, String content) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_close:
                hideWeb();
                break;
            case R.id.layout_company:
                // Same shared dialog as the username case, now prefilled with the shown group
                // name.
                if (dialog == null) {
                    dialog = new EditDialog(this);
                }
                dialog.setTitle(getString(R.string.update_group_name));
                dialog.setHint(getString(R.string.input_group_name));
                dialog.setContent(tvCompanyName.getText().toString());
                dialog.setClickListener(new EditDialog.OnDialogClick() {
                    @Override
                    public void OnPositiveButtonOnClick(View view, String content) {
                        dialog.dismiss();
                        // The reply arrives in updateGroupNameSuccess.
                        mPresenter.updateGroupName(dialog.getContent());
                    }

                    @Override
                    public void OnNegativeButtonOnClick(View view, String content) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.layout_up_pwd:
                // The logout button is hidden while the password page covers the screen; hideWeb
                // shows it again when its animation ends.
                btnSave.setVisibility(View.GONE);
                showWeb(HttpUtils.MODIFY_PWD);
                break;

            case R.id.layout_help:
                toTarget(HelpActivity.class);
                break;
            case R.id.layout_media:
                toTarget(MyMediaActivity.class);
                break;
            case R.id.layout_package:
                // Opens the package details screen; the row is visible only for role "2".
                toTarget(DetailsActivity.class);

                break;
            case R.id.account_manager_header:
                if (bottomAlertDialogUtils == null) {
                    // The picker reports the chosen local file; it is kept in path for
                    // setUserPicSuccess and handed to the presenter for upload.
                    bottomAlertDialogUtils = new BottomAlertDialogUtils(new BottomAlertDialogUtils.PhotoUpLoadAvatarListener() {
                        @Override
                        public void uploadAvatar(String parh) {
                            path = parh;
                            LLog.error("path===" + path);

                            mPresenter.upload(path);
                        }
                    });
                }
                // Reused on later taps; the picker's result comes back through onActivityResult.
                bottomAlertDialogUtils.showDialog(this);


                break;

            default:

                break;
        }
    }

    private void logout() {

        // A room_id other than "0" means a room is still open: AudioPlayService is started with
        // type 1, ListenHeartService is stopped and talking is stopped. restart runs only when
        // stopTalk reports an error or completion, not on success alone. With room_id "0" it runs
        // at once.
        if (!AppContext.getInstance().room_id.equals("0")) {
            Intent intent = new Intent(this, AudioPlayService.class);
            intent.putExtra("type", 1);
            startService(intent);

            Intent intent11 = new Intent(getBaseContext(),
                    ListenHeartService.class);

            intent11.putExtra("type", 101);
            stopService(intent11);

            StopTalkUtil stopTalkUtil = StopTalkUtil.getInstance();

            stopTalkUtil.setStopTalkListener(new StopTalkUtil.StopTalkListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    restart();
                }

                @Override
                public void onCompleted() {
                    restart();
                }
            });
            stopTalkUtil.stopTalk();


        } else {
            restart();
        }
        // The logout flag is stored right away in both branches, before the room shutdown has
        // finished.
        shares.shardBoolean("logout",true);
    }

    /**
     * Resets room_id to "0" so a later logout skips the room shutdown, opens LoginActivity, clears
     * the stored user info and finishes the activities AppContext tracks.
     */
    private void restart() {

        AppContext.getInstance().room_id = "0";
        toTarget(LoginActivity.class);

        ((AppContext) getApplicationContext()).clearUserInfo();
        AppContext.getInstance().finishAll();
    }


    /**
     * Camera and gallery results belong to the picker helper; if it was never created, no picker
     * was opened and the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LLog.error("camera_fileName==111==" + requestCode + "==resultCode===" + resultCode +
                "====bottomAlertDialogUtils===" + bottomAlertDialogUtils);

        if (bottomAlertDialogUtils != null) {
            bottomAlertDialogUtils.photoOnActivityResult(this, requestCode, resultCode, data);
        }
    }


    /**
     * Stops the spinner and turns pull-to-refresh off, so later loads come only from code such as
     * ChangeSuccess.
     */
    @Override
    public void onComplete() {
        recyclerRefreshLayout.onComplete();

        recyclerRefreshLayout.setEnabled(false);
    }

    /**
     * Only the in-memory session id is updated; nothing is saved here.
     */
    @Override
    public void getUserGroupInfoSuccess(UserLogin userLogin) {

        AppContext.getInstance().getUserInfo().setSession_id(userLogin.getSession_id());
    }

    /**
     * Copies the new group's name, code, face flag and role into the cached user info. The numeric
     * role id becomes a string, so 2 is stored as "2". The info is saved and then reloaded.
     */
    @Override
    public void ChangeSuccess(GroupInfo groupInfo) {
        UserInfo mUserInfo = AppContext.getInstance().getUserInfo();
        mUserInfo.setGroup_name(groupInfo.getGroup_name());
        mUserInfo.setGroup_code(groupInfo.getGroup_code());
        mUserInfo.setIs_has_face(groupInfo.getIs_has_face());
        mUserInfo.setUser_role("" + groupInfo.getRole_id());
        AppContext.getInstance().saveUserInfo(mUserInfo);
        onRefreshing();
    }

    //刷新
    @Override
    public void onRefreshing() {
        // Every load, whether from pull-to-refresh, the first post or ChangeSuccess, goes through
        // the presenter's getData.
        mPresenter.getData();
    }

    //加载更多回调
    @Override
    public void onLoadMore() {

        // Loading more is not used on this screen; it only logs.
        LLog.error("onLoadMore");
    }

    /**
     * clearAnimation cancels a slide-out that may still be running, so the overlay becomes visible
     * with the slide-in animation before the page starts loading.
     */
    private void showWeb(String url) {
        layoutWeb.clearAnimation();
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in);

        layoutWeb.setVisibility(View.VISIBLE);

        layoutWeb.setAnimation(showAnimation);
        initWeb(url);
    }

    /**
     * The overlay is set to GONE at once. Clearing the web view and showing the logout button
     * again wait until the slide-out animation ends, so the page stays intact while it slides
     * away.
     */
    private void hideWeb() {
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LLog.error("onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LLog.error("onAnimationRepeat");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LLog.error("onAnimationEnd");
                tencentWebview.clearHistory();
                tencentWebview.clearFormData();
                tencentWebview.clearView();
                btnSave.setVisibility(View.VISIBLE);
                layoutWeb.clearAnimation();
            }
        });
        layoutWeb.setAnimation(hideAnimation);
        layoutWeb.setVisibility(View.GONE);

    }

    /**
     * The clients are attached before loadUrl, so progress and finish events of this load reach
     * them.
     */
    private void initWeb(String url) {
        tencentWebview.setWebChromeClient(new WebChromeClient() {
                                              @Override
                                              public void onProgressChanged(WebView webView, int i) {
                                                  super.onProgressChanged(webView, i);
                                                  LLog.error("onPageFinished=============i===" + i);
                                                  // Progress above 80, such as 85, dismisses the
                                                  // inherited progress dialog early; onPageFinished
                                                  // dismisses it again.
                                                  if (i > 80)

                                                      mProcessDialog.dismiss();
                                              }
                                          }
        );
        tencentWebview.setWebViewClient(new WebViewClient() {


                                            @Override
                                            public void onPageFinished(WebView webView, String s) {
                                                super.onPageFinished(webView, s);
                                                LLog.error("onPageFinished================" + s);
                                                mProcessDialog.dismiss();

                                            }

                                            @Override
                                            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                                                super.onReceivedError(webView, webResourceRequest, webResourceError);
                                                LLog.error("onPageFinished=========onReceivedError=======");
                                            }

                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                // Links open inside the same overlay web view
                                                // instead of leaving the app.
                                                view.loadUrl(url);
                                                return true;
                                            }

                                            @Override
                                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                                String packageName = getBaseContext().getPackageName();
                                                PackageManager pm = getBaseContext().getPackageManager();
                                                try {
                                                    ApplicationInfo appInfo = pm.getApplicationInfo(
                                                            packageName,
                                                            PackageManager.GET_META_DATA);
                                                    // A debuggable build cancels the load on any SSL
                                                    // error; other builds, and a failed package lookup,
                                                    // fall back to the default handling.
                                                    if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                                                        handler.cancel();
                                                    } else {
                                                        // 正常情况下进行https验证
                                                        super.onReceivedSslError(view, handler, error);
                                                    }
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    // When it fails, it is normal for HTTPS authentication
                                                    super.onReceivedSslError(view, handler, error);
                                                }
                                            }
                                        }

        );
        tencentWebview.loadUrl(url);
        tencentWebview.setBackgroundColor(0xFFF5F5F5);

        WebSettings webSettings = tencentWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


}
