/*
 * Drives the room screen under Robolectric against the test backend. Each test logs in and creates
 * a fresh room whose name carries System.nanoTime(), so repeated runs never reuse a room. It then
 * opens RoomActivity with the room's id and the Room itself as extras. The first test presses the
 * push button and expects PushActivity carrying a prepared task for that room. The second deletes
 * the room through a hand-attached presenter, then repeats the delete on a second page to reach
 * the failure tip.
 */
package com.dorvimex.cameraliving.rooms;

import android.content.Intent;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.RoomPresenter;
import com.dorvimex.cameraliving.ui.PushActivity;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the room page prepares the push task and goes on to PushActivity; deleting the room. */
public class RoomPageTest extends RoomsBase {

    private static RoomActivity openRoom(Room room) {
        Intent intent = new Intent();
        intent.putExtra(EntityData.ROOM_ID, room.getRoom_id());
        intent.putExtra(EntityData.Room_state, room);
        return open(RoomActivity.class, intent);
    }

    @Test
    public void pushButtonPreparesTheTaskAndOpensPush() throws Exception {
        login("zhangsan", "zs123456");
        Room room = newRoom("房间页" + System.nanoTime());
        RoomActivity page = openRoom(room);
        idle();
        // Each getNextStartedActivity call removes one queued intent, so this empty loop drains
        // whatever was started while idling; without it nextStarted below could return one of
        // those instead of the push screen.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // what the room's tabs start on their own is not this job's
        }
        click(page, R.id.image_push);
        Intent push = nextStarted(page);
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        PrepareTask task = push.getParcelableExtra(EntityData.PREPARETASK);
        // The task's room id is joined onto a string so it can be compared with the Room's string
        // id.
        assertEquals(room.getRoom_id(), "" + task.getRoom_id());
    }

    /** Nothing on the page calls RoomPresenter.deleteLivingHouse; it is run as RoomContract joins it to the page. */
    @Test
    public void deleteSucceedsAndLeavesThenFailsForAGoneRoom() throws Exception {
        login("zhangsan", "zs123456");
        Room room = newRoom("待删除" + System.nanoTime());
        RoomActivity page = openRoom(room);
        RoomPresenter presenter = new RoomPresenter(RetrofitHelper.getInstance());
        presenter.attachView(page);
        presenter.deleteLivingHouse();
        // Success shows on the page itself: the success tip appears and the page is finishing.
        waitForTip(page, R.string.delete_room_success);
        assertTrue(page.isFinishing());

        // The same Room is reopened after it was deleted, and a new presenter must be attached to
        // the new page; the backend now refuses, so the fail tip shows and the page stays open.
        RoomActivity again = openRoom(room);
        presenter = new RoomPresenter(RetrofitHelper.getInstance());
        presenter.attachView(again);
        presenter.deleteLivingHouse();
        waitForTip(again, R.string.delete_room_fail);
        assertFalse(again.isFinishing());
    }
}
