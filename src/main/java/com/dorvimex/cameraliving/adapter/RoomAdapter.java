/*
 * Lists rooms in a RecyclerView, showing title, creator, planned start time, live state, an
 * optional status badge and the room picture. Four tap areas in each row report to one optional
 * listener, passing the bound Room and a PNG snapshot of the row's current picture. The click
 * listeners capture the holder and item at bind time, and they are replaced each time a recycled
 * row is bound again.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.util.EntityData;
import com.dorvimex.cameraliving.util.ImageLoader;
import com.dorvimex.cameraliving.util.StringUtils;
import com.dorvimex.cameraliving.widget.rounded.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;

public class RoomAdapter extends BaseRecyclerAdapter<Room> {
    /**
     * One listener serves all four row actions; while it is null, taps on the row do nothing.
     */
    private OnClickListenerMore onclick;

    public void setOnClickListenerMore(OnClickListenerMore onClickListenerMore) {
        onclick = onClickListenerMore;
    }

    public RoomAdapter(Context context) {
        super(context, 0);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new RoomViewHolder(mInflater.inflate(R.layout.adapter_main, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final Room item, int position) {
        final RoomViewHolder vh = (RoomViewHolder) holder;
        vh.adapterCreateName.setText(mContext.getString(R.string.create_user) + item.getUser_name());
        //标题
        try {
            // Room names are stored URL-encoded, so they are decoded as UTF-8; if decoding throws,
            // the raw stored name is shown.
            vh.adapterTitle.setText(URLDecoder.decode(item.getRoom_name(), "UTF-8"));
        } catch (Exception e) {
            vh.adapterTitle.setText(item.getRoom_name());
            e.printStackTrace();
        }
        //开播时间
        if (TextUtils.isEmpty(item.getPlan_start_time())
                || item.getPlan_start_time().equals("0")) {
            vh.adapterCreateTime.setText(mContext.getString(R.string.living_start_time) + mContext.getString(R.string.none_settings));
            vh.adapterCreateTime.setVisibility(View.VISIBLE);
        } else {
            vh.adapterCreateTime.setText(mContext.getString(R.string.living_start_time) + StringUtils.formatYearToDayHourMins(Long.parseLong(item.getPlan_start_time()) * 1000));
            vh.adapterCreateTime.setVisibility(View.VISIBLE);
        }
        // setCompoundDrawables draws the drawable at its own bounds, so each icon gets bounds
        // equal to its minimum size first; without them it would not show.
        if (item.getOperat_status()) {//直播中
            Drawable left = mContext.getResources().getDrawable(R.mipmap.living);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            vh.adapterLiving.setCompoundDrawables(left, null, null, null);
            vh.adapterLiving.setTextColor(0xFF18B1FF);
        } else {
            Drawable left = mContext.getResources().getDrawable(R.mipmap.living_nor);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            vh.adapterLiving.setCompoundDrawables(left, null, null, null);
            vh.adapterLiving.setTextColor(0xFF666666);
        }
        // The badge appears only when the room status equals EntityData.Room_state, and it is
        // hidden for every other status.
        if (item.getRoom_status().equals(EntityData.Room_state)) {
            vh.imgState.setVisibility(View.VISIBLE);
        } else {
            vh.imgState.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getRoom_pic())) {
            ImageLoader.load(mContext, item.getRoom_pic(), R.mipmap.room_default, vh.adapterImg);
        } else {
            vh.adapterImg.setImageResource(R.mipmap.room_default);
        }
        //1.1 扩大“更多”按钮的点击区域
        vh.adapterMore.post(new Runnable() {
            @Override
            public void run() {
                Rect delegateArea = new Rect();
                vh.adapterMore.getHitRect(delegateArea);
                delegateArea.top -= 250;
                delegateArea.bottom += 250;
                delegateArea.right += 250;
                delegateArea.left -= 250;
                TouchDelegate expandedArea = new TouchDelegate(delegateArea, vh.adapterMore);
                ((View) vh.adapterMore.getParent()).setTouchDelegate(expandedArea);
            }
        });
        // The picture's drawing cache is turned on just long enough to read a bitmap, which is
        // sent as lossless PNG bytes with the item. If no bitmap is available, the callback is not
        // invoked at all.
        vh.adapterMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onclick != null) {
                    vh.adapterImg.setDrawingCacheEnabled(true);
                    Bitmap bitmap = vh.adapterImg.getDrawingCache();
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bitmapByte = baos.toByteArray();
                        onclick.onClickListenermore(item, bitmapByte);
                    }
                    vh.adapterImg.setDrawingCacheEnabled(false);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        });
        //1.2 设置管理直播
        vh.layoutLiving.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onclick != null) {
                    vh.adapterImg.setDrawingCacheEnabled(true);
                    Bitmap bitmap = vh.adapterImg.getDrawingCache();
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bitmapByte = baos.toByteArray();
                        onclick.onClickListenerLiving(item, bitmapByte);
                    }
                    vh.adapterImg.setDrawingCacheEnabled(false);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        });
        // Same sequence again, this time for the director callback.
        vh.layoutDirector.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onclick != null) {
                    vh.adapterImg.setDrawingCacheEnabled(true);
                    Bitmap bitmap = vh.adapterImg.getDrawingCache();
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bitmapByte = baos.toByteArray();
                        onclick.onClickListenerDirector(item, bitmapByte);
                    }
                    vh.adapterImg.setDrawingCacheEnabled(false);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        });
        //2 item 条目点击
        vh.layoutContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onclick != null) {
                    vh.adapterImg.setDrawingCacheEnabled(true);
                    Bitmap bitmap = vh.adapterImg.getDrawingCache();
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bitmapByte = baos.toByteArray();
                        onclick.onClickListenerItem(item, bitmapByte);
                    }
                    vh.adapterImg.setDrawingCacheEnabled(false);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        });
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_img)
        RoundedImageView adapterImg;
        @BindView(R.id.img_state)
        ImageView imgState;
        @BindView(R.id.laout_adapter_img)
        FrameLayout laoutAdapterImg;
        @BindView(R.id.adapter_more)
        RippleView adapterMore;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.adapter_title)
        TextView adapterTitle;
        @BindView(R.id.adapter_create_name)
        TextView adapterCreateName;
        @BindView(R.id.adapter_create_time)
        TextView adapterCreateTime;
        @BindView(R.id.adapter_living)
        TextView adapterLiving;
        @BindView(R.id.layout_living)
        RelativeLayout layoutLiving;
        @BindView(R.id.adapter_director)
        TextView adapterDirector;
        @BindView(R.id.layout_director)
        RelativeLayout layoutDirector;
        @BindView(R.id.layout_content)
        RelativeLayout layoutContent;

        public RoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Each callback receives the tapped Room together with the PNG-encoded bytes of the picture as
     * it was shown in that row.
     */
    public interface OnClickListenerMore {
        public void onClickListenermore(Room item, byte[] bitmap);

        public void onClickListenerLiving(Room item, byte[] bitmap);

        public void onClickListenerDirector(Room item, byte[] bitmap);

        public void onClickListenerItem(Room item, byte[] bitmap);

    }
}
