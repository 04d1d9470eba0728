/*
 * Robolectric tests for the feedback screen. send() ticks type boxes, types the text and presses
 * save. received() then searches the backend's stored files under /files/logs/ for a string. The
 * three cases cover a successful send that finishes the screen, leaving out the oldest of several
 * seeded log files, and a failed upload that keeps the screen open so a second press can succeed
 * once the upload address is restored.
 */
package com.dorvimex.cameraliving.usercenter;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.ui.FeedbackActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24: the feedback (type and text, in the log file) is sent to the backend; success or failure is shown. */
public class FeedbackTest extends UserCenterBase {

    /**
     * Each id in checked is a CheckBox to tick. Passing no ids sends the feedback with no type
     * chosen.
     */
    private static FeedbackActivity send(String text, int... checked) {
        FeedbackActivity a = open(FeedbackActivity.class, new Intent());
        for (int box : checked) {
            ((CheckBox) a.findViewById(box)).setChecked(true);
        }
        ((EditText) a.findViewById(R.id.edit)).setText(text);
        // click() runs the main looper after the press, so the send has begun by the time send()
        // returns.
        click(a.findViewById(R.id.btn_save));
        return a;
    }

    /**
     * Decodes each file under /files/logs/ as UTF-8 and returns true at the first one that
     * contains the text. It returns false when nothing has been uploaded.
     */
    private static boolean received(String text) {
        for (Map.Entry<String, byte[]> f : BackendServer.files().entrySet()) {
            if (f.getKey().startsWith("/files/logs/") && new String(f.getValue(), StandardCharsets.UTF_8).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void feedbackSentAndSuccessShown() throws Exception {
        loginToGroup("zhangsan", "zs123456", 0);
        FeedbackActivity a = send("推流时画面卡住", R.id.btn_crash);
        waitForTip(a, R.string.feedback_success);
        // The substring fixes the log line's layout: " F ", the box's label, two commas and a
        // space, then the typed text.
        assertTrue(received(" F 闪退,, 推流时画面卡住")); // the checked type's label goes with the text
        waitFor(a::isFinishing);
    }

    @Test
    public void feedbackGoesWithTheNewestLogs() throws Exception {
        loginToGroup("zhangsan", "zs123456", 0);
        File dir = new File(AppContext.getInstance().getFilesDir(), "log");
        dir.mkdirs();
        // Seeds four log files named 2000-01-01.txt to 2000-01-04.txt. Each file's modification
        // time is set one day (86,400,000 ms) after the previous one, starting at the fixed base
        // time; day 4 gets base + 345,600,000.
        for (int day = 1; day <= 4; day++) {
            File old = new File(dir, "2000-01-0" + day + ".txt");
            Files.write(old.toPath(), ("old day " + day).getBytes(StandardCharsets.UTF_8));
            old.setLastModified(946684800000L + day * 86400000L);
        }
        FeedbackActivity a = send("直播时没有声音");
        waitForTip(a, R.string.feedback_success);
        assertTrue(received("直播时没有声音"));
        // The test checks only that the day-1 file is absent; the other seeded files may or may
        // not be uploaded.
        assertFalse(received("old day 1"));
    }

    @Test
    public void failedUploadShowsFailureAndARetrySends() throws Exception {
        loginToGroup("zhangsan", "zs123456", 0);
        String server = HttpUtils.IMG_BASEURL;
        // Port 1 on the loopback address refuses connections, so the upload fails quickly.
        HttpUtils.IMG_BASEURL = "http://127.0.0.1:1/";
        FeedbackActivity a;
        try {
            a = send("上传不了");
            waitForTip(a, R.string.feedback_failed);
            assertFalse(a.isFinishing());
        } finally {
            HttpUtils.IMG_BASEURL = server;
        }
        // The same screen retries with the restored address; this time it must show success and
        // finish.
        click(a.findViewById(R.id.btn_save));
        waitForTip(a, R.string.feedback_success);
        waitFor(a::isFinishing);
    }
}
