/*
 * Shows a list of AgoraRoom entries, one row per room, with a title, host avatar and name, a
 * live-status label and a cover image, and forwards taps on two areas of a row to a listener. The
 * base adapter calls onCreateDefaultViewHolder to inflate a row and onBindDefaultViewHolder to
 * fill it. The holder's views are looked up by ButterKnife when it is created. The listener field
 * is read at tap time, so setting or replacing it after rows are bound still takes effect.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.AgoraRoom;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgoraRoomAdapter extends BaseRecyclerAdapter<AgoraRoom> {

    /**
     * Receiver of row taps. It may stay null, in which case taps on both areas are ignored.
     */
    public AgoraRoomAdapter.OnAgoraClickListener onAgoraClickListener;

    public void setOnAgoraClickListener(OnAgoraClickListener onAgoraClickListener) {
        this.onAgoraClickListener = onAgoraClickListener;
    }

    public AgoraRoomAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Inflates with attachToRoot false, so parent supplies layout params while the
        // RecyclerView itself adds the row.
        return new AgoraRoomViewHolder(mInflater.inflate(R.layout.adapter_agora_room, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final AgoraRoom item, int position) {
        AgoraRoomAdapter.AgoraRoomViewHolder viewHolder = (AgoraRoomAdapter.AgoraRoomViewHolder) holder;
        // Missing live info gives a single space as the title, while present info with an empty
        // name gives an empty string. Either way, the title left from a recycled row is
        // overwritten.
        if (item.getLive_info() != null){

            viewHolder.adapterTitle.setText(TextUtils.isEmpty(item.getLive_info().getLive_name()) ? "" : item.getLive_info().getLive_name());
        }else{
            viewHolder.adapterTitle.setText(" ");
        }
        // Every branch resets both the avatar and the host name, so a recycled row never keeps the
        // previous room's host. room_default is shown directly when there is no picture URL and is
        // also passed to the loader as the fallback image.
        if (item.getHost_info() != null) {
            if (!TextUtils.isEmpty(item.getHost_info().getUser_pic())) {
                ImageLoader.load(mContext, item.getHost_info().getUser_pic(), R.mipmap.room_default, viewHolder.imgAnchor);
            } else {
                viewHolder.imgAnchor.setImageResource(R.mipmap.room_default);
            }
            viewHolder.tvAnchorName.setText(TextUtils.isEmpty(item.getHost_info().getUser_name()) ? "" : item.getHost_info().getUser_name());
        } else {
            viewHolder.tvAnchorName.setText("");
            viewHolder.imgAnchor.setImageResource(R.mipmap.room_default);
        }
        Drawable drawable_living;
        // A status of exactly 1 selects the active icon with blue text. Any other status, or no
        // live info at all, selects the plain icon with grey text.
        if (item.getLive_info() != null && item.getLive_info().getOperat_status() == 1) {//直播中
            drawable_living = mContext.getResources().getDrawable(R.mipmap.living);
            // setCompoundDrawables draws nothing without bounds, so bounds come from the
            // drawable's minimum size. For example, an icon with a 40 by 40 minimum size gets
            // bounds 0, 0, 40, 40.
            drawable_living.setBounds(0, 0, drawable_living.getMinimumWidth(), drawable_living.getMinimumHeight());
            viewHolder.adapterLiving.setCompoundDrawables(drawable_living, null, null, null);
            viewHolder.adapterLiving.setTextColor(0xFF18B1FF);
        } else {
            drawable_living = mContext.getResources().getDrawable(R.mipmap.living_nor);
            drawable_living.setBounds(0, 0, drawable_living.getMinimumWidth(), drawable_living.getMinimumHeight());
            viewHolder.adapterLiving.setCompoundDrawables(drawable_living, null, null, null);
            viewHolder.adapterLiving.setTextColor(0xFF666666);
        }
        // Uses the default cover when live info or its picture URL is missing. When a URL exists,
        // the same default is given to the loader as its fallback.
        if (item.getLive_info() == null || TextUtils.isEmpty(item.getLive_info().getLive_pic())) {
            viewHolder.imageView.setImageResource(R.mipmap.agora_room_defalut);
        } else {
            ImageLoader.load(mContext, item.getLive_info().getLive_pic(), R.mipmap.agora_room_defalut, viewHolder.imageView);
        }
        // A fresh listener is set on every bind and captures this bind's item, so a tap reports
        // the room the row currently shows, even after recycling.
        viewHolder.layoutLiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgoraClickListener != null){
                    onAgoraClickListener.onClickListenerLiving(item);
                }
            }
        });
        viewHolder.layoutDirector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgoraClickListener != null){
                    onAgoraClickListener.onClickListenerDirector(item);
                }
            }
        });
    }

    /**
     * Holds the row's views. The fields are package-private so that the binding class in this
     * package can assign and clear them.
     */
    static class AgoraRoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_title)
        TextView adapterTitle;
        @BindView(R.id.img_on_air)
        ImageView imgOnAir;
        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;
        @BindView(R.id.adapter_create_name)
        TextView adapterCreateName;
        @BindView(R.id.img_anchor)
        CircleImageView imgAnchor;
        @BindView(R.id.layout_anchor)
        LinearLayout layoutAnchor;
        @BindView(R.id.layout_top)
        RelativeLayout layoutTop;
        @BindView(R.id.adapter_living)
        TextView adapterLiving;
        @BindView(R.id.tv_anchor_name)
        TextView tvAnchorName;
        @BindView(R.id.layout_living)
        RelativeLayout layoutLiving;
        @BindView(R.id.adapter_director)
        TextView adapterDirector;
        @BindView(R.id.layout_director)
        RelativeLayout layoutDirector;
        @BindView(R.id.agora_img)
        ImageView imageView;

        public AgoraRoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the two tappable areas of a row, the living area and the director area. Each
     * callback receives the room bound to that row.
     */
    public interface OnAgoraClickListener{
        void onClickListenerLiving(AgoraRoom item);
        void onClickListenerDirector(AgoraRoom item);
    }
}
