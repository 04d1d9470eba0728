/*
 * Shows one colored circle per entry of the edit_text_color integer array resource. addColorData
 * wraps each color in a MoreItem and hands the items to the adapter through addAll. Binding then
 * paints each circle with the value returned by getImgResId, which here holds the color.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.MoreItem;
import com.dorvimex.cameraliving.widget.CircleView;

import java.util.ArrayList;
import java.util.List;

public class EditColorAdapter extends BaseRecyclerAdapter<MoreItem> {
    /**
     * Kept across calls and never cleared, so each addColorData call passes every color added so
     * far to addAll.
     */
    private List<MoreItem> moreItemList = new ArrayList<>();

    public EditColorAdapter(Context context) {
        super(context, 0);
    }

    public void addColorData() {
        int[] colors = mContext.getResources().getIntArray(R.array.edit_text_color);
        for (int i = 0; i < colors.length; i++) {
            // The color int goes into the first constructor argument, alongside an empty string
            // and false.
            MoreItem moreItem = new MoreItem(colors[i], "", false);
            moreItemList.add(moreItem);
        }
        this.addAll(moreItemList);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.view_push_edit_text_color_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MoreItem item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reads the color back from getImgResId, where addColorData stored it.
        viewHolder.circleView.setSolidColor(item.getImgResId());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circleView)
        CircleView circleView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
