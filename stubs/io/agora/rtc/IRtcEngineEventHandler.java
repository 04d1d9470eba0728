// Stand-in for the Agora RTC SDK's engine event handler (SDK not served): what RtcEngine reports
// about the channel it joined.
package io.agora.rtc;

public interface IRtcEngineEventHandler {
    void onJoinChannelSuccess(String channel, int uid);

    void onUserJoined(int uid);

    void onUserOffline(int uid);
}
