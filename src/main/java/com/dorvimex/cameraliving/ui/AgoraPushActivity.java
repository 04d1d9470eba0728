/*
 * Joins a room's video channel and shows one view per participant. initWidget maps user ids to
 * display names from the room data and then joins; the engine callbacks add or remove entries in
 * users on the UI thread; and showVideo rebuilds both adapters from that list after every change.
 * Up to four people share the grid; from five on, users[0] fills the grid, the strip lists
 * everyone, and tapping a strip entry moves it to index 0.
 */
package com.dorvimex.cameraliving.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.GridVideoViewContainerAdapter;
import com.dorvimex.cameraliving.adapter.ItemClickListener;
import com.dorvimex.cameraliving.adapter.SmallVideoViewAdapter;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.AgoraRoom;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.BasePresenter;

import io.agora.openlive.model.VideoStatusData;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 互动直播：加入房间频道，四人以内宫格显示，多于四人时一人大画面、其余在小窗
 */
public class AgoraPushActivity extends BaseActivity<BasePresenter> implements IRtcEngineEventHandler, ItemClickListener {

    @BindView(R.id.grid_video_view_container)
    RecyclerView gridVideoView;
    @BindView(R.id.small_video_view_container)
    RecyclerView smallVideoView;
    private AgoraRoom room;
    private RtcEngine rtcEngine;
    /**
     * Stays 0 unless a host or guest login name matches the signed-in user, and joinChannel passes
     * it as is; onJoinChannelSuccess then overwrites it with the uid the engine reports.
     */
    private int localUid;
    /**
     * Maps uid to display name; it is filled from the room data before joining.
     */
    private final Map<Integer, String> names = new HashMap<>();
    /**
     * Order matters: index 0 is the big picture whenever more than four people are present.
     */
    private final List<VideoStatusData> users = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_agora_push;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The room must be in the bundle under "item"; initWidget uses it without a null check.
        room = bundle.getParcelable("item");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (room.getHost_info() != null) {
            addName(room.getHost_info().getId(), room.getHost_info().getLogin_name(), room.getHost_info().getUser_name());
        }
        if (room.getGuest_info() != null) {
            for (AgoraRoom.GuestInfoEntity guest : room.getGuest_info()) {
                addName(guest.getId(), guest.getLogin_name(), guest.getUser_name());
            }
        }
        gridVideoView.setLayoutManager(new LinearLayoutManager(this));
        smallVideoView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rtcEngine = new RtcEngine(this);
        // Names are filled before the join, so the join callbacks can find them.
        rtcEngine.joinChannel(room.getLive_info().getChannel_name(), localUid);
    }

    private void addName(String id, String loginName, String userName) {
        // Ids must be numeric strings; parseInt throws NumberFormatException otherwise.
        int uid = Integer.parseInt(id);
        names.put(uid, userName);
        if (AppContext.getInstance().getUserInfo().getLogin_name().equals(loginName)) {
            localUid = uid;
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid) {
        // Each callback goes through runOnUiThread, so the list and the views change only on the
        // UI thread.
        runOnUiThread(() -> {
            localUid = uid;
            if (!names.containsKey(uid)) {
                // Falls back to the signed-in user's name when the room data had no entry for this
                // uid.
                names.put(uid, AppContext.getInstance().getUserInfo().getUser_name());
            }
            addUser(uid);
        });
    }

    @Override
    public void onUserJoined(final int uid) {
        runOnUiThread(() -> addUser(uid));
    }

    @Override
    public void onUserOffline(final int uid) {
        runOnUiThread(() -> {
            // Removes every entry with this uid, duplicates included.
            Iterator<VideoStatusData> it = users.iterator();
            while (it.hasNext()) {
                if (it.next().mUid == uid) {
                    it.remove();
                }
            }
            showVideo();
        });
    }

    private void addUser(int uid) {
        // A uid with no known name shows its number instead, e.g. 1234 becomes "1234".
        String name = names.containsKey(uid) ? names.get(uid) : String.valueOf(uid);
        // Appended with no duplicate check, and each entry gets a new SurfaceView.
        users.add(new VideoStatusData(uid, name, new SurfaceView(this), 0, 0));
        showVideo();
    }

    private void showVideo() {
        // Example: with 3 users all three go in the grid and the strip is hidden; with 5, users[0]
        // goes in the grid and all five go in the strip.
        if (users.size() <= 4) {
            gridVideoView.setAdapter(new GridVideoViewContainerAdapter(this, localUid, users, null));
            smallVideoView.setVisibility(View.GONE);
        } else {
            gridVideoView.setAdapter(new GridVideoViewContainerAdapter(this, localUid, users.subList(0, 1), null));
            smallVideoView.setAdapter(new SmallVideoViewAdapter(this, localUid, users, this));
            smallVideoView.setVisibility(View.VISIBLE);
        }
    }

    /** 点小窗：换到大画面 */
    @Override
    public void onItemClick(View view, Object data) {
        // Moving the tapped entry to index 0 makes it the big picture when showVideo runs next.
        users.remove(data);
        users.add(0, (VideoStatusData) data);
        showVideo();
    }

    @Override
    protected void onDestroy() {
        // Leaves the channel before the base class tears the activity down.
        rtcEngine.leaveChannel();
        super.onDestroy();
    }
}
