// Stand-in for the Agora OpenLive sample's VideoUserStatusHolder (not served): the holder of one
// user's video frame in the grid.
package io.agora.openlive.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VideoUserStatusHolder extends RecyclerView.ViewHolder {
    public VideoUserStatusHolder(View itemView) {
        super(itemView);
    }
}
