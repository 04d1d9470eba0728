/*
 * Shows the help page inside a Tencent SDK WebView in a toolbar-framed activity. initInject
 * creates the presenter, onCreate binds the views, and initWidget calls init, which builds the
 * page address from HttpUtils.Web_url, shows a progress dialog, attaches clients that hide it and
 * loads the page. Both the hardware back key and the toolbar back action step back through the
 * WebView history first, and leave the activity only when there is no earlier page.
 */
package com.dorvimex.cameraliving.ui;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.presenter.UserDetailsPresenter;
import com.dorvimex.cameraliving.presenter.contract.UserDetailContract;
import com.dorvimex.cameraliving.util.LLog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 描述：帮助webview
 */

public class HelpActivity extends BaseActivity<UserDetailsPresenter>implements UserDetailContract.View {

    @BindView(R.id.tencent_webview)
    WebView tencentWebview;
    /**
     * The starting value is replaced in init before any page is loaded.
     */
    private String url = "http://wap.example";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_detail;
    }

    @Override
    protected void initInject() {
        this.mPresenter = new UserDetailsPresenter(mRetrofitHelper);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window uses a translucent pixel format, and the WebView is drawn over it.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
    }
    @Override
    protected void initActionBar() {
        super.initActionBar();
        // The back label shows the user-info title string, while the main title reads help; both
        // right-side toolbar items are hidden.
        toolbar.setBackNameText(getString(R.string.userinfo_title));
        toolbar.setTitle(getString(R.string.help));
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
        url = HttpUtils.Web_url+"help/index.html";
        LLog.error("url==="+url);
        // Either callback below can dismiss the dialog: page progress passing 80, or
        // onPageFinished.
        mProcessDialog.show();
        tencentWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                LLog.error("onPageFinished=============i==="+progress);
                // Progress runs from 0 to 100, so the dialog goes away at 81 or above, before the
                // page has fully finished.
                if(progress > 80){
                    mProcessDialog.dismiss();
                }
            }
        });
        tencentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LLog.error("onPageFinished================" + url);
                mProcessDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                LLog.error("onPageFinished=========onReceivedError=======");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView and returns true, so navigation is never
                // handed to another app. Each page opened this way goes into the history that the
                // back handling uses.
                view.loadUrl(url);
                return true;
            }
        });
        tencentWebview.loadUrl(url);
        // webview设置背景颜色
        tencentWebview.setBackgroundColor(0xFFF5F5F5);
        // JavaScript is switched on for the help page.
        WebSettings webSettings = tencentWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key pops one WebView history entry while one exists. Returning true consumes
        // the key so the activity stays open; on the first page the key falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && tencentWebview.canGoBack()) {
            tencentWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void backActivity() {
        // The toolbar back action follows the same rule as the back key: go back in page history
        // if possible, otherwise close the activity.
        if (tencentWebview.canGoBack()) {
            tencentWebview.goBack();
        }else {
            super.backActivity();
        }
    }
}
