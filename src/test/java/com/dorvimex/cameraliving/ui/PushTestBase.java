package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvimex.cameraliving.AppTest;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Push screens (J18-J21): a member of a group, a room's push screen, clicks on list items and the "是" of a dialog. */
abstract class PushTestBase extends AppTest {
    /**
     * One shared helper; setup calls here go straight to the backend rather than through any
     * screen.
     */
    static final RetrofitHelper http = RetrofitHelper.getInstance();

    /** A new room's push screen, opened as RoomActivity opens it after prepareTask. */
    static <A extends PushVerticalVNewActivity> A roomPush(Class<A> type) {
        login("zhangsan", "zs123456");
        // The room is created under the current session, so the login above must come first.
        String room = http.createLiveRoom("push room").toBlocking().first().getData().getRoom_id();
        return open(type, new Intent().putExtra(EntityData.PREPARETASK, http.prepareTask(room).toBlocking().first().getData()));
    }

    /** Clicks "start living" and waits until the pusher has connected after the countdown. */
    static void startLiving(PushVerticalVNewActivity push) throws Exception {
        push.startGotoLiving.performClick();
        waitFor(() -> push.isWriteSucess);
    }

    /** Runs what the test left queued (ButterKnife's click debounce re-enables itself through a posted runnable). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lays the list out at 1000x1000 before looking up the row, because the layout manager has no
     * child views until a layout pass and would return null.
     */
    static View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The latest dialog must be a support-library AlertDialog, or the cast fails.
     */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
