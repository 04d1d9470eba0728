/*
 * Exercises the media list screen against the test backend and its stored files. keptRecording
 * optionally writes a small file into app storage and starts UploadService with keep=true, as the
 * record screen's save does. It then runs the queued service request, opens MyMediaActivity and
 * waits for its OSS config. Each test works on the row at position 1, the first recording under
 * the "未上传" header at position 0. The tests cover upload to OSS and the move to the uploaded
 * section, local rename, preview, a missing file, deletion while an upload is pending, and keeping
 * one name twice.
 */
package com.dorvimex.cameraliving.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.beans.FlyMedia;
import com.dorvimex.cameraliving.db.MediaDao;
import com.dorvimex.cameraliving.service.UploadService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: my media — the recordings kept and uploaded, their names, upload through the OSS SDK, preview. */
public class MediaTest extends PushTestBase {

    /** A recording kept as the record screen's dialog keeps it ("save"), and the media screen opened. */
    private static MyMediaActivity keptRecording(String name, boolean onDisk) throws Exception {
        login("zhangsan", "zs123456");
        File file = new File(AppContext.getInstance().getFilesDir(), name);
        // With onDisk false no file is written but the service is still asked to keep the path,
        // which the missing-file test depends on.
        if (onDisk) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The content differs per name, so the uploaded bytes can be compared exactly: for
                // "goal.mp4" the stored object must be the UTF-8 bytes of "recorded goal.mp4".
                out.write(("recorded " + name).getBytes("UTF-8"));
            }
        }
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), UploadService.class)
                .putExtra("start", true).putExtra("filePath", file.getPath()).putExtra("fileName", name).putExtra("keep", true));
        // Robolectric only records started services, so the queued request is processed here
        // before the media screen reads the database.
        RecordTest.runUploadService();
        MyMediaActivity media = open(MyMediaActivity.class, new Intent());
        // The upload path assertions are built from ossConfig's directory, so the screen must have
        // loaded it first.
        waitFor(() -> media.ossConfig != null);
        return media;
    }

    /** The row of the kept recording: the first under "未上传". */
    private static View row(MyMediaActivity media) {
        // Only the first recording is reachable this way; the other tests each keep a single one.
        return item(media.recyclerView, 1);
    }

    private static void tipped(Activity activity, String text) throws Exception {
        waitFor(() -> shows(activity, text));
    }

    @Test
    public void uploadGoesToOssAndEndsInTheUploadedList() throws Exception {
        MyMediaActivity media = keptRecording("goal.mp4", true);
        // The header's count in brackets is the number of rows under it.
        assertEquals("未上传 (1)", media.mAdapter.getItem(0).getCatelogName());
        assertEquals("goal.mp4", media.mAdapter.getItem(1).getFileName());
        row(media).findViewById(R.id.layout_content).performClick();
        RecordTest.runUploadService();
        tipped(media, "goal.mp4" + media.getString(R.string.upload_success));
        // The key is the bucket prefix, then the config's directory, then the file name; with a
        // directory "d/" it would be "/cameraliving-media/d/goal.mp4".
        String key = "/cameraliving-media/" + media.ossConfig.getDir() + "goal.mp4";
        assertArrayEquals("recorded goal.mp4".getBytes("UTF-8"), BackendServer.files().get(key));
        // After the upload the list is rebuilt: index 2 becomes the uploaded header and index 3
        // its item, which must also carry a positive getSid().
        waitFor(() -> "上传完成 (1)".equals(media.mAdapter.getItem(2).getCatelogName()) && media.mAdapter.getItem(3).getSid() > 0);
        FlyMedia uploaded = media.mAdapter.getItem(3);
        assertEquals(media.ossConfig.getDir() + "goal.mp4", uploaded.getUploadPath());
        assertEquals(0, new MediaDao(media).loadAll().get(0).getStatusCode());
        item(media.recyclerView, 3).findViewById(R.id.tv_file_name).performClick();
        // An uploaded item answers a rename click with this tip instead of the rename dialog.
        tipped(media, "不支持重命名，请前往服务后台媒体库设置");
    }

    @Test
    public void localRecordingIsRenamed() throws Exception {
        MyMediaActivity media = keptRecording("take1.mp4", true);
        row(media).findViewById(R.id.tv_file_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog offers the name without its extension: "take1.mp4" starts as "take1".
        assertEquals("take1", ((EditText) dialog.findViewById(R.id.dialog_edit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("final cut");
        dialog.findViewById(R.id.dialog_ok).performClick();
        // The service queue is run again so that any work the rename queued is done before the
        // database is read.
        RecordTest.runUploadService();
        assertEquals("final cut", new MediaDao(media).loadAll().get(0).getFileName());
        // The visible row must show the new name too, exactly as typed, with no extension added.
        assertEquals("final cut", ((TextView) row(media).findViewById(R.id.tv_file_name)).getText().toString());
    }

    @Test
    public void previewPlaysTheRecording() throws Exception {
        MyMediaActivity media = keptRecording("clip.mp4", true);
        row(media).findViewById(R.id.img_video).performClick();
        Intent preview = shadowOf(media).getNextStartedActivity();
        assertEquals(media.mAdapter.getItem(1).getFilePath(), preview.getStringExtra("url"));
        RecordPreviewActivity player = open(RecordPreviewActivity.class, preview);
        assertTrue(shows(player, "clip.mp4"));
    }

    @Test
    public void missingFileIsNotUploadedAndDeleteRemovesTheRow() throws Exception {
        MyMediaActivity media = keptRecording("gone.mp4", false);
        row(media).findViewById(R.id.layout_content).performClick();
        tipped(media, media.getString(R.string.file_exits_hint));
        // A missing file gets the tip and no service start at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        row(media).findViewById(R.id.tv_delete).performClick();
        // loadAll gives null, not an empty list, once the last row is deleted.
        assertNull(new MediaDao(media).loadAll());
        assertEquals("未上传 (0)", media.mAdapter.getItem(0).getCatelogName());
    }

    @Test
    public void rowDeletedWhileUploadingIsLeftOut() throws Exception {
        MyMediaActivity media = keptRecording("cut.mp4", true);
        row(media).findViewById(R.id.layout_content).performClick();
        row(media).findViewById(R.id.tv_delete).performClick(); // before the upload service takes the request
        RecordTest.runUploadService();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> i.getIntExtra("type", 0) >= UploadService.ONSUCCESS)); // the upload has ended
        // The end-of-upload broadcast is handled on the main looper, so it is idled before the
        // header is read; the deleted row must not come back.
        ShadowLooper.idleMainLooper();
        assertEquals("未上传 (0)", media.mAdapter.getItem(0).getCatelogName());
    }

    @Test
    public void recordingKeptTwiceIsListedOnce() throws Exception {
        keptRecording("twice.mp4", true);
        MyMediaActivity media = keptRecording("twice.mp4", true);
        // Keeping the same name twice must leave one database row and a header count of 1.
        assertEquals("未上传 (1)", media.mAdapter.getItem(0).getCatelogName());
        assertEquals(1, new MediaDao(media).loadAll().size());
    }
}
