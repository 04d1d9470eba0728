/*
 * Creates rooms through the main screens' add dialogs and checks the results against the server.
 * Each test opens a screen, clicks a floating button to show the dialog, enters text with
 * typeInDialog and then inspects the next started activity. createsAndOpens serves both
 * MainActivityAction and the declared MainActivity: it takes the room id from the RoomActivity
 * intent and fetches the room's detail to compare its name. The failing cases check the tip shown
 * and what, if anything, was started.
 */
package com.dorvimex.cameraliving.rooms;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.AgoraMangeActivity;
import com.dorvimex.cameraliving.ui.GuideActivity;
import com.dorvimex.cameraliving.ui.LoginActivity;
import com.dorvimex.cameraliving.ui.MainActivity;
import com.dorvimex.cameraliving.ui.MainActivityAction;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.util.EntityData;

import com.github.clans.fab.FloatingActionButton;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J8: the FAB's EditDialog creates a room through HomeFragment.addRoom (AgoraRoomFragment's on the interactive tab) and opens its page. */
public class CreateRoomTest extends RoomsBase {

    @Test
    public void typedNameCreatesTheRoomAndOpensItsPage() throws Exception {
        MainActivityAction main = openMain();
        click(main, R.id.fab1);
        createsAndOpens(main);
    }

    @Test
    public void declaredMainActivityAddDialogCreatesTheRoomAndOpensItsPage() throws Exception {
        login("zhangsan", "zs123456");
        MainActivity old = open(MainActivity.class, new Intent());
        // The declared MainActivity first starts the guide; that intent is checked before the
        // dialog so the later nextStarted call sees the room page.
        assertEquals(GuideActivity.class.getName(), nextStarted(old).getComponent().getClassName());
        click(old, R.id.fab_calender);
        createsAndOpens(old);
    }

    /** Types a new name into the add dialog: the room is made and its page opened. */
    private static void createsAndOpens(Activity screen) throws Exception {
        // nanoTime makes the name unique, so the detail lookup compares against the room made in
        // this run.
        String name = "新建直播间" + System.nanoTime();
        typeInDialog(name);
        Intent page = nextStarted(screen);
        assertEquals(RoomActivity.class.getName(), page.getComponent().getClassName());
        String id = page.getStringExtra(EntityData.ROOM_ID);
        // Read back from the server by id, so the check proves the room was created under the
        // typed name.
        assertEquals(name, RetrofitHelper.getInstance().liveRoomDetail(id).toBlocking().first().getData().getRoom_info().getRoom_name());
    }

    @Test
    public void onTheInteractiveTabTheMenuButtonAddsAnInteractiveRoom() throws Exception {
        MainActivityAction main = openMain();
        click(main, R.id.nav_item_action);
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.menu_red);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // The interactive tab's add button has no id referenced here, so every other floating
            // button in menu_red (anything besides fab1-fab3) is clicked to reach it.
            if (child instanceof FloatingActionButton && child.getId() != R.id.fab1 && child.getId() != R.id.fab2 && child.getId() != R.id.fab3) {
                child.performClick();
            }
        }
        typeInDialog("互动" + System.nanoTime());
        // An interactive room opens AgoraMangeActivity instead of RoomActivity.
        assertEquals(AgoraMangeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void emptyNameIsRefusedWithItsTip() throws Exception {
        MainActivityAction main = openMain();
        click(main, R.id.fab1);
        typeInDialog("");
        waitForTip(main, R.string.add_room_hint);
        // An empty name shows the hint tip and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusedSessionShowsTheFailTipAndGoesToLogin() throws Exception {
        MainActivityAction main = openMain();
        // Replacing the session id makes the server refuse the request, which should show the
        // failure tip and then start LoginActivity.
        AppContext.getInstance().getUserInfo().setSession_id("expired");
        click(main, R.id.fab1);
        typeInDialog("会话失效的房间");
        waitForTip(main, R.string.add_room_fail);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
