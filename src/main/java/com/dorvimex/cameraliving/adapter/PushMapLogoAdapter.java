/*
 * Shows the push overlay images as thumbnails, led by a fixed add entry. Row 0 always shows the
 * add icon with no delete or cancel button, whatever item sits there. Every other row decodes its
 * title as a file path, always offers delete and offers cancel only while the item is checked.
 * Both buttons report the holder's current position and the bound item to one listener.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.MoreItem;

/**
 * 推流贴图: 第一个是"添加", 其余条目的 title 是图片路径; 已贴上的可取消, 都可删除
 */
public class PushMapLogoAdapter extends BaseRecyclerAdapter<MoreItem> {

    private DelItemListener delItemListener;

    public PushMapLogoAdapter(Context context) {
        super(context, 0);
    }

    public void setDelItemListener(DelItemListener delItemListener) {
        this.delItemListener = delItemListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_push_map_logo, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final MoreItem item, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        // Returns before any handler is attached, so row 0's buttons stay hidden and get no new
        // handlers.
        if (position == 0) {
            vh.imgLogo.setImageResource(android.R.drawable.ic_menu_add);
            vh.imgDel.setVisibility(View.GONE);
            vh.imgCancel.setVisibility(View.GONE);
            return;
        }
        // decodeFile returns null for a missing or unreadable file, which leaves the thumbnail
        // empty.
        vh.imgLogo.setImageBitmap(BitmapFactory.decodeFile(item.getTitle()));
        vh.imgDel.setVisibility(View.VISIBLE);
        vh.imgCancel.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        vh.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delItemListener != null) {
                    // The item is captured at bind time, while the position is read at click time.
                    delItemListener.delItemListener(vh.getAdapterPosition(), item);
                }
            }
        });
        vh.imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delItemListener != null) {
                    delItemListener.cancleItemListener(vh.getAdapterPosition(), item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.img_del)
        ImageView imgDel;
        @BindView(R.id.img_cancel)
        ImageView imgCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DelItemListener {
        /** 删除这张贴图 */
        void delItemListener(int position, MoreItem item);

        /** 从画面上取下这张贴图 */
        void cancleItemListener(int position, MoreItem item);
    }
}
