package com.dorvimex.cameraliving.rooms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvimex.cameraliving.AppTest;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.GuideActivity;
import com.dorvimex.cameraliving.ui.MainActivityAction;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Base of the main-screen and room tests (J6-J9): a member logged in to a group, the main screen, dialogs, tips. */
public abstract class RoomsBase extends AppTest {

    /**
     * Creates the room on the backend and blocks for the first answer; an error from the call
     * fails the test here.
     */
    protected static Room newRoom(String name) {
        return RetrofitHelper.getInstance().createLiveRoom(name).toBlocking().first().getData();
    }

    /** zhangsan's main screen, after the guide it starts first (new version) and the first list pages. */
    protected static MainActivityAction openMain() throws Exception {
        login("zhangsan", "zs123456");
        MainActivityAction main = open(MainActivityAction.class, new Intent());
        // The guide is the first activity the main screen starts; nextStarted takes it off the
        // queue.
        assertEquals(GuideActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        idle();
        return main;
    }

    /**
     * Five rounds of 100 ms main-looper time plus 50 ms real sleep: 500 ms of looper time and
     * about 250 ms for other threads to post results.
     */
    protected static void idle() throws Exception {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * The click's posted work runs before the caller checks anything.
     */
    protected static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Types into the latest dialog's field and presses its OK button. */
    protected static Dialog typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(text);
        dialog.findViewById(R.id.dialog_ok).performClick();
        return dialog;
    }

    /** Picks an item of the latest bottom sheet (BottomAlertDialog). */
    protected static void pickSheetItem(int which) {
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_sheet)).getChildAt(which).performClick();
    }
}
