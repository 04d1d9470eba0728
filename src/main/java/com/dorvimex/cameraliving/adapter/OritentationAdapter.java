/*
 * Shows orientation choices as RecyclerView rows, each with an icon, a title and a container whose
 * enabled state follows the item. The base adapter drives creation and binding, and the mode
 * argument is passed straight through to it.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.OrientationItem;

public class OritentationAdapter extends BaseRecyclerAdapter<OrientationItem> {

    public OritentationAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_layout_item_oritention, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrientationItem item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The icon depends only on the position: position 0 gets the horizontal screen icon and
        // every other position the vertical one, so callers must put the horizontal choice first.
        if (position == 0) {
            viewHolder.oritentionImage.setImageResource(R.mipmap.horizontal_screen);
        } else {
            viewHolder.oritentionImage.setImageResource(R.mipmap.vertical_screen);
        }
        viewHolder.oritentionFalg.setText(item.getTitle());
        // Both branches always run on a recycled row, so an item that is disabled never keeps an
        // enabled state left over from an earlier one.
        if (item.isEnable()) {
            viewHolder.selectorOritentionLayout.setEnabled(true);
        } else {
            viewHolder.selectorOritentionLayout.setEnabled(false);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.oritention_image)
        ImageView oritentionImage;
        @BindView(R.id.oritention_falg)
        TextView oritentionFalg;
        @BindView(R.id.selector_oritention_layout)
        RelativeLayout selectorOritentionLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
