/*
 * Shows online templates grouped by category: one row per category, each with a horizontal inner
 * list. Each row's inner adapter is created once with its holder and refilled on every bind.
 * Checking a template toggles the app-wide template_id in AppContext, reports the new choice (or
 * null when it is unchecked) and rebinds all rows. Tapping a template reports it for preview
 * through a separate listener.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.TemplateItem;
import com.dorvimex.cameraliving.beans.TemplateList;

/**
 * 在线模板: 每行一个分类, 行内横向列出该分类的模板(TemplateItemAdapter)
 */
public class TemplateAdapter extends BaseRecyclerAdapter<TemplateList> {

    /**
     * Passed on to every inner adapter created for a row.
     */
    private int screenWidth;
    private ChlidItemClickListener childItemClickListener;
    private TemplateItemClickListener templateItemClickListener;

    public TemplateAdapter(Context context, int screenWidth) {
        super(context, 0);
        this.screenWidth = screenWidth;
    }

    public void setChildItemClickListener(ChlidItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    public void setOnTemplateItemClickListener(TemplateItemClickListener templateItemClickListener) {
        this.templateItemClickListener = templateItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // The inner adapter and its listeners are created here, not in bind, so each holder wires
        // them once; the listeners look up positions in this holder's own inner adapter.
        final ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.adapter_template, parent, false));
        final TemplateItemAdapter adapter = new TemplateItemAdapter(mContext, screenWidth);
        holder.adapter = adapter;
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(adapter);
        //点模板: 预览
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                if (childItemClickListener != null) {
                    childItemClickListener.onItemClick(adapter.getItem(position));
                }
            }
        });
        //点勾选: 选中或取消这个模板
        adapter.setPostionCheckClickListener(new TemplateItemAdapter.PostionCheckClickListener() {
            @Override
            public void onPostionCheck(int position) {
                TemplateItem item = adapter.getItem(position);
                // Toggle: with template_id "12", checking template 12 resets it to "0" and reports
                // null, while checking template 7 sets "7" and reports template 7.
                if (AppContext.getInstance().template_id.equals(item.getId())) {
                    AppContext.getInstance().template_id = "0";
                    item = null;
                } else {
                    AppContext.getInstance().template_id = item.getId();
                }
                if (templateItemClickListener != null) {
                    templateItemClickListener.onItemClick(item);
                }
                // Rebinds every row, so each inner list is cleared and refilled from its category.
                notifyDataSetChanged();
            }
        });
        // These inner clicks are passed straight through and do not change template_id.
        adapter.setOnPostionItemClickListener(new TemplateItemAdapter.PostionItemClickListener() {
            @Override
            public void onPostionItemClick(TemplateItem templateItem) {
                if (templateItemClickListener != null) {
                    templateItemClickListener.onItemClick(templateItem);
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, TemplateList item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(item.getTitle());
        // Cleared first because the holder and its inner adapter are reused across categories; a
        // category with a null list shows no templates.
        viewHolder.adapter.clear();
        if (item.getList() != null) {
            viewHolder.adapter.addAll(item.getList());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_template_title)
        TextView tvTitle;
        @BindView(R.id.recyclerView_template)
        RecyclerView recyclerView;
        TemplateItemAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ChlidItemClickListener {
        void onItemClick(TemplateItem item);
    }

    public interface TemplateItemClickListener {
        /** 选中的模板, 取消选中时为 null */
        void onItemClick(TemplateItem templateItem);
    }
}
