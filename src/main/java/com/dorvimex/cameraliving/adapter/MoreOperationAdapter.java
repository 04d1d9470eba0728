/*
 * Shows operation entries as an icon plus a title, with one icon size per adapter chosen by screen
 * orientation.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.MoreItem;
import com.dorvimex.cameraliving.util.SystemUtil;

/**
 * 分享/更多操作的图标 + 文字条目
 */
public class MoreOperationAdapter extends BaseRecyclerAdapter<MoreItem> {

    /**
     * In pixels, converted from dp once in the constructor and applied to every row.
     */
    private int iconSize;

    public MoreOperationAdapter(Context context, boolean isLand) {
        super(context, 0);
        //横屏时高度有限, 图标小一些
        iconSize = SystemUtil.dp2px(context, isLand ? 36 : 48);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_more_operation_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MoreItem item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Set on every bind instead of in the layout, so a reused holder always gets this
        // adapter's size; the params are changed in place and take effect on the next layout pass.
        viewHolder.imgOperation.getLayoutParams().width = iconSize;
        viewHolder.imgOperation.getLayoutParams().height = iconSize;
        viewHolder.imgOperation.setImageResource(item.getImgResId());
        viewHolder.tvOperation.setText(item.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_operation)
        ImageView imgOperation;
        @BindView(R.id.tv_operation)
        TextView tvOperation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
