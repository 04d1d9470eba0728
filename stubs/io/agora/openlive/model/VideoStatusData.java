// Stand-in for the Agora OpenLive sample's VideoStatusData (not served): one user of the video grid.
package io.agora.openlive.model;

import android.view.SurfaceView;

import java.lang.ref.SoftReference;

public class VideoStatusData {
    public final int mUid;
    public final String mUserName;
    public final SoftReference<SurfaceView> mView;
    public int mStatus;
    public int mVolume;

    public VideoStatusData(int uid, String userName, SurfaceView view, int status, int volume) {
        mUid = uid;
        mUserName = userName;
        mView = new SoftReference<>(view);
        mStatus = status;
        mVolume = volume;
    }
}
