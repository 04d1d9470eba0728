/*
 * Lists the available definitions for the director preview and paints green the one whose value
 * equals the current url, all others gray. setUrl triggers no rebind, so the highlight only moves
 * when rows are bound again.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.DefinitionItem;

/**
 * 导播预览的清晰度列表, 正在播放的地址高亮
 */
public class DircetorDefinitionAdapter extends BaseRecyclerAdapter<DefinitionItem> {

    /**
     * Compared against each item's definition value, not against its title.
     */
    private String url = "";

    public DircetorDefinitionAdapter(Context context) {
        super(context, 0);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_dircetor_definition, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DefinitionItem item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvDefinition.setText(item.getTitle());
        // A null url leaves every row gray; with url equal to the second item's definition, only
        // that row turns green.
        viewHolder.tvDefinition.setBackgroundResource(url != null && url.equals(item.getDefinition())
                ? R.drawable.push_corner_bg_green : R.drawable.push_corner_bg_gray);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_definition_item)
        TextView tvDefinition;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
