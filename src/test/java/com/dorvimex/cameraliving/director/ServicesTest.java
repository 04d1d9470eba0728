/*
 * Checks the background services the director console starts. Each test opens a console, triggers
 * the action that starts a service, runs that service through its Robolectric controller, and
 * checks the effect on the backend or on the service's own fields. The helper stopped proves a
 * service ended by draining the application's stopped-service queue until that class appears. The
 * helper listening asks the backend whether zhangsan is among a room's talk-sound users. Service
 * internals such as heartThread, mSocket, engine and mMediaPlayer are read by reflection.
 */
package com.dorvimex.cameraliving.director;

import android.app.Application;
import android.app.Service;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.service.AudioPlayService;
import com.dorvimex.cameraliving.service.HeartService;
import com.dorvimex.cameraliving.service.ListenHeartService;
import com.dorvimex.cameraliving.service.StatusHeartService;
import com.dorvimex.cameraliving.service.SwitchSignalService;
import com.dorvimex.cameraliving.ui.DircetorActivity;
import com.pili.pldroid.player.PLMediaPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;


import io.socket.client.Socket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the services the director's console starts, each doing its work and stopped with the console. */
public class ServicesTest extends DirectorBase {

    /**
     * Takes recorded service stops in order, skipping those of other classes, and returns only
     * once a stop of the given class has been seen.
     */
    private static void stopped(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        String name;
        do {
            name = shadowOf(app).getNextStoppedService().getComponent().getClassName();
        } while (!name.equals(type.getName()));
    }

    /**
     * True when the backend lists the login zhangsan among the room's talk-sound users.
     */
    private boolean listening(String roomId) {
        for (LivingPeopleItem p : http.getTalkSoundUser(roomId).toBlocking().first().getData()) {
            if ("zhangsan".equals(p.getLogin_name())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void statusHeartbeatFollowsTheRoom() throws Exception {
        String id = room();
        DircetorActivity a = console(id);
        run(StatusHeartService.class);
        http.beginLive(id).toBlocking().first();
        waitFor(() -> text(a, R.id.btn_go_play).equals(a.getString(R.string.end_living)));
        // Tearing the console down through its controller must stop the status heartbeat.
        console.pause().stop().destroy();
        console = null;
        stopped(StatusHeartService.class);
    }

    @Test
    public void switchSignalServiceLeavesTheSocketWhenStopped() throws Exception {
        String id = room();
        DircetorActivity a = console(id);
        ServiceController<SwitchSignalService> service = run(SwitchSignalService.class);
        switched(a, id, 1);
        // Pausing the console alone already stops the service; destroying the service must then
        // disconnect its socket.
        console.pause();
        stopped(SwitchSignalService.class);
        service.destroy();
        Socket socket = ReflectionHelpers.getField(service.get(), "mSocket");
        waitFor(() -> !socket.connected());
        console.stop().destroy();
        console = null;
    }

    @Test
    public void switchSignalServiceJoinsTheRoomAgainAfterADrop() throws Exception {
        String id = room();
        DircetorActivity a = console(id);
        Socket socket = ReflectionHelpers.getField(run(SwitchSignalService.class).get(), "mSocket");
        switched(a, id, 1);
        // the connection drops (its engine closes); the client reconnects by itself
        ReflectionHelpers.<io.socket.engineio.client.Socket>getField(socket.io(), "engine").close();
        waitFor(() -> !socket.connected());
        // After the drop the service must rejoin by itself, shown by a second switch reaching the
        // seats.
        switched(a, id, 0);
    }

    @Test
    public void heartbeatServicesKeepOneThreadWhenStartedAgain() throws Exception {
        click(console(room()), R.id.btn_talk);
        waitFor(() -> started(HeartService.class) != null);
        for (ServiceController<?> service : Arrays.asList(run(HeartService.class), run(StatusHeartService.class))) {
            // Starting the same service again must end the earlier heart thread, so repeated
            // starts do not leave an older thread running.
            Thread first = ReflectionHelpers.getField(service.get(), "heartThread");
            service.startCommand(0, 2);
            waitFor(() -> !first.isAlive());
        }
    }

    @Test
    public void heartServiceKeepsTheTalkAlive() throws Exception {
        DircetorActivity a = console(room());
        click(a, R.id.btn_talk);
        waitFor(() -> started(HeartService.class) != null);
        run(HeartService.class);
        // Counts talkSpeechToggle requests before waiting, so only beats sent by the running
        // service make the count rise.
        int talks = requests("talkSpeechToggle");
        waitFor(() -> requests("talkSpeechToggle") > talks);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        click(a, R.id.btn_talk);
        stopped(HeartService.class);
    }

    @Test
    public void listenServicesPlayAndKeepTheListeningUntilStopped() throws Exception {
        String id = room();
        DircetorActivity a = console(id);
        click(a, R.id.director_headset);
        waitFor(() -> started(AudioPlayService.class) != null);
        ServiceController<AudioPlayService> audio = run(AudioPlayService.class);
        run(ListenHeartService.class);
        int beats = requests("talkSoundToggle");
        waitFor(() -> requests("talkSoundToggle") > beats);
        assertTrue(listening(id));
        click(a, R.id.director_headset);
        waitFor(() -> !listening(id));
        stopped(ListenHeartService.class);
        waitFor(() -> started(AudioPlayService.class).getIntExtra("type", -1) == AudioPlayService.STOP);
        // The STOP intent the console sent is delivered to the running AudioPlayService, which
        // must then stop itself.
        audio.withIntent(started(AudioPlayService.class)).startCommand(0, 2);
        assertTrue(shadowOf(audio.get()).isStoppedBySelf());
    }

    @Test
    public void audioServiceEndsItsPlayerAndReconnectWhenDestroyedOrStopped() throws Exception {
        DircetorActivity a = console(room());
        click(a, R.id.director_headset);
        waitFor(() -> started(AudioPlayService.class) != null);
        // Three instances, one per path: one destroyed while playing, one destroyed after an
        // error, and one stopped by a STOP intent after an error.
        ServiceController<AudioPlayService> playing = run(AudioPlayService.class);
        ServiceController<AudioPlayService> reconnecting = run(AudioPlayService.class);
        ServiceController<AudioPlayService> stopped = run(AudioPlayService.class);
        ShadowLooper.idleMainLooper();
        PLMediaPlayer player = ReflectionHelpers.getField(playing.get(), "mMediaPlayer");
        playing.destroy();
        // Destroying the playing instance must release its player.
        assertTrue(ReflectionHelpers.<Boolean>getField(player, "released"));
        for (ServiceController<AudioPlayService> s : Arrays.asList(reconnecting, stopped)) { // connection timeout: reconnects in 20 s
            ReflectionHelpers.<PLMediaPlayer.OnErrorListener>getField(s.get(), "mOnErrorListener").onError(player, -110);
        }
        reconnecting.destroy();
        click(a, R.id.director_headset);
        waitFor(() -> started(AudioPlayService.class).getIntExtra("type", -1) == AudioPlayService.STOP);
        stopped.withIntent(started(AudioPlayService.class)).startCommand(0, 2);
        // Idles past the 20 s reconnect delay; neither the destroyed nor the stopped instance may
        // hold a player afterwards.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertNull(ReflectionHelpers.getField(reconnecting.get(), "mMediaPlayer"));
        assertNull(ReflectionHelpers.getField(stopped.get(), "mMediaPlayer"));
    }

    @Test
    public void headsetInAnotherRoomStopsTheTalkThere() throws Exception {
        // Turning the headset on in the second room must end the listening registered in the
        // first.
        String first = listenedInClosedRoom();
        String second = room();
        DircetorActivity b = console(second);
        click(b, R.id.director_headset);
        waitFor(() -> second.equals(AppContext.getInstance().room_id));
        assertFalse(listening(first));
        assertTrue(listening(second));
    }
}
