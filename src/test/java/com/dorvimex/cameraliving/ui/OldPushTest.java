package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J18: the old camera push screen (SrsPublisher) on a room's task, from "start living" to stop. */
public class OldPushTest extends PushTestBase {

    @Test
    public void oldPushStreamsOnItsTaskUntilStopped() throws Exception {
        login("zhangsan", "zs123456");
        String room = http.createLiveRoom("old push").toBlocking().first().getData().getRoom_id();
        PushVerticalVOldActivity push = open(PushVerticalVOldActivity.class,
                new Intent().putExtra(EntityData.PREPARETASK, http.prepareTask(room).toBlocking().first().getData()));
        push.startGotoLiving.performClick();
        waitFor(() -> push.mTask != null);
        assertTrue(push.mTask.getInput().startsWith("rtmp://"));
        // after the countdown the publisher connects and the push clock runs (a failed connect would retry instead)
        waitFor(() -> push.push_controll_time.getText().toString().equals("00:00:02"));
        assertEquals(View.GONE, push.pushCountdownTx.getVisibility());
        assertEquals(0, push.reConnectTimes);
        assertEquals(200, http.checkTask(push.mTask.getTask_id()).toBlocking().first().getCode());
        push.stop_finished.performClick();
        waitFor(push::isFinishing);
        assertEquals("任务不存在", http.stopTask(push.getRoomId(), push.getChannelId()).toBlocking().first().getMsg());
    }
}
