/*
 * Opens a room's push screen, starts living, then sends the system's close-dialogs broadcast with
 * the reason "homekey", as the home key does. The screen must post notification 10 titled "示例应用",
 * ongoing and not auto-cancelled, whose tap intent is the screen's own intent. Pausing and
 * resuming the screen must cancel every notification.
 */
package com.dorvimex.cameraliving.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: leaving a running push with the home key posts the app's notification; coming back clears it. */
public class NotificationTest extends PushTestBase {

    @Test
    public void homeKeyPostsTheNotificationAndReturnClearsIt() throws Exception {
        PushVerticalVNewActivity push = roomPush(PushVerticalVNewActivity.class);
        startLiving(push);
        NotificationManager manager = (NotificationManager) push.getSystemService(Context.NOTIFICATION_SERVICE);
        push.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        Notification n = shadowOf(manager).getNotification(10);
        assertEquals("示例应用", shadowOf(n).getContentTitle());
        assertEquals("示例应用", n.tickerText);
        // Masking with both flags and expecting only FLAG_ONGOING_EVENT means the ongoing flag is
        // set and FLAG_AUTO_CANCEL is not.
        assertEquals(Notification.FLAG_ONGOING_EVENT, n.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL)); // as the builder sets it
        // assertSame requires the very Intent object the screen was opened with, not an equal
        // copy.
        assertSame(push.getIntent(), shadowOf(n.contentIntent).getSavedIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(push);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(push);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
