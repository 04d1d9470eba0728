// Stand-in for the Agora RTC SDK's engine (SDK not served): a plain stand-in with no audio or video.
// Channels live in this process: joining one reports the local user and every user already in the
// channel to this engine's handler, and the new user to theirs; leaving reports it offline to them.
package io.agora.rtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static int sNextUid = 1000000;
    private final IRtcEngineEventHandler mHandler;
    private String mChannel;
    private int mUid;

    public RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    /** uid 0: the engine gives one */
    public void joinChannel(String channel, int uid) {
        synchronized (CHANNELS) {
            List<RtcEngine> users = CHANNELS.get(channel);
            if (users == null) {
                users = new ArrayList<>();
                CHANNELS.put(channel, users);
            }
            mChannel = channel;
            mUid = uid != 0 ? uid : sNextUid++;
            mHandler.onJoinChannelSuccess(channel, mUid);
            for (RtcEngine other : users) {
                mHandler.onUserJoined(other.mUid);
                other.mHandler.onUserJoined(mUid);
            }
            users.add(this);
        }
    }

    public void leaveChannel() {
        synchronized (CHANNELS) {
            List<RtcEngine> users = CHANNELS.get(mChannel);
            if (users != null && users.remove(this)) {
                for (RtcEngine other : users) {
                    other.mHandler.onUserOffline(mUid);
                }
            }
        }
    }
}
