/*
 * Exercises the interactive rooms tab of the main screen: creating a room through the floating
 * menu, refusing a blank name, loading a second page, and tapping a room that is not live. openTab
 * from the base class logs in, creates a room and opens the tab; list() reads the tab's adapter,
 * whose first row is the newest room.
 */
package com.dorvimex.cameraliving.agora;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.ui.AgoraMangeActivity;
import com.dorvimex.cameraliving.ui.MainActivityAction;
import com.github.clans.fab.FloatingActionButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J25: the interactive rooms tab of the main screen lists the group's rooms and creates one with a typed name. */
public class AgoraRoomListTest extends AgoraTestBase {
    /** The menu button of the main screen (on the interactive tab it asks for the new room's name), the name typed, OK. */
    private void typeNewRoom(String name) {
        // Every floating button in the menu without an id is clicked; the new-room action is such
        // a button.
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.menu_red);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID) {
                menu.getChildAt(i).performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(name);
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void createsTypedRoomAndListsIt() throws Exception {
        openTab(false);
        typeNewRoom("互动一号");
        Intent next = nextStarted(main);
        assertEquals(AgoraMangeActivity.class.getName(), next.getComponent().getClassName());
        waitForTip(main, R.string.add_room_success);
        String id = next.getStringExtra("item");
        // Pausing and resuming stands for coming back from the management screen, when the list is
        // refreshed with the new room first.
        controller.pause().resume(); // back from the management screen: the list is refreshed
        waitFor(() -> list().getCount() > 0 && id.equals(list().getItem(0).getLive_info().getLive_id()));
        assertEquals("互动一号", list().getItem(0).getLive_info().getLive_name());
    }

    @Test
    public void emptyNameRefused() throws Exception {
        openTab(false);
        // A name of spaces only counts as empty, so it gives the hint and no screen is started.
        typeNewRoom("  ");
        waitForTip(main, R.string.add_room_hint);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nextPageLoadedWhenScrolledToTheEnd() throws Exception {
        login("zhangsan", "zs123456");
        // Twenty-one rooms plus the one openTab creates make at least 22, more than one page of
        // 20.
        for (int i = 0; i < 21; i++) {
            newLive("分页" + i);
        }
        openTab(false);
        int total = Integer.parseInt(com.dorvimex.cameraliving.model.http.RetrofitHelper.getInstance()
                .InteractiveLiveList(1).toBlocking().first().getData().getTotal());
        assertEquals(20, list().getCount());
        RecyclerView recycler = fragment.mRecyclerView;
        // Scrolls repeatedly until the second page arrives. With 22 rooms the count becomes
        // min(22, 40) = 22.
        waitFor(() -> {
            recycler.scrollBy(0, 10000);
            return list().getCount() > 20;
        });
        assertEquals(Math.min(total, 40), list().getCount());
    }

    @Test
    public void roomNotLiveGivesItsTip() throws Exception {
        openTab(false);
        // openTab(false) leaves the room not live, so tapping it gives a tip and starts nothing.
        tap(fragment.mRecyclerView, 0, R.id.layout_living);
        waitForTip(main, R.string.agora_room_hint);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
