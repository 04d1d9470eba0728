/*
 * Tests choosing who may watch a room. Changes are made in LivingPeopleActivity and checked both
 * on the backend, through chosen, and on the manage screens that list viewers. roomForOne prepares
 * a room limited to its first member by saving that one selected item directly through
 * RetrofitHelper. The seat-add check runs twice, once on ManageLivingActivity and once on the
 * ManageLivingFragment inside RoomActivity. Both times it shows that adding a seat reloads the
 * room without duplicating the viewer row.
 */
package com.dorvimex.cameraliving.room;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.ManageLivingPeopleAdapter;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.LivingPeopleActivity;
import com.dorvimex.cameraliving.ui.ManageLivingActivity;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.ui.fragment.ManageLivingFragment;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J12: who may watch a room, chosen in LivingPeopleActivity (opened from the manage screen). */
public class LivingPeopleTest extends RoomTestBase {

    /**
     * Login names of the room's people whose selected flag is 1; backToEveryone expects this list
     * to be empty after switching back to everyone.
     */
    private static List<String> chosen(String room) {
        List<String> names = new ArrayList<>();
        for (LivingPeopleItem item : RetrofitHelper.getInstance().getLivePeopleByRoom(room).toBlocking().first().getData().getList()) {
            if (item.getSelected() == 1) {
                names.add(item.getLogin_name());
            }
        }
        return names;
    }

    @Test
    public void choosesOneViewerAndManageScreenShowsIt() throws Exception {
        String room = newRoom("观看人员");
        ManageLivingActivity m = open(ManageLivingActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room));
        RecyclerView shown = (RecyclerView) m.findViewById(R.id.recyclerView_people);
        // A new room's manage screen lists one viewer before anything has been chosen.
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
        click(m.findViewById(R.id.layout_people));
        LivingPeopleActivity a = open(LivingPeopleActivity.class, nextStarted(m));
        RecyclerView people = (RecyclerView) a.findViewById(R.id.recyclerView);
        waitFor(() -> people.getAdapter().getItemCount() > 0);

        // Toggling the all switch and saving with no person picked is refused with a tip.
        click(a.findViewById(R.id.togglebtn_all));
        click(a.findViewById(R.id.btn_save));
        waitFor(() -> "请至少选择一位观看人员".equals(tip(a)));

        click(item(people, 0));
        click(a.findViewById(R.id.btn_save));
        waitFor(a::isFinishing);
        List<String> saved = chosen(room);
        assertEquals(1, saved.size());
        // The single saved viewer must be the one the manage screen now shows first.
        assertEquals(saved.get(0), ((ManageLivingPeopleAdapter) shown.getAdapter()).getItem(0).getLogin_name());
    }

    /** A new room that only its first member may watch; its id. */
    private static String roomForOne(String name) {
        String room = newRoom(name);
        LivingPeopleItem one = RetrofitHelper.getInstance().getLivePeopleByRoom(room).toBlocking().first().getData().getList().get(0);
        one.setSelected(1);
        RetrofitHelper.getInstance().setLivePeopleByRoom(room, "1", java.util.Collections.singletonList(one)).toBlocking().first();
        return room;
    }

    @Test
    public void viewerShownOnceWhenSeatAddReloadsTheRoom() throws Exception {
        String room = roomForOne("一位观看人员");
        seatAddedViewerShownOnce(open(ManageLivingActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room)).getWindow().getDecorView());
        Fragment manage = null;
        for (Fragment f : open(RoomActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room)).getSupportFragmentManager().getFragments()) {
            // Keeps the last ManageLivingFragment among the page's fragments; if there is none,
            // manage stays null and getView below throws.
            manage = f instanceof ManageLivingFragment ? f : manage;
        }
        seatAddedViewerShownOnce(manage.getView());
    }

    private static void seatAddedViewerShownOnce(View screen) throws Exception {
        RecyclerView shown = (RecyclerView) screen.findViewById(R.id.recyclerView_people);
        RecyclerView seats = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
        // Expected seat count after one add is the current count plus one, e.g. 0 seats becomes 1.
        int added = seats.getAdapter().getItemCount() + 1;
        click(screen.findViewById(R.id.btn_add));
        waitFor(() -> seats.getAdapter().getItemCount() == added);
        // The viewer list must still have exactly one row after the reload the seat add causes.
        assertEquals(1, shown.getAdapter().getItemCount());
    }

    @Test
    public void backToEveryone() throws Exception {
        String room = roomForOne("所有人可看");
        // Opened with all=1 for a room limited to one viewer; toggling all and saving must leave
        // no one selected.
        LivingPeopleActivity a = open(LivingPeopleActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room).putExtra("all", 1));
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        click(a.findViewById(R.id.togglebtn_all));
        click(a.findViewById(R.id.btn_save));
        waitFor(a::isFinishing);
        assertEquals(0, chosen(room).size());
    }
}
