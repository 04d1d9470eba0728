/*
 * Loads a web page for one room in a com.tencent.smtt WebView. initBundle stores the room id.
 * initWidget then builds the page address from HttpUtils.Web_url, the room id, and the session and
 * device ids in AppContext's user info, and loads it with JavaScript enabled. Links followed
 * inside the page load in the same view.
 */
package com.dorvimex.cameraliving.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseFragment;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.presenter.StatisticsPresenter;
import com.dorvimex.cameraliving.presenter.contract.StatisticsContract;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.LLog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class StatisticsFragment extends BaseFragment<StatisticsPresenter> implements StatisticsContract.View {
    @BindView(R.id.tencent_webview)
    WebView tencentWebview;

    /**
     * Starting value only; init() replaces it before anything is loaded.
     */
    private String url="http://wap.baidu.com";
    String room_id;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initInject() {
        mPresenter=new StatisticsPresenter(mRetrofitHelper);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // A missing room id becomes an empty string, so the query still carries a room_id key.
        room_id=bundle.getString(EntityData.ROOM_ID,"");
        super.initBundle(bundle);
    }
    @Override
    protected void initWidget(View mRoot) {
        super.initWidget(mRoot);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(){
        // Needs initBundle to have run and AppContext to return non-null user info, since the
        // session and device ids are read from it.
        url=HttpUtils.Web_url
                +"static/index.html?room_id="
                +room_id+"&session_id="
                +AppContext.getInstance().getUserInfo().getSession_id()
                +"&device_id="
                +AppContext.getInstance().getUserInfo().getDevice_id();
        // the session id stays out of the log
        LLog.error("url==="+HttpUtils.Web_url+"static/index.html?room_id="+room_id);
        tencentWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i){
                super.onProgressChanged(webView, i);
                // Logs load progress; i is the percentage the client reports.
                LLog.error("onPageFinished============="+"i==="+i);
            }
        });
        tencentWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LLog.error("onPageFinished================"+s);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }
        });
        tencentWebview.loadUrl(url);
        tencentWebview.getSettings().setJavaScriptEnabled(true);
        // A light grey opaque background is drawn behind the page content.
        tencentWebview.setBackgroundColor(0xfff5f5f5);
    }
}
