/*
 * Shows filter thumbnails with names and marks the chosen one. Selection is kept in two places:
 * mPostion holds the index, and each item's select flag drives the mark at bind time. setmPostion
 * keeps both in step but does not rebind rows, so the list must be refreshed afterwards for the
 * mark to move.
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
import com.dorvimex.cameraliving.beans.FilterItem;

/**
 * 推流/录制的滤镜列表, 选中的一个带标记
 */
public class FilterAdapter extends BaseRecyclerAdapter<FilterItem> {

    /**
     * Reported by getPosition; it is not checked against the list size.
     */
    private int mPostion = 0;

    public FilterAdapter(Context context) {
        super(context, 0);
    }

    public void setmPostion(int postion) {
        mPostion = postion;
        // Clears every other flag so at most one is set: setmPostion(2) on four items gives false,
        // false, true, false, and an index outside the list leaves all of them false.
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).select = i == postion;
        }
    }

    public int getPosition() {
        return mPostion;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_filter_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, FilterItem item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.imgFilter.setImageResource(item.img);
        viewHolder.tvFilter.setText(item.name);
        // item.color is passed as a background resource id, not as a color value.
        viewHolder.tvFilter.setBackgroundResource(item.color);
        viewHolder.imgFilterSelect.setVisibility(item.select ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_filter)
        ImageView imgFilter;
        @BindView(R.id.img_filter_select)
        ImageView imgFilterSelect;
        @BindView(R.id.tv_filter)
        TextView tvFilter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
