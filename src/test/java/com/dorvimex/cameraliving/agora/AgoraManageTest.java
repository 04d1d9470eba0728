/*
 * Drives the interactive room's management screen against the test backend. Each test logs in as
 * zhangsan, creates a room through the app's own Retrofit call and opens AgoraMangeActivity with
 * the room id in the "item" extra. It then clicks views and dialogs and checks the result twice:
 * on screen, and by reading the room's detail again from the backend. Screens the management
 * screen starts for a result are opened by hand with the intent it started. Their results are then
 * handed back through Robolectric's shadow of the management activity.
 */
package com.dorvimex.cameraliving.agora;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.beans.InteractiveLiveDetail;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.AgoraMangeActivity;
import com.dorvimex.cameraliving.ui.AgoraMangeAnchorActivity;
import com.dorvimex.cameraliving.ui.AgoraMangeGuestActivity;
import com.dorvimex.cameraliving.ui.ImageCropActivity;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: an interactive room's management: detail, title, picture, anchor, guests, delete. */
public class AgoraManageTest extends AgoraTestBase {
    /**
     * Id of the room under test, set before detail() reads it.
     */
    private String id;
    /**
     * The open management screen that the helpers and tests click on.
     */
    private AgoraMangeActivity manage;

    /** A new room of zhangsan's group opened as the room list opens it, its detail loaded. */
    private void openManage(String name) throws Exception {
        login("zhangsan", "zs123456");
        id = newLive(name);
        manage = open(AgoraMangeActivity.class, new Intent().putExtra("item", id));
        // The detail loads asynchronously, so later steps only run once the title shows the room's
        // name.
        waitFor(() -> name.equals(text(manage, R.id.tv_title)));
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private InteractiveLiveDetail detail() {
        // Blocking call that returns the backend's current state of the room, independent of what
        // the screen shows.
        return RetrofitHelper.getInstance().interactiveLiveDetail(id).toBlocking().first().getData();
    }

    /** The activity the management screen starts for a result, opened with its intent. */
    private <A extends Activity> A openStarted(Class<A> type) throws Exception {
        // The next activity the screen started is checked to be of the expected class. It is then
        // opened with that same intent, so its extras arrive as the app sent them.
        Intent next = nextStarted(manage);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    @Test
    public void detailTitlePictureAndDelete() throws Exception {
        openManage("管理一号");
        // The room's creator, zhangsan, is shown by display name as anchor.
        assertEquals("张三", text(manage, R.id.tv_anchor));

        manage.findViewById(R.id.layout_title).performClick();
        // The title dialog is taken as the latest dialog shown after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("管理新名");
        dialog.findViewById(R.id.dialog_ok).performClick();
        // The edit is asynchronous, so the success tip is awaited before the title is read.
        waitForTip(manage, R.string.edit_living_title_success);
        assertEquals("管理新名", text(manage, R.id.tv_title));
        assertEquals("管理新名", detail().getLive_info().getLive_name());

        manage.findViewById(R.id.img_room).performClick();
        click(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent pick = shadowOf(manage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the gallery pick with an image Uri makes the screen go on to start the crop
        // activity.
        shadowOf(manage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(manage).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        // A small file in the cache dir is returned as the crop result's "path" extra; the screen
        // then uploads it.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(manage).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
        waitForTip(manage, R.string.edit_living_pic_success);
        String url = detail().getLive_info().getLive_pic();
        // The part of the stored URL from "/files/" on is the key under which the backend keeps
        // uploaded files.
        assertTrue(BackendServer.files().containsKey(url.substring(url.indexOf("/files/"))));

        // The top-right button asks for confirmation before deleting; OK confirms.
        manage.findViewById(R.id.base_top_right_ripple).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitForTip(manage, R.string.delete_room_success);
        assertTrue(manage.isFinishing());
        // After deletion the detail call answers with code 400.
        assertEquals(400, RetrofitHelper.getInstance().interactiveLiveDetail(id).toBlocking().first().getCode());
    }

    @Test
    public void anchorSetSavedAndShownBack() throws Exception {
        openManage("主播间");
        manage.findViewById(R.id.btn_anchor_add).performClick();
        AgoraMangeAnchorActivity anchor = openStarted(AgoraMangeAnchorActivity.class);
        // At least two member rows must exist before row 1 (lisi) can be tapped; part 0 clicks the
        // whole row.
        waitFor(() -> ((RecyclerView) anchor.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 2);
        tap((RecyclerView) anchor.findViewById(R.id.recyclerView), 1, 0); // lisi
        anchor.findViewById(R.id.btn_save).performClick();
        waitFor(anchor::isFinishing);
        assertEquals("lisi", detail().getHost_info().getLogin_name());
        // The anchor screen's result code and intent are delivered to the management screen as the
        // system would, which updates the anchor name.
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent,
                shadowOf(anchor).getResultCode(), shadowOf(anchor).getResultIntent());
        assertEquals("李四", text(manage, R.id.tv_anchor));
    }

    @Test
    public void guestsChosenSavedAndShownBack() throws Exception {
        openManage("嘉宾间");
        manage.findViewById(R.id.btn_guest_add).performClick();
        AgoraMangeGuestActivity guests = openStarted(AgoraMangeGuestActivity.class);
        waitFor(() -> ((RecyclerView) guests.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 2);
        tap((RecyclerView) guests.findViewById(R.id.recyclerView), 1, 0); // lisi
        guests.findViewById(R.id.btn_save).performClick();
        waitFor(guests::isFinishing);
        assertEquals("lisi", detail().getGuest_info().get(0).getLogin_name());
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent,
                shadowOf(guests).getResultCode(), null);
        RecyclerView people = (RecyclerView) manage.findViewById(R.id.recyclerView_people);
        waitFor(() -> people.getAdapter().getItemCount() == 1);
    }

    @Test
    public void noGuestChosenRefused() throws Exception {
        openManage("无嘉宾");
        manage.findViewById(R.id.btn_guest_add).performClick();
        AgoraMangeGuestActivity guests = openStarted(AgoraMangeGuestActivity.class);
        waitFor(() -> ((RecyclerView) guests.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 2);
        // Saving with no guest tapped gives the hint, and the guest screen stays open.
        guests.findViewById(R.id.btn_save).performClick();
        waitForTip(guests, R.string.agora_guest_hint);
        assertFalse(guests.isFinishing());
    }

    @Test
    public void detailWithoutLiveInfoShowsHostAndGuests() throws Exception {
        login("zhangsan", "zs123456");
        id = newLive("无房间信息");
        // The backend is made to answer this room's detail without its live info. The screen must
        // still fill in the host and the people list.
        BackendServer.withoutInfo(id);
        manage = open(AgoraMangeActivity.class, new Intent().putExtra("item", id));
        RecyclerView people = (RecyclerView) manage.findViewById(R.id.recyclerView_people);
        waitFor(() -> people.getAdapter() != null);
        assertEquals("张三", text(manage, R.id.tv_anchor));
    }

    @Test
    public void hostAndGuestListsThatFailToLoadStopRefreshingWithTip() throws Exception {
        openManage("列表失败");
        // The room is deleted behind the open screen, so the anchor and guest lists then load for
        // a room that no longer exists.
        RetrofitHelper.getInstance().interactiveLiveDelete(id).toBlocking().first();
        manage.findViewById(R.id.btn_anchor_add).performClick();
        failsToLoad(openStarted(AgoraMangeAnchorActivity.class));
        manage.findViewById(R.id.btn_guest_add).performClick();
        failsToLoad(openStarted(AgoraMangeGuestActivity.class));
    }

    private static void failsToLoad(Activity list) throws Exception {
        waitForTip(list, R.string.data_fail);
        // A failed load must also stop the pull-to-refresh spinner, not just show the tip.
        assertFalse(((RecyclerRefreshLayout) list.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void titleRefusedByBackendGivesItsTip() throws Exception {
        openManage("将被删");
        // Deleting the room first makes the backend refuse the title edit; the shown title must
        // stay unchanged.
        RetrofitHelper.getInstance().interactiveLiveDelete(id).toBlocking().first();
        manage.findViewById(R.id.layout_title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("改不了");
        dialog.findViewById(R.id.dialog_ok).performClick();
        waitForTip(manage, R.string.edit_living_title_fail);
        assertEquals("将被删", text(manage, R.id.tv_title));
    }
}
