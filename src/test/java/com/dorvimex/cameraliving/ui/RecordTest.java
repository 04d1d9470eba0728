/*
 * Robolectric tests for the recording screen. In the first test, record() starts and stops a
 * recording and leaves the naming dialog open. The test types a name and saves it, then
 * runUploadService() runs the upload service that the save started, and the media database must
 * hold exactly one row for the file. That order matters: runUploadService() only consumes a
 * service start that has already happened. The other two tests check that the main screen's fab3
 * button starts the recorder, and that choosing the second orientation entry in landscape starts
 * the vertical recorder.
 */
package com.dorvimex.cameraliving.ui;

import android.app.Dialog;
import android.content.Intent;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.beans.FlyMedia;
import com.dorvimex.cameraliving.db.MediaDao;
import com.dorvimex.cameraliving.service.UploadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: recording to a local file through the pusher, kept in the media database. */
public class RecordTest extends PushTestBase {

    /** Records from the screen's start to its record-stop button; the dialog that asks for the name is left open. */
    static PushRecordActivity record(Intent intent) throws Exception {
        PushRecordActivity rec = open(PushRecordActivity.class, intent);
        // Starting the stream begins recording. The poll waits until recordPath is set and the
        // file has bytes, so stop is pressed only after data was written; stopping sooner could
        // leave an empty or missing file.
        rec.startGotoLiving.performClick();
        waitFor(() -> rec.recordPath != null && new File(rec.recordPath).length() > 0);
        rec.record_stop.performClick();
        return rec;
    }

    /** Runs the service that the app has just started (Robolectric only records the start). */
    static void runUploadService() {
        // Takes the first queued service start, and the assertion fails the test if that start was
        // for a service other than the upload service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        // create() then startCommand(0, 1) run onCreate and onStartCommand on the test thread, so
        // the upload work is done before the database is read.
        Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void recordingIsKeptInTheMediaDatabase() throws Exception {
        login("zhangsan", "zs123456");
        PushRecordActivity rec = record(new Intent().putExtra("issubscribed", true));
        // This is the naming dialog that record() left showing.
        Dialog named = ShadowDialog.getLatestDialog();
        assertTrue(named.isShowing());
        ((android.widget.EditText) named.findViewById(R.id.edit_record_name)).setText("match.mp4");
        // Saving the name is what queues the UploadService start that runUploadService() picks up
        // next.
        named.findViewById(R.id.btn_record_save).performClick();
        runUploadService();
        // Reads the table through a fresh MediaDao on the screen's context. A second row would
        // mean the recording was stored twice.
        List<FlyMedia> kept = new MediaDao(rec).loadAll();
        assertEquals(1, kept.size());
        assertEquals(rec.recordPath, kept.get(0).getFilePath());
        assertEquals("match.mp4", kept.get(0).getFileName());
        assertEquals(-1, kept.get(0).getStatusCode());
        // yes() answers the confirmation dialog that stop_finished brings up; after that the
        // screen must finish.
        rec.stop_finished.performClick();
        yes();
        waitFor(rec::isFinishing);
    }

    @Test
    public void recordMenuOfTheMainScreenOpensTheRecorder() throws Exception {
        login("zhangsan", "zs123456");
        MainActivityAction main = open(MainActivityAction.class, new Intent());
        main.findViewById(R.id.fab3).performClick();
        // Reads the intent the click queued instead of launching anything.
        Intent recorder = shadowOf(main).getNextStartedActivity();
        assertEquals(PushRecordActivity.class.getName(), recorder.getComponent().getClassName());
        // Opening the recorder with exactly that intent must not make it finish at once, so the
        // intent's extras are enough to open it.
        assertFalse(open(PushRecordActivity.class, recorder).isFinishing());
    }

    @Test
    public void portraitChoiceOfTheRecorderStaysARecorder() throws Exception {
        // The "+land" qualifier adds landscape to the current configuration, which applies to
        // every screen built after this call.
        RuntimeEnvironment.setQualifiers("+land");
        PushRecordActivity rec = open(PushRecordActivity.class, new Intent().putExtra("issubscribed", true));
        // Index 1 is the second orientation entry; in landscape it must start the vertical
        // recorder.
        item(rec.mRecyclerViewOritentionMode, 1).performClick();
        assertEquals(PushRecordVertiacalActivity.class.getName(), shadowOf(rec).getNextStartedActivity().getComponent().getClassName());
    }
}
