/*
 * Lays out up to four participants' video SurfaceViews as rows of a RecyclerView, moving each
 * SurfaceView into a frame slot of the row that shows it. init filters the participant list and,
 * on first use or when forced, derives the row size from the screen. getItemCount and
 * getItemViewType turn the participant count into one row for one or two users and two rows for
 * three or more. onBindViewHolder then dispatches to setSingalView, setDefaultView or
 * setCenterView, which index mUsers by row position. The hide flag and local uid are read at bind
 * time to show or hide names and to colour the local user's label.
 */
package com.dorvimex.cameraliving.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.SystemUtil;

import io.agora.openlive.model.VideoStatusData;
import io.agora.openlive.ui.adapter.VideoUserStatusHolder;
import io.agora.openlive.ui.listener.VideoViewEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GridVideoViewContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final Logger log = LoggerFactory.getLogger(GridVideoViewContainerAdapter.class);

    /**
     * View type for a lone participant, whose row is a full-size frame with no label.
     */
    private static final int TYPE_SINGE = 0;

    private static final int TYPE_TWO = 1;

    /**
     * View type for a row with two side-by-side slots, each with a name label.
     */
    private static final int TYPE_DEFAULT = 2;

    /**
     * View type for a row with one slot; it is used only for the third of three participants.
     */
    private static final int TYPE_CENTER = 3;
    private static final int Interval = 15;
    /**
     * When true, the bind helpers set name labels to GONE. Rows already on screen keep their
     * labels until they are bound again, since setHide and HideClear do not notify the adapter.
     */
    private boolean isHide = false;
    /**
     * Compared with each bound participant's mUid to pick the colour of that participant's name
     * label.
     */
    private int mLocalUid;
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final VideoViewEventListener mListener;


    /**
     * Participants in display order, after init has dropped entries whose mView reference is null;
     * the two-slot row at position p shows entries 2p and 2p+1.
     */
    private ArrayList<VideoStatusData> mUsers;

    /**
     * Row size in pixels, computed in init from the screen; a zero in either value makes the next
     * init recompute both.
     */
    protected int mItemWidth;
    protected int mItemHeight;
    /**
     * Each holder passed to onBindViewHolder is appended on every bind and the list is cleared
     * only by init, so a holder bound several times appears several times.
     */
    private List<RecyclerView.ViewHolder> holderList = new ArrayList<>();

    public List<RecyclerView.ViewHolder> getHolderList() {
        return holderList;
    }

    /**
     * The context must be an Activity, because its layout inflater is taken by casting. The
     * initial init call passes force as false, but it still sizes the rows because both sizes
     * start at zero.
     */
    @SuppressWarnings("all")
    public GridVideoViewContainerAdapter(Context context, int localUid, List<VideoStatusData> uids, VideoViewEventListener listener) {
        mContext = context;
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.mListener = listener;

        this.mLocalUid = localUid;

        mUsers = new ArrayList<>();

        init(uids, localUid, false);
    }

    /**
     * Labels hide only on rows bound after this call.
     */
    public void setHide() {
        isHide = true;
    }

    /**
     * Labels show again only on rows bound after this call.
     */
    public void HideClear() {
        isHide = false;
    }

    /**
     * Empties the participant list so getItemCount drops to zero; holderList and the row size are
     * left unchanged.
     */
    public void clear() {
        mUsers.clear();

        notifyDataSetChanged();


    }

    /**
     * Changes which participant gets the highlighted label; rows already bound keep their colours
     * until they are bound again.
     */
    public void setLocalUid(int uid) {
        mLocalUid = uid;
    }


    public int getLocalUid() {
        return mLocalUid;
    }


    /**
     * Replaces the participant list and resets holderList, dropping entries whose mView reference
     * itself is null; an entry whose reference exists but has lost its SurfaceView is kept. Row
     * size is recomputed only when force is true or a size is still zero, so a later call with a
     * different count keeps the old size unless forced. init does not notify the adapter.
     */
    public void init(List<VideoStatusData> uids, int localUid, boolean force) {
        mUsers.clear();
        holderList.clear();
        mUsers.addAll(uids);
        Iterator<VideoStatusData> it = mUsers.iterator();
        while (it.hasNext()) {
            VideoStatusData status = it.next();
            if (status.mView == null) {
                // Masking prints the uid as an unsigned 32-bit value.
                log.warn("after_changed remove not exited members " + (status.mUid & 0xFFFFFFFFL) + " " + status.mView);
                it.remove();
            }
        }


        if (force || (mItemWidth == 0) || (mItemHeight == 0)) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display d = windowManager.getDefaultDisplay();
            d.getMetrics(outMetrics);
            int mItemDividerX = 1;
            int mItemDividerY = 1;
            // The divider comes from the size of the passed list, counted before null entries were
            // removed. Three or more users halve the height so that two rows fit; the width
            // divider stays 1 in every case. Example: on a 1080x1920 screen, three users give rows
            // of 1080x960.
            int count = uids.size();
            if (count == 2) {
                mItemDividerX = 1;
                mItemDividerY = 1;
            } else if (count >= 3) {
                mItemDividerX = 1;
                mItemDividerY = 2;
            }

            try {
                // getRealSize is reached by reflection and covers the full display. If the call
                // fails, the width falls back to the DisplayMetrics width; the height always comes
                // from DisplayMetrics.
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
                mItemWidth = realSize.x;
            } catch (Exception e) {
                mItemWidth = outMetrics.widthPixels;

            }
            mItemWidth /= mItemDividerX;
            mItemHeight = outMetrics.heightPixels / mItemDividerY;
            LLog.error("=========mItemWidth=" + mItemWidth + "===" + mItemHeight);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolderByViewType(parent, viewType);
    }

    /**
     * All three row layouts are inflated on every call, and only the one matching the type is
     * kept. A TYPE_DEFAULT row gets the computed size only with two or more users, and any other
     * type value returns null.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        final View view_center = mInflater.inflate(R.layout.video_view_center, parent, false);
        final View view_default = mInflater.inflate(R.layout.video_view_default, parent, false);
        final View view_single = mInflater.inflate(R.layout.video_view_container, parent, false);
        if (type == TYPE_CENTER) {
            view_center.getLayoutParams().width = mItemWidth;
            view_center.getLayoutParams().height = mItemHeight;
            viewHolder = new CenterHolder(view_center);
        } else if (type == TYPE_DEFAULT) {
            if (mUsers.size() >= 2) {
                view_default.getLayoutParams().width = mItemWidth;
                view_default.getLayoutParams().height = mItemHeight;
            }
            viewHolder = new DefaultwHolder(view_default);
        } else if (type == TYPE_SINGE) {
            view_single.getLayoutParams().width = mItemWidth;
            view_single.getLayoutParams().height = mItemHeight;
            viewHolder = new VideoUserStatusHolder(view_single);
        }
        return viewHolder;
    }

    /**
     * Three users give a two-slot first row and a centred second row. Every other count of two or
     * more uses two-slot rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (mUsers.size() == 1) {
            return TYPE_SINGE;
        } else {
            if (mUsers.size() == 2) {
                return TYPE_DEFAULT;
            } else if (mUsers.size() == 3) {
                if (position == 0) {
                    return TYPE_DEFAULT;
                } else {
                    return TYPE_CENTER;
                }

            } else if (mUsers.size() == 4) {
                return TYPE_DEFAULT;
            } else {
                return TYPE_DEFAULT;
            }

        }
    }

    /**
     * Detaches a SurfaceView from its current parent, because Android refuses to add a view that
     * already has one. The parent is cast to FrameLayout, so surfaces must only ever sit inside
     * FrameLayouts.
     */
    protected final void stripSurfaceView(final SurfaceView view) {
        final ViewParent p = view.getParent();

        if (p != null) {
            final FrameLayout removeFrom = (FrameLayout) p;

            removeFrom.removeView(view);
        }
    }

    /**
     * Chooses the helper from the participant count in the same way getItemViewType chooses the
     * type, so the holder cast inside each helper matches. Counts outside one to four bind
     * nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holderList.add(holder);

        if (mUsers.size() == 1) {
            setSingalView(holder, position);
        } else if (mUsers.size() == 2) {
            setDefaultView(holder, position);
        } else if (mUsers.size() == 3) {
            if (position == 0) {
                setDefaultView(holder, position);
            } else {
                setCenterView(holder, position);
            }
        } else if (mUsers.size() == 4) {
            setDefaultView(holder, position);
        }

    }

    /**
     * A row holds up to two participants, so one or two users give one row and three or four give
     * two. Zero gives none, and counts above four also give two.
     */
    @Override
    public int getItemCount() {
        final int userCount = mUsers.size();
        if (userCount >= 4) {
            return 2;
        } else if (userCount >= 3) {
            return 2;
        } else {
            return (userCount == 1 || userCount == 2) ? 1 : 0;
        }

    }

    /**
     * Position here indexes participants, not rows.
     */
    public VideoStatusData getItem(int position) {
        return mUsers.get(position);
    }

    /**
     * Hashes the uid joined with the SurfaceView's identity hash, so the same user with a new
     * SurfaceView gets a new id. Example: uid 7 with identity hash 123 hashes the string "7123".
     * It throws when that SurfaceView has been released.
     */
    @Override
    public long getItemId(int position) {
        VideoStatusData user = mUsers.get(position);

        SurfaceView view = user.mView.get();
        if (view == null) {
            throw new NullPointerException("SurfaceView destroyed for user " + user.mUid + " " + user.mStatus + " " + user.mVolume);
        }

        return (String.valueOf(user.mUid) + System.identityHashCode(view)).hashCode();
    }

    /**
     * 设置默认两个小窗口
     */
    private void setDefaultView(RecyclerView.ViewHolder holder, int position) {
        // With three users, row 0 shows users 0 and 1; with four, row 1 shows users 2 and 3.
        final VideoStatusData user1 = mUsers.get(position * 2);
        final VideoStatusData user2 = mUsers.get(position * 2 + 1);

        final DefaultwHolder vh = (DefaultwHolder) holder;

        // Each slot is half the row width minus a 15 dp margin, with a 16:9 height. Example: a
        // 1080 px row with 45 px for the margin gives 495x278.
        int width = mItemWidth / 2 - SystemUtil.dp2px(mContext, 15);
        int height = width * 9 / 16;
        LLog.error("width==" + width + "=height=" + height);
        ViewGroup.LayoutParams layoutParams1 = vh.frameLayout1.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        vh.frameLayout1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = vh.frameLayout2.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = height;
        vh.frameLayout2.setLayoutParams(layoutParams2);

        vh.tv_name1.setText(user1.mUserName);
        vh.tv_name2.setText(user2.mUserName);

        // Both branches set a colour because the holder may have been recycled from another
        // participant's row: the local user gets a distinct colour and all others get white.
        if (user1.mUid == mLocalUid) {
            vh.tv_name1.setTextColor(Color.parseColor("#fff7941d"));
        } else {
            vh.tv_name1.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
        if (user2.mUid == mLocalUid) {
            vh.tv_name2.setTextColor(Color.parseColor("#fff7941d"));
        } else {
            vh.tv_name2.setTextColor(Color.parseColor("#FFFFFFFF"));
        }

        if (isHide) {
            vh.tv_name1.setVisibility(View.GONE);
            vh.tv_name2.setVisibility(View.GONE);
        } else {
            vh.tv_name1.setVisibility(View.VISIBLE);
            vh.tv_name2.setVisibility(View.VISIBLE);
        }

        final FrameLayout holderView1 = vh.frameLayout1;
        final FrameLayout holderView2 = vh.frameLayout2;


        // A surface is moved only when the slot is not already showing it, so a playing surface is
        // not removed and re-added on every rebind. To move it, the slot is emptied and the
        // surface is detached from its old parent, which may be another slot of this adapter.
        if (holderView1.getChildAt(0) != user1.mView.get()) {
            LLog.error("setDefaultView=" + user1.mUid + "==" + user1.mUserName);

            final SurfaceView target = user1.mView.get();
            holderView1.removeAllViews();
            stripSurfaceView(target);
            holderView1.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (holderView2.getChildAt(0) != user2.mView.get()) {
            LLog.error("setDefaultView=" + user2.mUid + "==" + user2.mUserName);

            final SurfaceView target = user2.mView.get();
            holderView2.removeAllViews();
            stripSurfaceView(target);
            holderView2.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 设置中间小窗口
     */
    private void setCenterView(RecyclerView.ViewHolder holder, int position) {
        // A centred row appears only at position 1 with three users, so position + 1 selects index
        // 2, the third participant.
        final VideoStatusData user = mUsers.get(position + 1);

        final CenterHolder vh = (CenterHolder) holder;
        // Uses the same half-width 16:9 size as the two-slot rows, so the centred slot matches
        // their slots.
        int width = mItemWidth / 2 - SystemUtil.dp2px(mContext, 15);
        int height = width * 9 / 16;
        ViewGroup.LayoutParams layoutParams = vh.video_view_container.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        vh.video_view_container.setLayoutParams(layoutParams);

        vh.tv_name.setText(user.mUserName);
        if (user.mUid == mLocalUid) {
            vh.tv_name.setTextColor(Color.parseColor("#fff7941d"));
        } else {
            vh.tv_name.setTextColor(Color.parseColor("#FFFFFFFF"));
        }

        if (isHide) {
            vh.tv_name.setVisibility(View.GONE);
        } else {
            vh.tv_name.setVisibility(View.VISIBLE);
        }
        final FrameLayout holderView = vh.video_view_container;


        // Follows the same move-only-when-needed rule as setDefaultView.
        if (holderView.getChildAt(0) != user.mView.get()) {
            final SurfaceView target = user.mView.get();
            LLog.error("setCenterView=====");
            holderView.removeAllViews();
            stripSurfaceView(target);
            holderView.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * 设置单个view
     */
    private void setSingalView(RecyclerView.ViewHolder holder, int position) {
        // The row's root view is itself the FrameLayout that hosts the surface; it has no label
        // and is not resized here.
        VideoStatusData user = mUsers.get(position);
        VideoUserStatusHolder vh = (VideoUserStatusHolder) holder;


        final FrameLayout holderView = (FrameLayout) vh.itemView;

        if (holderView.getChildAt(0) != user.mView.get()) {
            LLog.error("setSingalView");
            final SurfaceView target = user.mView.get();
            holderView.removeAllViews();
            stripSurfaceView(target);
            holderView.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * Holder for the two-slot row: each side has a FrameLayout for the surface, sized in
     * setDefaultView, and a name label.
     */
    public static class DefaultwHolder extends RecyclerView.ViewHolder {
        public RelativeLayout video_view_container1;
        public RelativeLayout video_view_container2;
        public TextView tv_name1;
        public TextView tv_name2;

        public FrameLayout frameLayout1;
        public FrameLayout frameLayout2;
        public LinearLayout framelayout;

        public DefaultwHolder(View itemView) {
            super(itemView);

            video_view_container1 = (RelativeLayout) itemView.findViewById(R.id.video_view_container1);
            tv_name1 = (TextView) itemView.findViewById(R.id.tv_guest_name1);
            video_view_container2 = (RelativeLayout) itemView.findViewById(R.id.video_view_container2);
            tv_name2 = (TextView) itemView.findViewById(R.id.tv_guest_name2);

            framelayout = (LinearLayout) itemView.findViewById(R.id.framelayout_main);
            frameLayout1 = (FrameLayout) itemView.findViewById(R.id.framelayout1);
            frameLayout2 = (FrameLayout) itemView.findViewById(R.id.framelayout2);
        }
    }

    /**
     * Holder for the single centred slot and its name label.
     */
    public static class CenterHolder extends RecyclerView.ViewHolder {

        public FrameLayout video_view_container;
        public TextView tv_name;

        public CenterHolder(View itemView) {
            super(itemView);
            video_view_container = (FrameLayout) itemView.findViewById(R.id.video_view_container);
            tv_name = (TextView) itemView.findViewById(R.id.tv_guest_name);
        }
    }
}
