/*
 * Shows the signed-in user's detail page from the web server in an X5 WebView, with the address
 * built from the user's group code. A progress dialog covers the load, links stay in the same
 * view, and the back key walks web history before the activity handles it. The presenter is
 * created in initInject, and loading starts from initWidget through init().
 */
package com.dorvimex.cameraliving.ui;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.presenter.UserDetailsPresenter;
import com.dorvimex.cameraliving.presenter.contract.UserDetailContract;
import com.dorvimex.cameraliving.util.LLog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 个人信息二级页面
 * 代表资料 基本资料
 */

public class DetailsActivity extends BaseActivity<UserDetailsPresenter> implements UserDetailContract.View {


    @BindView(R.id.tencent_webview)
    WebView tencentWebview;

    private String url = "http://wap.sample.example";



    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_detail;
    }

    @Override
    protected void initInject() {
        mPresenter = new UserDetailsPresenter(mRetrofitHelper);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Binds the @BindView field so that tencentWebview refers to the layout's WebView.
        ButterKnife.bind(this);




    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameText(getString(R.string.userinfo_title));
        toolbar.setTitle(getString(R.string.user_details));
        toolbar.setRightTxHide(true);
        toolbar.setRightHide(true);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        init();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Built at load time rather than at field initialization, so it uses the group code of the
        // user AppContext holds right now; for example, a group code of 12 gives Web_url +
        // "detail/index.html?group_code=12". getUserInfo() must return a user here, or this line
        // throws.
        url = HttpUtils.Web_url+"detail/index.html?group_code="+AppContext.getInstance().getUserInfo().getGroup_code();
        LLog.error("url===" + url);
        mProcessDialog.show();
        tencentWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                LLog.error("onPageFinished=============i===" + i);
                // The threshold here is 80, so the dialog closes at 81 percent progress or on
                // onPageFinished, whichever comes first.
                if (i > 80) {
                    mProcessDialog.dismiss();
                }
            }
        });
        tencentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LLog.error("onPageFinished================" + s);
                mProcessDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, com.tencent.smtt.export.external.interfaces.WebResourceError error) {
                // Load errors only add a log line after the default handling.
                super.onReceivedError(webView, webResourceRequest, error);
                LLog.error("onPageFinished=========onReceivedError=======");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        tencentWebview.loadUrl(url);
        tencentWebview.setBackgroundColor(0xfff5f5f5);
        tencentWebview.getSettings().setJavaScriptEnabled(true);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history; once none is left, the key gets the default activity
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && tencentWebview.canGoBack()) {
            tencentWebview.goBack();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
