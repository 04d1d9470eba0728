/*
 * Robolectric tests for the user center against the backend. Each test first sets up a session
 * with loginToGroup. openLoaded() then waits until the group name shows, which proves the screen's
 * load finished. confirm() answers whichever edit dialog a click opened. Tests that rename
 * something on the backend put the old value back at the end, because the backend keeps the change
 * and the first assertions expect the original names. The picture test hands results between
 * screens by hand: pick, crop, then upload, in that order.
 */
package com.dorvimex.cameraliving.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.beans.GroupInfo;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.UserInfoPresenter;
import com.dorvimex.cameraliving.ui.AboutActivity;
import com.dorvimex.cameraliving.ui.DetailsActivity;
import com.dorvimex.cameraliving.ui.FeedbackActivity;
import com.dorvimex.cameraliving.ui.HelpActivity;
import com.dorvimex.cameraliving.ui.ImageCropActivity;
import com.dorvimex.cameraliving.ui.LoginActivity;
import com.dorvimex.cameraliving.ui.MyMediaActivity;
import com.dorvimex.cameraliving.ui.UserInfoActivity;
import com.dorvimex.cameraliving.util.Shares;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: the user center shows the account, renames it and its group, changes the picture, switches group, logs out. */
public class UserInfoTest extends UserCenterBase {

    /**
     * Polls the group-name text until it equals groupName, so the caller gets a screen whose user
     * info has arrived.
     */
    private UserInfoActivity openLoaded(String groupName) throws Exception {
        UserInfoActivity a = open(UserInfoActivity.class, new Intent());
        TextView company = (TextView) a.findViewById(R.id.tv_company_name);
        waitFor(() -> company.getText().toString().equals(groupName));
        return a;
    }

    /** Types into the EditDialog that a click opened and confirms it. */
    private static void confirm(String text) {
        // The latest dialog is the one the previous click opened. A null text leaves the edit
        // field untouched, which the logout test uses to confirm without typing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(text);
        }
        click(dialog.findViewById(R.id.dialog_ok));
    }

    @Test
    public void showsAccountAndChangesNickname() throws Exception {
        loginToGroup("lisi", "ls123456", 0);
        UserInfoActivity a = openLoaded("晨光传媒");
        TextView name = (TextView) a.findViewById(R.id.tv_username);
        assertEquals("李四", name.getText().toString());
        click(a.findViewById(R.id.layout_username));
        confirm("李老四");
        // Waits on the app's stored user info, which changes only after the backend has accepted
        // the new name.
        waitFor(() -> "李老四".equals(AppContext.getInstance().getUserInfo().getUser_name()));
        assertEquals("李老四", name.getText().toString());
        // Asks the backend directly, so the check shows the name was stored on the server and not
        // only on screen.
        assertEquals("李老四", RetrofitHelper.getInstance().getUserInfo().toBlocking().first().getData().getUser_name());
        // Puts the name back on the backend so the first assertion of this test holds again.
        RetrofitHelper.getInstance().setUserInfo("user_name", "李四").toBlocking().first();
    }

    @Test
    public void picturePickedCroppedUploadedAndShown() throws Exception {
        loginToGroup("zhangsan", "zs123456", 0);
        UserInfoActivity a = openLoaded("晨光传媒");
        click(a.findViewById(R.id.account_manager_header));
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.layout_sheet);
        // Child 1 of the sheet is the entry that starts an ACTION_PICK, as the next assertion
        // checks.
        click(sheet.getChildAt(1));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 64x48 PNG in the cache directory serves as the picked image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the pick result with the file's Uri; the screen answers by starting the crop
        // screen for a result.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent toCrop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), toCrop.getComponent().getClassName());

        ImageCropActivity crop = open(ImageCropActivity.class, toCrop);
        click(crop.findViewById(R.id.buttonDone));
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Feeds the crop screen's own result intent back, which is what starts the upload.
        shadowOf(a).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // The backend stores uploads under /files/<uploadType>/, so this path shows the avatar
        // upload went through.
        waitFor(() -> AppContext.getInstance().getUserInfo().getUser_pic().contains("/files/user_avatar/"));
        String url = AppContext.getInstance().getUserInfo().getUser_pic();
        // Cuts the URL down to its key: base + "/files/user_avatar/1001_x.png" becomes
        // "/files/user_avatar/1001_x.png", the key under which the backend keeps the bytes.
        assertTrue(BackendServer.files().containsKey(url.substring(url.indexOf("/files/"))));
        ImageView header = (ImageView) a.findViewById(R.id.account_manager_header);
        assertTrue(header.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void renamesGroupAndRefusesEmptyName() throws Exception {
        loginToGroup("lisi", "ls123456", 1);
        UserInfoActivity a = openLoaded("远山影视");
        TextView company = (TextView) a.findViewById(R.id.tv_company_name);
        click(a.findViewById(R.id.layout_company));
        // The backend refuses an empty name with an error, so the screen must show save_fail and
        // keep the old name.
        confirm("");
        waitForTip(a, R.string.save_fail);
        assertEquals("远山影视", company.getText().toString());

        click(a.findViewById(R.id.layout_company));
        confirm("远山影业");
        waitFor(() -> company.getText().toString().equals("远山影业"));
        assertEquals("远山影业", AppContext.getInstance().getUserInfo().getGroup_name());
        // Restores the group name on the backend for later runs of openLoaded("远山影视").
        RetrofitHelper.getInstance().updateGroupName("远山影视").toBlocking().first();
    }

    /** No view of the screen calls saveOnlineUser (first commit): the presenter is joined to the screen as initInject does. */
    @Test
    public void switchesToAnotherGroup() throws Exception {
        loginToGroup("lisi", "ls123456", 0);
        UserInfoActivity a = openLoaded("晨光传媒");
        // Entry 1 of the account's group list is the group to switch to.
        GroupInfo other = RetrofitHelper.getInstance().getUserGroupInfo().toBlocking().first().getData().getGroup_info().get(1);
        UserInfoPresenter presenter = new UserInfoPresenter(RetrofitHelper.getInstance());
        presenter.attachView(a);
        presenter.saveOnlineUser("lisi", other, AppContext.getInstance().getUserInfo().getSession_id());
        TextView company = (TextView) a.findViewById(R.id.tv_company_name);
        waitFor(() -> company.getText().toString().equals("远山影视"));
        // After the switch, the stored user info must carry the new group's code and its role id
        // as a string.
        assertEquals("G1002", AppContext.getInstance().getUserInfo().getGroup_code());
        assertEquals("1", AppContext.getInstance().getUserInfo().getUser_role());
    }

    @Test
    public void refusedSessionShowsLoadFailure() throws Exception {
        loginToGroup("zhangsan", "zs123456", 0);
        // Only the local copy of the session id changes, so the backend rejects the screen's load
        // and data_fail must show.
        AppContext.getInstance().getUserInfo().setSession_id("no-such-session");
        UserInfoActivity a = open(UserInfoActivity.class, new Intent());
        waitForTip(a, R.string.data_fail);
    }

    @Test
    public void passwordPageOpensInTheWebView() throws Exception {
        loginToGroup("zhangsan", "zs123456", 0);
        UserInfoActivity a = openLoaded("晨光传媒");
        assertTrue(a.findViewById(R.id.layout_up_pwd).getHeight() > 0); // a labelled row that can be tapped
        click(a.findViewById(R.id.layout_up_pwd));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout__web).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_save).getVisibility());
        com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) a.findViewById(R.id.tencent_webview);
        // The password page opens inside the screen's own WebView at HttpUtils.MODIFY_PWD, not as
        // a new screen.
        assertEquals(com.dorvimex.cameraliving.model.http.HttpUtils.MODIFY_PWD, web.getUrl());
    }

    @Test
    public void logoutGoesToLoginWithoutSession() throws Exception {
        loginToGroup("zhangsan", "zs123456", 0);
        UserInfoActivity a = openLoaded("晨光传媒");
        // On this screen btn_save is the logout button; its dialog is confirmed without typing.
        click(a.findViewById(R.id.btn_save));
        confirm(null);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertNull(AppContext.getInstance().getUserInfo().getSession_id());
        // The default "x" does not come back, so the user_info preference still exists but is
        // empty.
        assertEquals("", new Shares(a).getShardString("user_info", "x"));
        assertTrue(new Shares(a).getShardBoolean("logout", false));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        loginToGroup("lisi", "ls123456", 0);
        UserInfoActivity a = openLoaded("晨光传媒");
        // ids and targets are parallel arrays: entry i's click must start targets[i], so both
        // arrays change together.
        int[] ids = {R.id.layout_about, R.id.layout_help, R.id.layout_package, R.id.base_top_right_ripple, R.id.layout_media};
        Class<?>[] targets = {AboutActivity.class, HelpActivity.class, DetailsActivity.class, FeedbackActivity.class, MyMediaActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // The intent is taken right after each click, so each check sees only that entry's
            // start.
            click(a.findViewById(ids[i]));
            assertEquals(targets[i].getName(), nextStarted(a).getComponent().getClassName());
        }
    }
}
