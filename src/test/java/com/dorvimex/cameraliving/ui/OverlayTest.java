/*
 * Tests what is laid over a quick push. living() opens PushActivity in quick mode with a local
 * RTMP address and no room task, and waits until the pusher has connected. edit() stands in for
 * the framework's result round trip: it takes the edit screen PushActivity started for a result,
 * opens it with that intent, types, presses a button and delivers the result back. The tests cover
 * a new text with its line count and colour, an edit that keeps the colour, a cancel that adds
 * nothing, and a cropped picture that the next push screen lists again.
 */
package com.dorvimex.cameraliving.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: texts and colours laid over the push (PushEditVerticalActivity / PushEditActivity), pictures kept for the next push. */
public class OverlayTest extends PushTestBase {

    private static PushActivity living() throws Exception {
        PushActivity push = open(PushActivity.class, new Intent().putExtra("isQuickly", true).putExtra("quicklyRtmp", "rtmp://127.0.0.1/live/o"));
        startLiving(push);
        return push;
    }

    /** Opens the edit screen the push has started, types the text, answers with the given button, and hands back the answer. */
    private static void edit(PushActivity push, Class<? extends BasePushEditActivity> expected, String text, int button) {
        // Popping the next started-for-result intent both checks which edit screen was asked for
        // and consumes it, so the next edit() call sees only its own.
        ShadowActivity.IntentForResult asked = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(expected.getName(), asked.intent.getComponent().getClassName());
        BasePushEditActivity edit = open(expected, asked.intent);
        edit.editPushText.setText(text);
        edit.findViewById(button).performClick();
        assertTrue(edit.isFinishing());
        // The edit screen's result code and intent are handed to PushActivity as the framework
        // would after finish; idling then runs anything the result handling posted before the
        // assertions read it.
        shadowOf(push).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void textOverlayWithItsColour() throws Exception {
        PushActivity push = living();
        push.findViewById(R.id.layout_bottom_edit).performClick();
        assertEquals(View.VISIBLE, push.layoutPushEditText.getVisibility());
        push.imgEditTextAdd.performClick();
        edit(push, PushEditVerticalActivity.class, "Hello\nWorld", R.id.tv_push_edit_ok);
        assertEquals(1, push.mTextViews.size());
        assertEquals("Hello\nWorld", push.mTextViews.get(0).mTxtContent);
        // One newline in "Hello\nWorld" gives two lines.
        assertEquals(2, push.mTextViews.get(0).lines);
        item(push.recyclerViewEditText, 3).performClick();
        // Item 3 of the colour list maps to index 3 of the edit_text_color array.
        assertEquals(push.getResources().getIntArray(R.array.edit_text_color)[3], push.mTextViews.get(0).mTxtColor);
    }

    @Test
    public void editingATextKeepsItsColourAndCancelAddsNothing() throws Exception {
        RuntimeEnvironment.setQualifiers("+land"); // PushActivity as declared: landscape, so its texts are edited in PushEditActivity
        PushActivity push = living();
        push.findViewById(R.id.layout_bottom_edit).performClick();
        push.imgEditTextAdd.performClick();
        // Even in landscape, adding a text still opens PushEditVerticalActivity; only the edit of
        // the existing text below expects PushEditActivity.
        edit(push, PushEditVerticalActivity.class, "Hello", R.id.tv_push_edit_ok);
        item(push.recyclerViewEditText, 2).performClick();
        // The colour is taken after picking item 2, so the edit below can be shown to keep it.
        int colour = push.mTextViews.get(0).mTxtColor;
        push.inputUpdateEditContent(0, push.mTextViews.get(0)); // what a double tap on the text does
        edit(push, PushEditActivity.class, "Hello again", R.id.tv_push_edit_ok);
        // The edit replaces the text in place rather than adding a second one.
        assertEquals(1, push.mTextViews.size());
        assertEquals("Hello again", push.mTextViews.get(0).mTxtContent);
        assertEquals(colour, push.mTextViews.get(0).mTxtColor);
        push.imgEditTextAdd.performClick();
        // Cancel also finishes the edit screen, since edit() asserts that, but its result adds no
        // text.
        edit(push, PushEditVerticalActivity.class, "never", R.id.tv_push_edit_cancel);
        assertEquals(1, push.mTextViews.size());
    }

    @Test
    public void pictureIsSavedForTheNextPush() throws Exception {
        // An 8x8 PNG in app storage is the picture the gallery answer and the crop answer both
        // point to.
        File png = new File(AppContext.getInstance().getFilesDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PushActivity push = living();
        push.findViewById(R.id.layout_bottom_map).performClick();
        // Item 0 of the logo list opens the gallery; saved pictures are listed after it, which is
        // why item 1 is clicked once the crop returns.
        item(push.recyclerView_mapLogo, 0).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(push).getNextStartedActivityForResult();
        // The gallery answers with a file Uri, and the screen must then ask ImageCropActivity to
        // crop it.
        shadowOf(push).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult crop = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(push).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("path", png.getPath()));
        item(push.recyclerView_mapLogo, 1).performClick();
        // Clicking the new entry applies it as the first icon filter, keyed by the file path.
        assertEquals(png.getPath(), push.mIconFilter.get(0).path);
        PushActivity next = living();
        // A fresh push screen lists the add entry plus the saved picture, titled with its path, so
        // the picture outlives the first screen.
        assertEquals(2, next.mapLogoAdapter.getCount());
        assertEquals(png.getPath(), next.mapLogoAdapter.getItem(1).getTitle());
    }
}
