/*
 * Shows guest avatars with the same layout and behavior as ManageLivingPeopleAdapter, adding
 * nothing of its own.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;

/**
 * 互动直播间的嘉宾头像(与直播间观看人员同样的格子)
 */
public class AgoraMangeAdapter extends ManageLivingPeopleAdapter {

    public AgoraMangeAdapter(Context context) {
        super(context);
    }
}
