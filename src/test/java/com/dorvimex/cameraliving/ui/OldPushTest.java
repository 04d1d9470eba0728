/*
 * Tests the older push screen built on SrsPublisher. roomTask logs in, creates a room, prepares
 * its task and puts the task into the intent as the PREPARETASK extra. The tests click "start
 * living" and wait through the countdown until the push clock ticks. They check that the backend
 * holds the task until stop ends it, that a pause during the countdown does not stop the stream,
 * and that destroying the screen leaves no message 1000 queued. The last test checks that a
 * definition picked in landscape keeps a landscape output size.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.camera.opengles.SrsPublisher;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J18: the old camera push screen (SrsPublisher) on a room's task, from "start living" to stop. */
public class OldPushTest extends PushTestBase {

    /** A new room's task, as the old push screen is opened with it. */
    private static Intent roomTask() {
        login("zhangsan", "zs123456");
        String room = http.createLiveRoom("old push").toBlocking().first().getData().getRoom_id();
        return new Intent().putExtra(EntityData.PREPARETASK, http.prepareTask(room).toBlocking().first().getData());
    }

    @Test
    public void oldPushStreamsOnItsTaskUntilStopped() throws Exception {
        PushVerticalVOldActivity push = open(PushVerticalVOldActivity.class, roomTask());
        push.startGotoLiving.performClick();
        // mTask is filled after the click, not at once, so it is awaited; its input must be an
        // RTMP address.
        waitFor(() -> push.mTask != null);
        assertTrue(push.mTask.getInput().startsWith("rtmp://"));
        // after the countdown the publisher connects and the push clock runs (a failed connect would retry instead)
        waitFor(() -> push.push_controll_time.getText().toString().equals("00:00:02"));
        assertEquals(View.GONE, push.pushCountdownTx.getVisibility());
        // No reconnects, so the clock came from the first connect.
        assertEquals(0, push.reConnectTimes);
        // Code 200 from checkTask means the backend still holds the running task.
        assertEquals(200, http.checkTask(push.mTask.getTask_id()).toBlocking().first().getCode());
        push.stop_finished.performClick();
        waitFor(push::isFinishing);
        // Stopping again returns "任务不存在", showing that the screen's stop button already ended the
        // task.
        assertEquals("任务不存在", http.stopTask(push.getRoomId(), push.getChannelId()).toBlocking().first().getMsg());
    }

    @Test
    public void pauseInTheCountdownStillStreamsAndLeavingStopsTheClock() throws Exception {
        ActivityController<PushVerticalVOldActivity> screen = Robolectric.buildActivity(PushVerticalVOldActivity.class, roomTask()).setup();
        PushVerticalVOldActivity push = screen.get();
        push.startGotoLiving.performClick();
        waitFor(() -> push.pushCountdownTx.getVisibility() == View.VISIBLE);
        // The pause and resume fall inside the countdown, and the clock reaching one second shows
        // the stream still started.
        screen.pause().resume();
        waitFor(() -> push.push_controll_time.getText().toString().equals("00:00:01"));
        screen.pause().stop().destroy(); // left without the stop button
        // Destroying the screen must leave no message 1000 pending on myHandler, which is how this
        // test checks that the clock stopped.
        assertFalse(push.myHandler.hasMessages(1000));
    }

    @Test
    public void definitionChosenInLandscapeKeepsALandscapeOutput() throws Exception {
        // The "+land" qualifier makes the next activity start in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        PushVerticalVOldActivity push = open(PushVerticalVOldActivity.class, roomTask());
        item(push.mRecyclerViewDefinition, 0).performClick();
        SrsPublisher publisher = ReflectionHelpers.getField(push, "mPublisher");
        // The publisher's private output fields are read by reflection; width 640 over height 360
        // means the size was not swapped to portrait.
        assertEquals("640x360", ReflectionHelpers.getField(publisher, "outputWidth") + "x" + ReflectionHelpers.getField(publisher, "outputHeight"));
    }
}
