/*
 * Checks joining a live interactive room and the video layout of AgoraPushActivity. join() opens
 * the interactive tab with a new room marked live, taps its row, and builds the push screen from
 * the intent the main screen started. Remote members then join the same channel through their own
 * RtcEngine, and their handlers log join and leave events as strings in order. Grid checks first
 * lay the RecyclerViews out at 1080x1920 so their rows exist. Each test destroys the screen
 * through the push controller and makes every remote leave, so no one stays in the channel.
 */
package com.dorvimex.cameraliving.agora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.GridVideoViewContainerAdapter;
import com.dorvimex.cameraliving.base.AgoraRoom;
import com.dorvimex.cameraliving.ui.AgoraPushActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.agora.openlive.model.VideoStatusData;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J27: a live interactive room tapped in the list is joined through the RTC engine; the videos are shown; leave. */
public class AgoraPushTest extends AgoraTestBase {
    /**
     * The room returned by openTab; its channel name and host id are read by the tests.
     */
    private AgoraRoom room;
    /**
     * Kept so tests can take the screen through pause, stop and destroy.
     */
    private ActivityController<AgoraPushActivity> push;

    /** Another member of the room on its own device: what its engine hears of the channel. */
    private static class Remote implements IRtcEngineEventHandler {
        /**
         * Events in arrival order: this remote's own join first, then other members' arrivals and
         * departures.
         */
        final List<String> heard = new ArrayList<>();
        /**
         * The engine gets this object as its handler, so the channel's callbacks land in heard and
         * uid.
         */
        final RtcEngine engine = new RtcEngine(this);
        /**
         * The uid this remote was given on joining, later compared with a tile's uid.
         */
        int uid;

        public void onJoinChannelSuccess(String channel, int uid) {
            this.uid = uid;
            heard.add("joined " + channel);
        }

        public void onUserJoined(int uid) {
            heard.add("in " + uid);
        }

        public void onUserOffline(int uid) {
            heard.add("out " + uid);
        }
    }

    /** The live room tapped on the list, its screen opened with what the list hands it. */
    private AgoraPushActivity join() throws Exception {
        // The room is marked live, so tapping it starts the push screen instead of giving a tip.
        room = openTab(true);
        tap(fragment.mRecyclerView, 0, R.id.layout_living);
        Intent next = nextStarted(main);
        assertEquals(AgoraPushActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started activities, so the push screen is built and set up
        // from the captured intent.
        push = Robolectric.buildActivity(AgoraPushActivity.class, next).setup();
        return push.get();
    }

    private static RecyclerView laidOut(AgoraPushActivity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // A RecyclerView only creates its rows during layout; without measure and layout,
        // findViewById and the tiles' parents would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void joinsRoomChannelShowsVideosAndLeaves() throws Exception {
        AgoraPushActivity activity = join();
        Remote guest = new Remote();
        guest.engine.joinChannel(room.getLive_info().getChannel_name(), 0);
        // the local user (the room's host, zhangsan, joined under his own id) and the guest share the grid
        assertEquals("joined " + room.getLive_info().getChannel_name(), guest.heard.get(0));
        // The second event is the host joining under his own user id; the grid's local uid must
        // match it.
        assertEquals("in " + room.getHost_info().getId(), guest.heard.get(1));
        RecyclerView grid = laidOut(activity, R.id.grid_video_view_container);
        GridVideoViewContainerAdapter videos = (GridVideoViewContainerAdapter) grid.getAdapter();
        assertEquals(Integer.parseInt(room.getHost_info().getId()), videos.getLocalUid());
        assertEquals("张三", ((TextView) grid.findViewById(R.id.tv_guest_name1)).getText().toString());
        // A tile's video view has a parent only when it has been placed in the grid.
        assertTrue(videos.getItem(0).mView.get().getParent() != null && videos.getItem(1).mView.get().getParent() != null);

        Remote third = new Remote(); // three people: two rows, each half of the grid, all three videos shown
        third.engine.joinChannel(room.getLive_info().getChannel_name(), 0);
        // The grid is laid out again after the third member joins, and the adapter is read again.
        videos = (GridVideoViewContainerAdapter) laidOut(activity, R.id.grid_video_view_container).getAdapter();
        for (int i = 0; i < 3; i++) {
            assertTrue(videos.getItem(i).mView.get().getParent() != null);
        }

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        push.pause().stop().destroy();
        // The guest's events run: [0] own join, [1] host in, [2] third in. So [3] must be the host
        // leaving when the screen is destroyed.
        assertEquals("out " + room.getHost_info().getId(), guest.heard.get(3));
        guest.engine.leaveChannel();
        third.engine.leaveChannel();
    }

    @Test
    public void gridGivenOtherUsersShowsTheirVideosInItsTiles() throws Exception {
        AgoraPushActivity activity = join();
        Remote guest = new Remote();
        guest.engine.joinChannel(room.getLive_info().getChannel_name(), 0);
        GridVideoViewContainerAdapter videos = (GridVideoViewContainerAdapter) laidOut(activity, R.id.grid_video_view_container).getAdapter();
        // The first two items are swapped and handed back to the adapter with the same local uid.
        // The swapped order must then appear in the tiles.
        List<VideoStatusData> swapped = Arrays.asList(videos.getItem(1), videos.getItem(0));
        videos.init(swapped, videos.getLocalUid(), false);
        videos.notifyDataSetChanged();
        RecyclerView grid = laidOut(activity, R.id.grid_video_view_container);
        assertEquals(swapped.get(0).mUserName, ((TextView) grid.findViewById(R.id.tv_guest_name1)).getText().toString());
        assertEquals(swapped.get(0).mView.get(), ((ViewGroup) grid.findViewById(R.id.framelayout1)).getChildAt(0));
        assertEquals(swapped.get(1).mView.get(), ((ViewGroup) grid.findViewById(R.id.framelayout2)).getChildAt(0));
        push.pause().stop().destroy();
        guest.engine.leaveChannel();
    }

    @Test
    public void moreThanFourShowOneLargeAndTheOthersSmall() throws Exception {
        AgoraPushActivity activity = join();
        List<Remote> guests = new ArrayList<>();
        // Four guests plus the host make five members.
        for (int i = 0; i < 4; i++) {
            guests.add(new Remote());
            guests.get(i).engine.joinChannel(room.getLive_info().getChannel_name(), 0);
        }
        RecyclerView small = laidOut(activity, R.id.small_video_view_container);
        assertEquals(View.VISIBLE, small.getVisibility());
        // With five members, four go to the small list and one to the grid.
        assertEquals(4, small.getAdapter().getItemCount());
        assertEquals(1, ((GridVideoViewContainerAdapter) laidOut(activity, R.id.grid_video_view_container).getAdapter()).getItemCount());

        small.findViewHolderForAdapterPosition(0).itemView.performClick(); // the first guest to the large picture
        RecyclerView grid = laidOut(activity, R.id.grid_video_view_container);
        assertEquals(guests.get(0).uid, ((GridVideoViewContainerAdapter) grid.getAdapter()).getItem(0).mUid);

        // One guest leaves, leaving four, so the small list is hidden again.
        guests.get(3).engine.leaveChannel();
        assertEquals(View.GONE, small.getVisibility()); // four left: all in the grid
        push.pause().stop().destroy();
        for (Remote guest : guests) {
            guest.engine.leaveChannel();
        }
    }
}
