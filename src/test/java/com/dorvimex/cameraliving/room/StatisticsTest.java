/*
 * Checks that both routes into a room's statistics load the statistics web page for that room.
 * loaded searches the view tree depth-first, starting at the Tencent web view, until it reaches a
 * system WebView, and returns the URL that Robolectric's shadow last recorded for it. Both tests
 * check the URL's prefix (web root, page path, room id and the start of session_id) and its suffix
 * (the device id), leaving the session value in between unchecked.
 */
package com.dorvimex.cameraliving.room;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.ui.ManageLivingActivity;
import com.dorvimex.cameraliving.ui.RoomActivity;
import com.dorvimex.cameraliving.ui.StatisticsActivity;
import com.dorvimex.cameraliving.util.EntityData;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the room's statistics pages, from the manage screen (StatisticsActivity) and the room page (StatisticsFragment). */
public class StatisticsTest extends RoomTestBase {

    /** The page the (Tencent) web view was told to load: that of the system WebView inside it. */
    static String loaded(View web) {
        if (web instanceof android.webkit.WebView) {
            // A WebView ends the search; its own children are not visited.
            return shadowOf((android.webkit.WebView) web).getLastLoadedUrl();
        }
        // The loop condition also filters out leaves: a view that is neither a WebView nor a
        // ViewGroup runs zero iterations and yields null.
        for (int i = 0; web instanceof ViewGroup && i < ((ViewGroup) web).getChildCount(); i++) {
            String url = loaded(((ViewGroup) web).getChildAt(i));
            // The first child subtree that holds a loaded URL wins, in child order.
            if (url != null) {
                return url;
            }
        }
        return null;
    }

    @Test
    public void manageScreenOpensRoomStatistics() throws Exception {
        String room = newRoom("统计");
        ManageLivingActivity m = open(ManageLivingActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room));
        // The top-right button starts StatisticsActivity; that started intent is then used to open
        // the activity for real.
        click(m.findViewById(R.id.base_top_right_ripple));
        StatisticsActivity a = open(StatisticsActivity.class, nextStarted(m));
        String url = loaded(a.findViewById(R.id.tencent_webview));
        assertTrue(url, url.startsWith(HttpUtils.Web_url + "static/index.html?room_id=" + room + "&session_id="));
        assertTrue(url, url.endsWith("&device_id=" + AppContext.getInstance().getDEVICEID()));
    }

    @Test
    public void roomPageShowsStatistics() throws Exception {
        String room = newRoom("统计页");
        // currentItem 2 opens the room page on its third tab, which this test expects to hold the
        // statistics web view.
        RoomActivity a = open(RoomActivity.class, new Intent().putExtra(EntityData.ROOM_ID, room).putExtra(EntityData.currentItem, 2));
        String url = loaded(a.findViewById(R.id.tencent_webview));
        assertTrue(url, url.startsWith(HttpUtils.Web_url + "static/index.html?room_id=" + room + "&session_id="));
        assertTrue(url, url.endsWith("&device_id=" + AppContext.getInstance().getDEVICEID()));
    }
}
