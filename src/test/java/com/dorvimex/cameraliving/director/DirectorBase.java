package com.dorvimex.cameraliving.director;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.camera.opengles.SrsEncoder;
import com.dorvimex.camera.opengles.SrsFlvMuxer;
import com.dorvimex.cameraliving.AppTest;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.DircetorActivity;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the director-console tests (J16, J17): a room with two seats, its console, the services it starts. */
@Config(qualifiers = "w400dp-h900dp")
public abstract class DirectorBase extends AppTest {
    protected final RetrofitHelper http = RetrofitHelper.getInstance();
    protected final List<Integer> cids = new ArrayList<>();
    protected ActivityController<DircetorActivity> console;
    /**
     * Service Intents already taken from the application's queue; keeping them lets later lookups
     * still find them.
     */
    private final List<Intent> started = new ArrayList<>();
    private final List<ServiceController<?>> running = new ArrayList<>();

    /** zhangsan in his group (as LoginActivity's saveOnlineUser leaves him) with a new room of two seats; its id. */
    protected String room() {
        // Logs in only when no group is set; otherwise the current user is reused.
        if (AppContext.getInstance().getUserInfo().getGroup_code() == null) {
            login("zhangsan", "zs123456");
        }
        String id = http.createLiveRoom("导播间").toBlocking().first().getData().getRoom_id();
        // cids hold the latest room's two seat channels, with index equal to the seat.
        cids.clear();
        for (int i = 0; i < 2; i++) {
            cids.add(Integer.parseInt(http.quicklyAddChannel(id).toBlocking().first().getData().getCid()));
        }
        return id;
    }

    /** The console for the room, opened as the room lists open it, once its seats are shown. */
    protected DircetorActivity console(String roomId) throws Exception {
        console = Robolectric.buildActivity(DircetorActivity.class, new Intent().putExtra(EntityData.ROOM_ID, roomId)).setup();
        final DircetorActivity a = console.get();
        // The console counts as ready once both seat rows are shown.
        waitFor(() -> seats(a).getChildCount() == 2);
        return a;
    }

    /** A new room listened to on its console (the headset), the console then closed; the room's id. */
    protected String listenedInClosedRoom() throws Exception {
        String id = room();
        click(console(id), R.id.director_headset);
        // The headset click sets AppContext's room_id to the room being listened to.
        waitFor(() -> id.equals(AppContext.getInstance().room_id));
        console.pause().stop().destroy();
        // Cleared so stopAll does not destroy the console a second time.
        console = null;
        return id;
    }

    /** Switches the room's signal to this seat (the other one to preview) until the console marks it PGM. */
    protected void switched(Activity a, String roomId, int seat) throws Exception {
        waitFor(() -> {
            // The switch is sent again on each poll until the console shows it; for seat 0,
            // cids[0] goes to program and cids[1] to preview.
            BackendServer.switchSignal(Integer.parseInt(roomId), cids.get(seat), cids.get(1 - seat));
            return mark(a, seat) == R.mipmap.pgm;
        });
    }

    protected static RecyclerView seats(Activity a) {
        return (RecyclerView) a.findViewById(R.id.director_machine_recycler);
    }

    /** The PGM/PVW mark of a seat: its image resource, or 0 when none is shown. */
    protected static int mark(Activity a, int seat) {
        ImageView flag = (ImageView) seats(a).getChildAt(seat).findViewById(R.id.director_machine_flag);
        // A hidden flag or one with no drawable counts as 0; otherwise the result is the resource
        // id the drawable was made from.
        return flag.getVisibility() != View.VISIBLE || flag.getDrawable() == null ? 0 : shadowOf(flag.getDrawable()).getCreatedFromResId();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The text of the latest tip (AppMsg) shown in the activity, or null. */
    protected static String tip(View view) {
        if (view instanceof TextView && view.getId() == android.R.id.message) {
            return ((TextView) view).getText().toString();
        }
        // Children are scanned last to first so the most recently added tip wins; a view that is
        // not a group starts at -1 and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            String found = tip(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How many requests of this Api method the app has made (its own request log). */
    protected static int requests(String method) throws Exception {
        String log = new String(Files.readAllBytes(Paths.get(AppContext.getInstance().currentLogFile())), "UTF-8");
        // Counts occurrences of "method=X&". The trailing "&" keeps a longer method name from
        // matching, and split with -1 keeps trailing pieces, so "a method=X& b method=X&" gives 3
        // pieces, that is 2 requests.
        return log.split("method=" + method + "&", -1).length - 1;
    }

    /** The last Intent the app sent to start this service, or null. */
    protected Intent started(Class<? extends Service> type) {
        Intent i;
        // Each read removes the Intent from the queue, so all of them are drained into the list
        // first.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            started.add(i);
        }
        // Scanned newest first, so the last start of that service wins.
        for (int k = started.size() - 1; k >= 0; k--) {
            if (started.get(k).getComponent().getClassName().equals(type.getName())) {
                return started.get(k);
            }
        }
        return null;
    }

    /** Runs the service as the system would, with the Intent the app last started it with. */
    protected <S extends Service> ServiceController<S> run(Class<S> type) {
        // Created first and then started, with flags 0 and start id 1, as the system would do.
        ServiceController<S> c = Robolectric.buildService(type, started(type)).create().startCommand(0, 1);
        // Kept so stopAll destroys it after the test.
        running.add(c);
        return c;
    }

    /** The talk's muxer and encoder, put in a console (activity or fragment): keeps the first PCM frame pushed,
     *  and holds the push thread at its start (where it clears the muxer's exit) until let go. */
    protected static class Talk extends SrsFlvMuxer {
        final CountDownLatch go;
        volatile Thread pusher;
        volatile byte[] frame;

        Talk(Object console, boolean hold) {
            // Without hold the count is 0, so await returns at once.
            go = new CountDownLatch(hold ? 1 : 0);
            // Takes the console's own listener (its muxerLister field), so the console still hears
            // the muxer's events.
            setmListener(ReflectionHelpers.getField(console, "muxerLister"));
            ReflectionHelpers.setField(console, "flvMuxer", this);
            ReflectionHelpers.setField(console, "mEncoder", new SrsEncoder(this) {
                @Override
                public void onGetPcmFrame(byte[] data, int size) {
                    // Only the first frame is kept; later frames are ignored.
                    if (frame == null) {
                        frame = Arrays.copyOf(data, size);
                    }
                }
            });
        }

        @Override
        public void setExit(boolean exit) {
            // The exit flag is stored before the thread is held, so the muxer's state is already
            // set while it waits.
            super.setExit(exit);
            // Clearing exit marks the push thread's start; the thread is recorded and held there
            // until go is counted down.
            if (!exit) {
                pusher = Thread.currentThread();
                try {
                    go.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** Talks on the console with the mic giving samples of this value; the first sample it pushes. */
    protected static short pushedSample(Activity a, Object console, final short sample) throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Every sample read has the given value, so any pushed sample can be compared with
                // it.
                Arrays.fill(buffer, offset, offset + size, sample);
                return size;
            }
        });
        Talk talk = new Talk(console, false);
        click(a, R.id.btn_talk);
        waitFor(() -> talk.frame != null);
        // The frame holds 16-bit little-endian samples; the value 258 arrives as bytes 02 01.
        return ByteBuffer.wrap(talk.frame).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    /** Talks on the console and stops the talk while its push thread has not yet connected; whether the mic then runs. */
    protected static boolean micAfterEarlyStop(Activity a, Object console) throws Exception {
        Talk talk = new Talk(console, true);
        click(a, R.id.btn_talk);
        // Waits until the push thread is held in setExit.
        waitFor(() -> talk.pusher != null);
        // Lets 1100 ms of main-looper time pass while the push thread is still held.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        click(a, R.id.btn_talk);
        // The thread is released only after the talk has been stopped.
        talk.go.countDown();
        // Joining makes sure everything the push thread does has happened before the field is
        // read.
        talk.pusher.join();
        // Whether the console's aworker field is still set after the early stop.
        return ReflectionHelpers.getField(console, "aworker") != null;
    }

    @After
    public void stopAll() {
        ShadowAudioRecord.clearSource();
        for (ServiceController<?> c : running) { // first, so that their last broadcasts reach a console still open
            c.destroy();
        }
        // Null when listenedInClosedRoom has already destroyed the console.
        if (console != null) {
            console.pause().stop().destroy();
        }
    }
}
