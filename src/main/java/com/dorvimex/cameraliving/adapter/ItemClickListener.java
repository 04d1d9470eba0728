package com.dorvimex.cameraliving.adapter;

import android.view.View;

/**
 * 视频小窗点击(VideoViewAdapter): data 是被点的用户 VideoStatusData
 */
public interface ItemClickListener {
    /**
     * view is the cell's FrameLayout container, not the SurfaceView inside it.
     */
    void onItemClick(View view, Object data);
}
