/*
 * Shows a terms page from the web server in an X5 WebView (com.tencent.smtt), with a progress
 * dialog that closes once loading is nearly done or finished. Links open inside the same view, and
 * the back key walks that view's history before falling back to the activity. The presenter is
 * built in initInject from the shared Retrofit helper, and the page load starts from initWidget
 * through init().
 */
package com.dorvimex.cameraliving.ui;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.presenter.ClausePresenter;
import com.dorvimex.cameraliving.presenter.contract.ClauseContract;
import com.dorvimex.cameraliving.util.LLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ClauseActivity extends BaseActivity<ClausePresenter> implements ClauseContract.View {


    @BindView(R.id.tencent_webview)
    WebView tencentWebview;
    String res;
    private String fileName = "clause.txt";
    /**
     * The address is fixed when the field is initialized, from HttpUtils.Web_url plus the terms
     * path, so it is ready before init() loads it.
     */
    private String url = HttpUtils.Web_url + "terms/index.html";

    @Override
    public int getContentViewId() {
        return R.layout.activity_clause;
    }


    @Override
    protected void initInject() {
        mPresenter = new ClausePresenter(mRetrofitHelper);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Requests a translucent pixel format for this window's surface.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameText(getString(R.string.toolbar_back));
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
        LLog.error("url===" + url);
        // The dialog opened here is closed by whichever callback fires first, progress above 90 or
        // onPageFinished, since both call dismiss.
        mProcessDialog.show();
        tencentWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                LLog.error("onPageFinished=============i===" + i);
                // Progress runs from 0 to 100, so 91 or more counts as loaded enough; for example,
                // 95 closes the dialog even if onPageFinished has not fired yet.
                if (i > 90) {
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The debuggable flag in this app's own ApplicationInfo picks the branch: a
                // debuggable build cancels the load on any certificate error, while a release
                // build, or a failed package lookup, keeps the SDK's default handling.
                String packageName = getBaseContext().getPackageName();
                PackageManager pm = getBaseContext().getPackageManager();
                ApplicationInfo appInfo;
                try {
                    appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    if ((appInfo.flags & appInfo.FLAG_DEBUGGABLE) != 0) {
                        //如果当前是debug模式
                        handler.cancel();
                    } else {
                        super.onReceivedSslError(view, handler, error);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    super.onReceivedSslError(view, handler, error);
                }
            }
        });
        tencentWebview.loadUrl(url);
        tencentWebview.getSettings().setJavaScriptEnabled(true);
        // The colour is ARGB with alpha ff, so this light grey is fully opaque.
        tencentWebview.setBackgroundColor(0xfff5f5f5);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one; only at the first page does the
        // key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && tencentWebview.canGoBack()) {
            tencentWebview.goBack();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
