/*
 * Drives LoginActivity the way a user would and checks what follows: password login with one,
 * several or no groups, rejected input, phone-code login with its countdown, and the advert. Each
 * test opens a new activity and taps know. It types by setting field text and clicks with
 * performClick plus a main-looper idle. Outcomes are read from the next started activity, the user
 * saved in AppContext, toasts, tips found by text in the window and the latest dialog.
 * BackendServer.smsCode gives the code the server issued for a phone.
 */
package com.dorvimex.cameraliving;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.ui.LoginActivity;
import com.dorvimex.cameraliving.ui.MainActivityAction;
import com.dorvimex.cameraliving.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 password login, J3 phone code login, J4 advert: all from LoginActivity against the backend stand-in. */
public class LoginTest extends AppTest {
    private LoginActivity login;

    /**
     * Reads from the current login activity, so openLogin must run first.
     */
    private View view(int id) {
        return login.findViewById(id);
    }

    /** Clicks, then lets ButterKnife's debouncer take the next click. */
    private void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly, without key events or the soft keyboard.
     */
    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void openLogin() {
        // Every test reaches the form through here, tapping know before anything else.
        login = open(LoginActivity.class, new Intent());
        click(R.id.know);
    }

    private void passwordLogin(String name, String password) {
        openLogin();
        type(R.id.login_username, name);
        type(R.id.login_password, password);
        click(R.id.login_action);
    }

    /** Switches to phone login and types the phone. */
    private void phone(String phone) {
        openLogin();
        click(R.id.tv_buttom_number);
        type(R.id.edit_login_phone, phone);
    }

    /** Whether a tip (AppMsg) with the text is on the login screen. */
    private boolean tipShown(String text) {
        return shows(login, text);
    }

    private void toMainScreen() throws Exception {
        // Waits up to waitFor's 10 s limit, then requires MainActivityAction with the login extra
        // set to true.
        Intent next = nextStarted(login);
        assertEquals(MainActivityAction.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("login", false));
    }

    /**
     * After a one-group login the saved user holds that group's code and this device's id, and a
     * WelcomeActivity opened afterwards starts MainActivityAction too.
     */
    @Test
    public void j2PasswordLoginOneGroupSavesUserAndOpensMainScreen() throws Exception {
        passwordLogin("zhangsan", "zs123456");
        toMainScreen();
        assertEquals("G1001", AppContext.getInstance().getUserInfo().getGroup_code());
        assertEquals(AppContext.getInstance().getDEVICEID(), AppContext.getInstance().getUserInfo().getDevice_id());
        assertEquals(MainActivityAction.class.getName(),
                nextStarted(open(WelcomeActivity.class, new Intent())).getComponent().getClassName());
    }

    @Test
    public void severalGroupsAreOfferedAndTheChoiceLogsIn() throws Exception {
        passwordLogin("lisi", "ls123456");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.layout_sheet) != null);
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.layout_sheet);
        // One option per group of this account, two here; index 1 should save G1002.
        assertEquals(2, sheet.getChildCount());
        sheet.getChildAt(1).performClick();
        toMainScreen();
        assertEquals("G1002", AppContext.getInstance().getUserInfo().getGroup_code());
    }

    /**
     * Without a group no activity starts; instead the web layer opens the authority page, carrying
     * an access token and the user name in its URL.
     */
    @Test
    public void noGroupGetsTheAuthorityPage() throws Exception {
        passwordLogin("wangwu", "ww123456");
        waitFor(() -> view(R.id.layout__web).getVisibility() == View.VISIBLE);
        String url = ((com.tencent.smtt.sdk.WebView) view(R.id.tencent_webview)).getUrl();
        assertTrue(url, url.contains("notopen-tenement?access_token=") && url.contains("user_name=wangwu"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * An empty account is refused with its hint, then a one-space password is refused too, so it
     * counts as empty.
     */
    @Test
    public void emptyAccountOrPasswordRefusedWithTip() throws Exception {
        passwordLogin("", "zs123456");
        waitFor(() -> tipShown(login.getString(R.string.hint_login_account)));
        type(R.id.login_username, "zhangsan");
        type(R.id.login_password, " ");
        click(R.id.login_action);
        waitFor(() -> tipShown(login.getString(R.string.hint_login_psd)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsBackendMessage() throws Exception {
        passwordLogin("zhangsan", "wrong");
        // The server's message is shown as a toast and matched by exact text.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j3PhoneCodeSentWithCountdownThenLogsIn() throws Exception {
        phone("13800000001");
        TextView button = (TextView) view(R.id.tv_phone_code);
        click(R.id.tv_phone_code);
        // Checked straight after the click, so the button disables on tap, before any answer.
        assertFalse(button.isEnabled());
        // Waits until the server has issued a code and the label shows a seconds countdown.
        waitFor(() -> BackendServer.smsCode("13800000001") != null && button.getText().toString().matches("获取\\(\\d+s\\)"));
        type(R.id.edit_login_phone_code, BackendServer.smsCode("13800000001"));
        click(R.id.login_action);
        toMainScreen();
        assertEquals("zhangsan", AppContext.getInstance().getUserInfo().getLogin_name());
    }

    @Test
    public void emptyPhoneRefused() throws Exception {
        phone("");
        click(R.id.tv_phone_code);
        // A tip appears and the button stays enabled, so no countdown began.
        waitFor(() -> tipShown(login.getString(R.string.button_login_phone)));
        assertTrue(view(R.id.tv_phone_code).isEnabled());
    }

    @Test
    public void refusedPhoneGivesTheButtonBack() throws Exception {
        phone("13900000009");
        TextView button = (TextView) view(R.id.tv_phone_code);
        click(R.id.tv_phone_code);
        // A phone the server refuses shows its message, then the button comes back enabled with
        // its original label.
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());
        assertEquals(login.getString(R.string.hint_code_get), button.getText().toString());
    }

    @Test
    public void wrongCodeRefused() throws Exception {
        phone("13800000002");
        click(R.id.tv_phone_code);
        waitFor(() -> BackendServer.smsCode("13800000002") != null);
        // A leading x makes the code wrong.
        type(R.id.edit_login_phone_code, "x" + BackendServer.smsCode("13800000002"));
        click(R.id.login_action);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j4AdvertShownAndOpensItsLink() throws Exception {
        openLogin();
        waitFor(() -> view(R.id.layout_ad).getVisibility() == View.VISIBLE);
        waitFor(() -> ((ImageView) view(R.id.img_ad)).getDrawable() != null); // the advert's picture is served
        assertTrue(view(R.id.btn_img_close).getWidth() > 0); // its close button can be tapped
        click(R.id.img_ad);
        // Read right after the click with no wait, so the link opens within the click itself.
        assertEquals(View.VISIBLE, view(R.id.layout__web).getVisibility());
        assertTrue(((com.tencent.smtt.sdk.WebView) view(R.id.tencent_webview)).getUrl().endsWith("/web/ad/spring.html"));
    }
}
