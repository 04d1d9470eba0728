/*
 * Runs the director console checks against the console hosted as the second tab of RoomActivity,
 * not as its own activity. Each test opens the room page with currentItem 1 through roomPage,
 * which waits until exactly two seats are listed. The tests then check three things: that the
 * switch-signal service is started for that room id, that the live button flips its label, and
 * that the tab's talk path scales mic samples and leaves no mic running when stopped early.
 */
package com.dorvimex.cameraliving.director;

import android.content.Intent;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.service.SwitchSignalService;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J16: the console as the room page's second tab (DircetorFragment) lists the seats and joins the room's signal. */
public class DirectorFragmentTest extends DirectorBase {

    /** The room page opened on its console tab, once the seats are shown. */
    private static RoomActivity roomPage(String id) throws Exception {
        RoomActivity a = open(RoomActivity.class, new Intent().putExtra(EntityData.ROOM_ID, id).putExtra(EntityData.currentItem, 1));
        waitFor(() -> seats(a) != null && seats(a).getChildCount() == 2);
        return a;
    }

    @Test
    public void roomPageTabShowsTheConsole() throws Exception {
        String id = room();
        RoomActivity a = roomPage(id);
        waitFor(() -> started(SwitchSignalService.class).getIntExtra("room_id", 0) == Integer.parseInt(id));
        click(a, R.id.btn_go_play);
        waitFor(() -> text(a, R.id.btn_go_play).equals(a.getString(R.string.end_living)));
    }

    @Test
    public void tabTalkPushesTheMicSamplesScaled() throws Exception {
        RoomActivity a = roomPage(room());
        // The fragment instance is read by reflection from the field named dircetorFragment, so
        // both talk tests depend on that exact field name.
        assertEquals(1500, pushedSample(a, ReflectionHelpers.getField(a, "dircetorFragment"), (short) 4000));
    }

    @Test
    public void tabTalkStoppedBeforeItsPushConnectsLeavesNoMicRunning() throws Exception {
        RoomActivity a = roomPage(room());
        assertFalse(micAfterEarlyStop(a, ReflectionHelpers.getField(a, "dircetorFragment")));
    }
}
