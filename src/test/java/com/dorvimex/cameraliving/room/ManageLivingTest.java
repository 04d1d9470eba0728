/*
 * Tests managing a room against the backend, from ManageLivingActivity and from the room page
 * hosting ManageLivingFragment. Each step clicks a control, answers any dialog or popup, and waits
 * for the tip the screen shows. It then reads the room back with detail to confirm the backend
 * changed. clickDialogOk and pickPicture are static helpers shared within the package, and
 * AddSeatTest uses clickDialogOk for its delete confirmation.
 */
package com.dorvimex.cameraliving.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.beans.RoomDetail;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.ManageLivingActivity;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: manage a room from ManageLivingActivity (and the RoomActivity page ManageLivingFragment). */
public class ManageLivingTest extends RoomTestBase {

    /**
     * Reads the room's current detail from the backend, blocking until it arrives.
     */
    static RoomDetail detail(String room) {
        return RetrofitHelper.getInstance().liveRoomDetail(room).toBlocking().first().getData();
    }

    /**
     * Answers the latest dialog with OK. A non-null content is typed into its edit field first;
     * null leaves the field untouched, for confirmations without one.
     */
    static void clickDialogOk(String content) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (content != null) {
            ((EditText) d.findViewById(R.id.dialog_edit)).setText(content);
        }
        d.findViewById(R.id.dialog_ok).performClick();
    }

    /** Picks a picture through the sheet the click opens: the gallery and the crop screen answer with a file. */
    static void pickPicture(Activity a, View clicked) throws Exception {
        clicked.performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_sheet)).getChildAt(1).performClick();
        Intent gallery = nextStarted(a);
        // The gallery answers with a content URI, after which the screen starts a crop step. Its
        // result carries the path of a small temp file as the picked picture.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = nextStarted(a);
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
    }

    @Test
    public void activityManagesRoom() throws Exception {
        String room = newRoom("管理直播间");
        ManageLivingActivity a = open(ManageLivingActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room));
        TextView title = (TextView) a.findViewById(R.id.tv_title);
        waitFor(() -> "管理直播间".equals(title.getText().toString()));

        a.findViewById(R.id.layout_title).performClick();
        clickDialogOk("新的标题");
        waitFor(() -> "修改标题成功".equals(tip(a)));
        assertEquals("新的标题", detail(room).getRoom_info().getRoom_name());

        a.findViewById(R.id.layout_top).performClick();
        // The time popup's first child holds the confirm view at index 0 and a DatePicker at index
        // 1.
        ViewGroup time = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        ((DatePicker) time.getChildAt(1)).updateDate(2030, 0, 2);
        time.getChildAt(0).performClick();
        waitFor(() -> "修改开播时间成功".equals(tip(a)));
        // The saved start time, parsed as a number, must exceed the bound once the picker has
        // moved to 2030.
        assertTrue(Long.parseLong(detail(room).getRoom_info().getPlan_start_time()) > 1893456000L);

        pickPicture(a, a.findViewById(R.id.img_living));
        waitFor(() -> "修改图片成功".equals(tip(a)));
        // The stored picture URL must contain /files/, the path uploaded pictures get.
        assertTrue(detail(room).getRoom_info().getRoom_pic().contains("/files/"));

        a.findViewById(R.id.togglebtn_pv).performClick();
        waitFor(() -> "已开启观看人数显示".equals(tip(a)));
        assertEquals(1, detail(room).getRoom_info().getIs_switch());

        RecyclerView seats = (RecyclerView) a.findViewById(R.id.recyclerView);
        a.findViewById(R.id.btn_add).performClick();
        waitFor(() -> seats.getAdapter().getItemCount() == 1);
        item(seats, 0).findViewById(R.id.tv_delete).performClick();
        clickDialogOk(null);
        waitFor(() -> seats.getAdapter().getItemCount() == 0);
        assertEquals(0, detail(room).getChannel_info().size());
    }

    @Test
    public void roomPageSetsVideoPictureAndWechatCode() throws Exception {
        String room = newRoom("房间页");
        RoomActivity a = open(RoomActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room));
        // roomDetail on RoomActivity is set once the room's detail has loaded.
        waitFor(() -> a.roomDetail != null);

        pickPicture(a, a.findViewById(R.id.image_video));
        waitFor(() -> "修改图片成功".equals(tip(a)));
        assertTrue(detail(room).getRoom_info().getVideo_pic().contains("/files/"));

        pickPicture(a, a.findViewById(R.id.image_code));
        waitFor(() -> "图片上传成功".equals(tip(a)));
        a.findViewById(R.id.togglebtn_code).performClick();
        // The WeChat code takes two steps: uploading the picture, then turning on its switch,
        // which sets status 1.
        waitFor(() -> detail(room).getRoom_info().getWechat_info().getStatus() == 1);
        assertTrue(detail(room).getRoom_info().getWechat_info().getWechat_code_pic().contains("/files/"));

        View pv = a.findViewById(R.id.togglebtn_pv);
        pv.performClick();
        waitFor(() -> "已开启观看人数显示".equals(tip(a)));
        // Switching the viewer count on and then off again must end with is_switch 0.
        pv.performClick();
        waitFor(() -> "修改观看人数成功".equals(tip(a)));
        assertEquals(0, detail(room).getRoom_info().getIs_switch());
    }

    @Test
    public void roomPageTakesDetailWithoutRoomInfo() throws Exception {
        String room = newRoom("无房间信息");
        // The backend answers this room's detail without room info; the page must still load and
        // show no tip at all.
        BackendServer.withoutInfo(room);
        RoomActivity a = open(RoomActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room));
        waitFor(() -> a.roomDetail != null);
        ShadowLooper.idleMainLooper();
        assertNull(tip(a));
    }

    @Test
    public void emptyTitleRefusedAndUnknownRoomFails() throws Exception {
        // An unknown room id makes the load fail with a tip, and a title of only a space is still
        // refused.
        ManageLivingActivity a = open(ManageLivingActivity.class, new Intent().putExtra(EntityData.ROOM_ID, "no-room"));
        waitFor(() -> "数据加载失败".equals(tip(a)));
        a.findViewById(R.id.layout_title).performClick();
        clickDialogOk(" ");
        waitFor(() -> "请输入直播标题".equals(tip(a)));
    }

    @Test
    public void switchOffInLiveRoomAsksFirst() throws Exception {
        String room = newRoom("直播中");
        // With the count shown and the room live, switching it off first asks for confirmation
        // through an EditDialog.
        RetrofitHelper.getInstance().setRoomInfo(room, "is_switch", "1").toBlocking().first();
        RetrofitHelper.getInstance().beginLive(room).toBlocking().first();
        ManageLivingActivity a = open(ManageLivingActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room));
        waitFor(() -> "直播中".equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString()));
        a.findViewById(R.id.togglebtn_pv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EditDialog);
        assertEquals("修改观看人数", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        clickDialogOk(null);
        // OK in that dialog turns the switch off on the backend.
        waitFor(() -> detail(room).getRoom_info().getIs_switch() == 0);
    }
}
