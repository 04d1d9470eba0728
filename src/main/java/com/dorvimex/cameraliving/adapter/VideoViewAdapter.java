/*
 * Base adapter that places each user's SurfaceView into a fixed-size cell and reports taps on a
 * cell with that user's data. Rows come from mUsers and the cell size from mItemWidth and
 * mItemHeight, which this class never sets. customizedInit runs from this constructor with force
 * false, and notifyUiChanged is the abstract refresh entry point.
 */
package com.dorvimex.cameraliving.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvimex.cameraliving.R;

import io.agora.openlive.model.VideoStatusData;
import io.agora.openlive.ui.adapter.VideoUserStatusHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 互动直播的视频小窗列表基类: 每个用户一个格子, 放入他的 SurfaceView
 */
public abstract class VideoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final ItemClickListener mListener;
    protected final int exceptedUid;
    protected final ArrayList<VideoStatusData> mUsers = new ArrayList<>();
    protected final List<RecyclerView.ViewHolder> holderList = new ArrayList<>();
    protected int mItemWidth;
    protected int mItemHeight;

    public VideoViewAdapter(Context context, int exceptedUid, List<VideoStatusData> uids, ItemClickListener listener) {
        mContext = context;
        // Casts the context, so it must be an Activity or construction fails with
        // ClassCastException.
        mInflater = ((Activity) context).getLayoutInflater();
        this.exceptedUid = exceptedUid;
        mListener = listener;
        // Runs before the subclass's field initializers and constructor body, so customizedInit
        // cannot rely on subclass fields being set yet.
        customizedInit(uids, false);
    }

    protected abstract void customizedInit(List<VideoStatusData> uids, boolean force);

    public abstract void notifyUiChanged(List<VideoStatusData> uids, int uidExcluded, HashMap<Integer, Integer> status,
                                         HashMap<Integer, Integer> volume);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.video_view_container, parent, false);
        // The cell size is applied only when a holder is created; rebound holders keep it.
        view.getLayoutParams().width = mItemWidth;
        view.getLayoutParams().height = mItemHeight;
        return new VideoUserStatusHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holderList.add(holder);
        final VideoStatusData user = mUsers.get(position);
        FrameLayout holderView = (FrameLayout) holder.itemView;
        // Empties a recycled cell so it never shows another user's surface.
        holderView.removeAllViews();
        SurfaceView target = user.mView.get();
        // When the reference is empty the cell stays blank but is still clickable.
        if (target != null) {
            // A view can have only one parent, so the surface is detached from its previous cell
            // before being added here.
            if (target.getParent() != null) {
                ((ViewGroup) target.getParent()).removeView(target);
            }
            holderView.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }
}
