/*
 * Tests editing one seat of a room in AddSeatActivity against the backend. openSeat creates a room
 * with one quickly added channel, opens the editor at position 1 and waits for the default name to
 * load. channel reads the saved ChannelDetail back for the checks. Scanning builds whatever
 * capture activity the scan button starts, puts the scanned text in its qrcode extra, and hands
 * its result back to the editor.
 */
package com.dorvimex.cameraliving.room;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.beans.ChannelDetail;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.AddSeatActivity;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: a seat (channel) of a room in AddSeatActivity. */
public class AddSeatTest extends RoomTestBase {

    /**
     * Channel id of the seat created by openSeat, set anew in each test.
     */
    private String cid;

    private AddSeatActivity openSeat() throws Exception {
        String room = newRoom("机位房间");
        cid = RetrofitHelper.getInstance().quicklyAddChannel(room).toBlocking().first().getData().getCid();
        AddSeatActivity a = open(AddSeatActivity.class, new Intent().putExtra("cid", cid).putExtra(EntityData.ROOM_ID, room)
                .putExtra(EntityData.ROOM_TITLE, "机位房间").putExtra("position", 1));
        EditText name = (EditText) a.findViewById(R.id.tv_seate_name);
        // Position 1 gives the default name 机位1; waiting for it makes sure the channel detail has
        // loaded before the test edits anything.
        waitFor(() -> name.getText().toString().equals("机位1"));
        return a;
    }

    private static ChannelDetail channel(String cid) {
        return RetrofitHelper.getInstance().channelDetail(cid).toBlocking().first().getData();
    }

    /** Scans through the CaptureActivity stand-in, started with the given text (null: nothing scanned). */
    private static void scan(Activity a, String text) throws Exception {
        click(a.findViewById(R.id.layout_scan));
        Intent started = nextStarted(a);
        if (text != null) {
            started.putExtra("qrcode", text);
        }
        // The class is taken from the started intent's component, so the activity the scan button
        // targets is the one that answers.
        Activity capture = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        // The capture screen's result code and intent are delivered to the editor as if that
        // screen had returned.
        shadowOf(a).receiveResult(started, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void editsSeatAsEncoderWithScannedAddress() throws Exception {
        AddSeatActivity a = openSeat();
        ((EditText) a.findViewById(R.id.tv_seate_name)).setText("主机位");
        click(a.findViewById(R.id.layout_type_Official));
        scan(a, "192.168.1.20");
        assertEquals("192.168.1.20", ((EditText) a.findViewById(R.id.edit_ip_address)).getText().toString());
        click(a.findViewById(R.id.btn_save));
        waitFor(a::isFinishing);
        ChannelDetail saved = channel(cid);
        assertEquals("主机位", saved.getChannel_no());
        // Choosing the encoder type saves device type 2, with the scanned address stored as the
        // device note.
        assertEquals(2, saved.getDevice_type());
        assertEquals("192.168.1.20", saved.getDevice_note());
    }

    @Test
    public void phoneSeatTakesOneOfTheRoomsPeople() throws Exception {
        AddSeatActivity a = openSeat();
        click(a.findViewById(R.id.layout_type_phone));
        click(a.findViewById(R.id.btn_save));
        // Saving a phone seat before any person is picked is refused with a tip.
        assertEquals("请输入正确的手机号", tip(a));
        RecyclerView people = (RecyclerView) a.findViewById(R.id.recyclerView);
        waitFor(() -> people.getAdapter().getItemCount() > 0);
        click(item(people, 0));
        click(a.findViewById(R.id.btn_save));
        waitFor(a::isFinishing);
        assertEquals("zhangsan", channel(cid).getDevice_user().getLogin_name());
    }

    @Test
    public void refusesMissingTypeAndTellsScanCancelAndFailure() throws Exception {
        AddSeatActivity a = openSeat();
        click(a.findViewById(R.id.btn_save));
        assertEquals("请选择设备类型", tip(a));
        // A null text leaves the qrcode extra out and an empty text puts in an empty one; the two
        // cases give different tips.
        scan(a, null);
        waitFor(() -> "已取消扫描".equals(tip(a)));
        scan(a, "");
        waitFor(() -> "扫描失败".equals(tip(a)));
    }

    @Test
    public void showsQrCodeAndDeletes() throws Exception {
        AddSeatActivity a = openSeat();
        click(a.findViewById(R.id.img_qrcode));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        click(a.findViewById(R.id.base_top_right_ripple));
        ManageLivingTest.clickDialogOk(null);
        waitFor(a::isFinishing);
        // After deletion, the channel lookup no longer answers with code 200.
        assertTrue(RetrofitHelper.getInstance().channelDetail(cid).toBlocking().first().getCode() != 200);
    }
}
