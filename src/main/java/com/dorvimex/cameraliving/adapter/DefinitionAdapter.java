/*
 * Lists DefinitionItem entries as rows of two tappable text labels, a title and a definition
 * value, each coloured green or grey by its own flag. Rows are inflated and filled through the
 * base adapter's create and bind hooks. Taps on either label are reported to the single registered
 * listener by row position.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.DefinitionItem;

public class DefinitionAdapter extends BaseRecyclerAdapter<DefinitionItem> {

    /**
     * Single slot: each call to addOnItemClickListener replaces the earlier listener, and while it
     * is null taps are ignored.
     */
    private ItemClickListener onItemClickListener;

    public void addOnItemClickListener(ItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    public DefinitionAdapter(Context context, int pageSize) {
        super(context, pageSize);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_layout_item_definition, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DefinitionItem item, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.definitionTxt.setText(item.getTitle());
        viewHolder.definitionFalg.setText(item.getDefinition());
        // isEnable drives the title's background and isRate drives the value's background
        // independently, so all four green and grey combinations can appear in a row.
        if (item.isEnable()) {
            viewHolder.definitionTxt.setBackgroundResource(R.drawable.push_corner_bg_green);
        } else {
            viewHolder.definitionTxt.setBackgroundResource(R.drawable.push_corner_bg_gray);
        }
        if (item.isRate()) {
            viewHolder.definitionFalg.setBackgroundResource(R.drawable.push_corner_bg_green);
        } else {
            viewHolder.definitionFalg.setBackgroundResource(R.drawable.push_corner_bg_gray);
        }
        // Captures the position passed to this bind, so the listener receives the index the row
        // had when it was last bound.
        viewHolder.definitionFalg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRateClick(position);
                }
            }
        });
        viewHolder.definitionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onTitleClick(position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.definition_txt)
        TextView definitionTxt;
        @BindView(R.id.definition_falg)
        TextView definitionFalg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the adapter position of the tapped row rather than the item, so the
     * caller looks the item up itself.
     */
    public interface ItemClickListener {
        void onTitleClick(int position);

        void onRateClick(int position);
    }
}
