package com.dorvimex.cameraliving.room;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.cameraliving.AppTest;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;

/** Base of the room-management tests (J10-J15): a member of one group, a room of its own, the tip shown. */
public abstract class RoomTestBase extends AppTest {
    /** A new room of the member's group, made through the app's call; its id. */
    protected static String newRoom(String name) {
        // The room is made while this member is logged in, so it belongs to that member's group.
        login("zhangsan", "zs123456");
        return RetrofitHelper.getInstance().createLiveRoom(name).toBlocking().first().getData().getRoom_id();
    }

    /** Clicks the view and lets the main looper run (ButterKnife's clicks take one click per looper pass). */
    protected static void click(View view) {
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The item view at the position of a list, laid out first. */
    protected static View item(View list, int position) {
        // RecyclerView binds view holders only on layout, so it is measured and laid out at a
        // fixed 1080x1920 first. A position outside what fits on that screen has no holder, and
        // the call fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((android.support.v7.widget.RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the latest AppMsg tip (or Toast-like message view) shown in the activity, else null. */
    protected static String tip(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static String find(View view) {
        // A message view matches only by the android.R.id.message id; other TextViews are passed
        // over.
        if (view instanceof TextView && view.getId() == android.R.id.message) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            // Children are searched last to first, so the most recently added (topmost) message
            // wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                String found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // No message view anywhere under this view.
        return null;
    }
}
