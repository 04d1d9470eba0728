/*
 * Drives DircetorActivity end to end against the test backend. Each test opens a console for a
 * fresh room and clicks its controls. It then polls with waitFor until the screen, a toast, a
 * started service or the backend state shows the expected outcome. Services the console starts do
 * not run by themselves; a test runs them with run when their effect is needed, such as the seat
 * marks after a signal switch or the listen-success toast. Fields such as muxerLister are read by
 * reflection, so their names are part of what these tests rely on.
 */
package com.dorvimex.cameraliving.director;

import android.view.View;

import com.dorvimex.camera.opengles.SrsFlvMuxer;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.service.AudioPlayService;
import com.dorvimex.cameraliving.service.HeartService;
import com.dorvimex.cameraliving.service.SwitchSignalService;
import com.dorvimex.cameraliving.ui.DircetorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;


import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J16: the director's console: live, seats and their signal, talk, listening, previews, share. */
public class DirectorTest extends DirectorBase {

    @Test
    public void beginsAndEndsTheLive() throws Exception {
        DircetorActivity a = console(room());
        assertEquals("导播间", text(a, R.id.base_top_title));
        click(a, R.id.btn_go_play);
        waitFor(() -> text(a, R.id.btn_go_play).equals(a.getString(R.string.end_living)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_on_air).getVisibility());
        click(a, R.id.btn_go_play);
        // Ending the live asks for confirmation first; the label returns to start only after the
        // dialog's OK is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> text(a, R.id.btn_go_play).equals(a.getString(R.string.start_living)));
    }

    @Test
    public void seatsShowTheSwitchedSignal() throws Exception {
        String id = room();
        // The signal is switched on the backend before the console opens, so the first marks come
        // from the initial load: seat 0 on program, seat 1 on preview.
        BackendServer.switchSignal(Integer.parseInt(id), cids.get(0), cids.get(1));
        DircetorActivity a = console(id);
        waitFor(() -> mark(a, 0) == R.mipmap.pgm && mark(a, 1) == R.mipmap.pvm);
        run(SwitchSignalService.class);
        // The switch is repeated inside the poll because the service may join the room after an
        // earlier emit. Once seat 1 is program and the preview cid is 0, seat 0 must show no mark.
        waitFor(() -> {
            BackendServer.switchSignal(Integer.parseInt(id), cids.get(1), 0);
            return mark(a, 0) == 0 && mark(a, 1) == R.mipmap.pgm;
        });
    }

    @Test
    public void talksToTheSeats() throws Exception {
        DircetorActivity a = console(room());
        click(a, R.id.btn_talk);
        waitFor(() -> a.getString(R.string.dircetor_start_talk_success).equals(tip(a.getWindow().getDecorView())));
        assertEquals(a.getString(R.string.end_talk), text(a, R.id.btn_talk));
        // Starting a talk starts HeartService with type 0.
        assertEquals(0, started(HeartService.class).getIntExtra("type", -1));
        // Idles the main looper past one second so delayed work posted by the start runs before
        // the second click ends the talk.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        click(a, R.id.btn_talk);
        waitFor(() -> a.getString(R.string.dircetor_end_talk).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(a.getString(R.string.start_talk), text(a, R.id.btn_talk));
    }

    @Test
    public void talkPushesTheMicSamplesScaled() throws Exception {
        DircetorActivity a = console(room());
        assertEquals(1500, pushedSample(a, a, (short) 4000));
    }

    @Test
    public void talkStoppedBeforeItsPushConnectsLeavesNoMicRunning() throws Exception {
        DircetorActivity a = console(room());
        assertFalse(micAfterEarlyStop(a, a));
    }

    @Test
    public void talkKeepsTheConsoleThroughRecoveredDrops() throws Exception {
        DircetorActivity a = console(room());
        click(a, R.id.btn_talk);
        waitFor(() -> a.getString(R.string.dircetor_start_talk_success).equals(tip(a.getWindow().getDecorView())));
        SrsFlvMuxer.MuxerLister muxer = ReflectionHelpers.getField(a, "muxerLister");
        for (int drop = 0; drop < 7; drop++) { // the muxer reports a drop; the console connects again 2 s later
            muxer.reConnected();
            ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        }
        // Seven drops in a row, each followed by the 2 s reconnect, must not finish the console.
        assertFalse(a.isFinishing());
    }

    @Test
    public void listensAndShowsWhoMaySpeak() throws Exception {
        String id = room();
        DircetorActivity a = console(id);
        click(a, R.id.director_interested);
        // Before the headset is on, the speakers button only shows the dircetor_sound_people_no
        // tip.
        waitFor(() -> a.getString(R.string.dircetor_sound_people_no).equals(tip(a.getWindow().getDecorView())));
        click(a, R.id.director_headset);
        // Listening stores this room id in AppContext and starts AudioPlayService; stopping later
        // resets the id to "0" and sends a STOP intent.
        waitFor(() -> id.equals(AppContext.getInstance().room_id) && started(AudioPlayService.class) != null);
        run(AudioPlayService.class);
        waitFor(() -> a.getString(R.string.listen_success).equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.director_interested);
        waitFor(() -> a.findViewById(R.id.director_interested_relativelayout).getVisibility() == View.VISIBLE);
        click(a, R.id.director_headset);
        waitFor(() -> "0".equals(AppContext.getInstance().room_id));
        assertEquals(AudioPlayService.STOP, started(AudioPlayService.class).getIntExtra("type", -1));
    }

    @Test
    public void previewsASeatInItsDefinitions() throws Exception {
        DircetorActivity a = console(room());
        seats(a).getChildAt(1).performClick();
        // The player background hides on the click itself, before the stream has loaded.
        assertEquals(View.GONE, a.findViewById(R.id.view_player_bg).getVisibility());
        waitFor(() -> a.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        click(a, R.id.tv_definition);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerView_definition);
        // The seat's definition list offers three entries; picking the first sets the label and
        // reloads the preview.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        assertEquals("高清", text(a, R.id.tv_definition));
        waitFor(() -> a.findViewById(R.id.view_loading).getVisibility() == View.GONE);
    }

    @Test
    public void sharesTheRoom() throws Exception {
        DircetorActivity a = console(room());
        // The share button in the top bar must open a dialog.
        click(a, R.id.base_top_right_ripple);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void directorKeepsListeningToAnotherRoom() throws Exception {
        // A first room is listened to and closed before this director opens a console for another,
        // live room.
        String first = listenedInClosedRoom();
        String mine = room();
        http.beginLive(mine).toBlocking().first();
        console(mine);
        waitFor(() -> started(SwitchSignalService.class).getIntExtra("room_id", 0) == Integer.parseInt(mine));
        // A real sleep gives the service's background work time to run, then a short looper idle
        // delivers what it posted; the listened room must still be the first one.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(first, AppContext.getInstance().room_id);
    }
}
