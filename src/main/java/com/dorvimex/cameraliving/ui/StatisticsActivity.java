/*
 * Shows a room's statistics as a web page inside a WebView. The URL is built once in init from
 * HttpUtils.Web_url, the room id from the launch bundle, and the current user's session and device
 * ids. A progress dialog opens before loading and closes when progress passes 80 or the page
 * finishes. Links open in the same WebView, and the back key walks its history before leaving the
 * activity.
 */
package com.dorvimex.cameraliving.ui;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.presenter.StatisticsPresenter;
import com.dorvimex.cameraliving.presenter.contract.StatisticsContract;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.LLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class StatisticsActivity extends BaseActivity<StatisticsPresenter> implements StatisticsContract.View {

    String room_id;
    /**
     * Starting value only, because init replaces it before anything is loaded.
     */
    private String url = "http://wap.baidu.com";
    @BindView(R.id.tencent_webview)
    WebView tencentWebview;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initInject() {
        mPresenter = new StatisticsPresenter(mRetrofitHelper);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        room_id = bundle.getString(EntityData.ROOM_ID,"");
        return super.initBundle(bundle);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameText(getString(R.string.operation_manage));
        toolbar.setTitle(getString(R.string.statistics));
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
        // For room id 7 this gives Web_url + "static/index.html?room_id=7&session_id=" followed by
        // the user's session id and then "&device_id=" and the device id. getUserInfo must return
        // a user here, or this line throws.
        url = HttpUtils.Web_url +"static/index.html?room_id="+room_id+"&session_id="+AppContext.getInstance().getUserInfo().getSession_id()+"&device_id="+AppContext.getInstance().getUserInfo().getDevice_id();
        // The logged URL leaves out the session and device ids.
        LLog.error("url==="+HttpUtils.Web_url +"static/index.html?room_id="+room_id);
        mProcessDialog.show();
        tencentWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LLog.error("onPageFinished=============i===" + newProgress);
                // Closes the dialog once progress exceeds 80, which can happen before
                // onPageFinished dismisses it again.
                if (newProgress > 80) {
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                String packageName = getBaseContext().getPackageName();
                PackageManager pm = getBaseContext().getPackageManager();
                ApplicationInfo appInfo;
                try {
                    appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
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
        tencentWebview.setBackgroundColor(0xfff5f5f5);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web history, and the activity only handles the key once
        // there is nothing left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && tencentWebview.canGoBack()) {
            tencentWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}
