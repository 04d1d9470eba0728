package com.dorvimex.cameraliving.agora;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvimex.cameraliving.AppTest;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.AgoraRoom;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.ui.GuideActivity;
import com.dorvimex.cameraliving.ui.MainActivityAction;
import com.dorvimex.cameraliving.ui.fragment.AgoraRoomFragment;

import org.robolectric.Robolectric;

import backend.BackendServer;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Base of the interactive-room tests (J25-J27): a member of a group with interactive rooms, tips and texts on screen. */
public abstract class AgoraTestBase extends AppTest {

    protected ActivityController<MainActivityAction> controller;
    protected MainActivityAction main;
    protected AgoraRoomFragment fragment;

    /** The main screen of a member of a group with interactive rooms, on its interactive tab, a new room listed first. */
    protected AgoraRoom openTab(boolean live) throws Exception {
        login("zhangsan", "zs123456");
        String id = newLive("已有的房间");
        // 1 marks the room live on the backend, 0 not live.
        BackendServer.interactiveLive(id, live ? 1 : 0);
        controller = Robolectric.buildActivity(MainActivityAction.class, new Intent()).setup();
        main = controller.get();
        // A first run starts the guide screen before anything else; it is checked here so tests
        // begin after it.
        assertEquals(GuideActivity.class.getName(), nextStarted(main).getComponent().getClassName()); // a new version's guide
        main.findViewById(R.id.nav_item_action).performClick();
        // The tab's fragment is looked up among the manager's fragments; if there are several, the
        // last AgoraRoomFragment wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgoraRoomFragment) {
                fragment = (AgoraRoomFragment) f;
            }
        }
        // Waits until the list has loaded with the new room first.
        waitFor(() -> list().getCount() > 0 && id.equals(list().getItem(0).getLive_info().getLive_id()));
        return list().getItem(0);
    }

    @SuppressWarnings("unchecked")
    protected BaseRecyclerAdapter<AgoraRoom> list() {
        return (BaseRecyclerAdapter<AgoraRoom>) fragment.mRecyclerView.getAdapter();
    }

    /** Taps a part of a row of the list (laid out first, as on a screen). */
    protected static void tap(RecyclerView list, int position, int part) {
        // Measuring and laying out the list makes it create the row's view holder before the
        // lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (part == 0 ? row : row.findViewById(part)).performClick();
    }

    /** A new interactive room made through the app's call; its id. */
    protected static String newLive(String name) {
        return RetrofitHelper.getInstance().createInteractiveLive(name).toBlocking().first().getData().getLive_id();
    }

    protected static void click(Dialog dialog, String text) {
        // Clicks the view in the dialog whose text matches, such as a menu entry.
        find(dialog.getWindow().getDecorView(), text).performClick();
    }
}
