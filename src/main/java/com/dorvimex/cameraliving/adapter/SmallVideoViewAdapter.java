/*
 * Adapts the base video view adapter to show every participant except the first entry as small
 * tiles. The tiles are sized to a quarter of the screen in each direction. Both initialization and
 * UI updates rebuild the user list and the holder list from the given status data.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dorvimex.cameraliving.util.LLog;

import io.agora.openlive.model.VideoStatusData;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmallVideoViewAdapter extends VideoViewAdapter {

    private static final Logger log = LoggerFactory.getLogger(SmallVideoViewAdapter.class);

    public SmallVideoViewAdapter(Context context, int exceptedUid, List<VideoStatusData> uids, ItemClickListener listener) {
        super(context, exceptedUid, uids, listener);
    }

    @Override
    protected void customizedInit(List<VideoStatusData> uids, boolean force) {
        mUsers.clear();
        holderList.clear();
        // The first entry is always left out; with zero or one entry the tile list stays empty.
        if (uids.size() > 1) {
            mUsers.addAll(uids.subList(1, uids.size()));
        }
        // The size is worked out again only when forced or when not yet set. On a 1080x1920
        // display each tile is 270 wide and 480 high.
        if (force || mItemWidth == 0 || mItemHeight == 0) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            mItemHeight = outMetrics.heightPixels / 4;
            mItemWidth = outMetrics.widthPixels/4;
            LLog.error("==========mItemWidth======"+ mItemWidth +"=========mItemHeight=========="+mItemHeight);
        }
    }

    @Override
    public void notifyUiChanged(List<VideoStatusData> uids, int uidExcluded, HashMap<Integer, Integer> status,
                                HashMap<Integer, Integer> volume) {
        // Only the status list is used here; the excluded uid, status and volume maps are not
        // read. The list is rebuilt the same way as in init, and then the whole list is redrawn.
        mUsers.clear();
        holderList.clear();
        if (uids.size() > 1) {
            mUsers.addAll(uids.subList(1, uids.size()));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the uid that was handed to the base constructor as the excepted one.
     */
    public int getExceptedUid() {
        return exceptedUid;
    }
}
