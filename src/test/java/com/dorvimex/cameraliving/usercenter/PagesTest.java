/*
 * Logs into the first group, checks that the about screen shows its label followed by the app's
 * version name, then opens the help, details and clause screens. Each must load its page under
 * HttpUtils.Web_url in the tbs WebView.
 */
package com.dorvimex.cameraliving.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.ui.AboutActivity;
import com.dorvimex.cameraliving.ui.ClauseActivity;
import com.dorvimex.cameraliving.ui.DetailsActivity;
import com.dorvimex.cameraliving.ui.HelpActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J23: about shows the version; help, details and clause load their pages from Web_url in the tbs WebView. */
public class PagesTest extends UserCenterBase {

    /**
     * Opens the screen and returns the URL its WebView reports, so the URL must be set while the
     * screen is created.
     */
    private static String loaded(Class<? extends Activity> page) {
        WebView web = (WebView) open(page, new Intent()).findViewById(R.id.tencent_webview);
        return web.getUrl();
    }

    @Test
    public void pagesOpenAndLoad() throws Exception {
        loginToGroup("zhangsan", "zs123456", 0);
        TextView version = (TextView) open(AboutActivity.class, new Intent()).findViewById(R.id.tv_version_name);
        assertEquals("版本：" + AppContext.getInstance().getVersion_name(), version.getText().toString());
        assertEquals(HttpUtils.Web_url + "help/index.html", loaded(HelpActivity.class));
        // Only the details page carries the session's group code in its query: here it is G1001,
        // the code of the group chosen with index 0.
        assertEquals(HttpUtils.Web_url + "detail/index.html?group_code=G1001", loaded(DetailsActivity.class));
        assertEquals(HttpUtils.Web_url + "terms/index.html", loaded(ClauseActivity.class));
    }
}
