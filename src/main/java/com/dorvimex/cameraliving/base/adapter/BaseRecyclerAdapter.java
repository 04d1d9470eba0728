/*
 * Keeps the item list, a load state and one click listener for subclasses that build and bind
 * their own holders. Subclasses supply holder creation and binding; this class wires clicks and
 * maps each position to an item. The add, replace, remove and clear helpers change the list and
 * send the matching notify call, except replaceItemNotNotify.
 */
package com.dorvimex.cameraliving.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类: 数据列表、条目点击、列表加载状态
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mItems = new ArrayList<>();
    /**
     * 加载状态: 1 没有更多, 2 可加载更多, 7 加载失败, 8 加载中
     */
    protected int mState;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param mode 0: 只有数据条目
     */
    public BaseRecyclerAdapter(Context context, int mode) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets its click listener once here, not on every bind.
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, so it follows inserts and removals made after
                // binding; NO_POSITION means the holder is no longer tied to an item.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // holder.getItemId() is RecyclerView.NO_ID (-1) unless the adapter reports
                    // stable ids.
                    mOnItemClickListener.onItemClick(position, holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes mItems directly, so the count must match mItems or get() throws.
        onBindDefaultViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public int getCount() {
        return mItems.size();
    }

    public List<T> getItems() {
        // Returns the live list itself; changes made through it send no notify call.
        return mItems;
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public void addItem(T item) {
        mItems.add(item);
        // The new item is last: with 3 items before, index 3 is reported.
        notifyItemInserted(mItems.size() - 1);
    }

    public void addAll(List<T> items) {
        // Start is taken before adding: 5 items plus 3 new reports the range 5 to 7.
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void replaceItem(int position, T item) {
        mItems.set(position, item);
        notifyItemChanged(position);
    }

    public void replaceItemNotNotify(int position, T item) {
        // Caller must notify later, or the view keeps showing the old item.
        mItems.set(position, item);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
        // Rebinds the items that moved up: removing index 2 of 6 leaves 5, so positions 2 to 4 (3
        // items) are refreshed.
        notifyItemRangeChanged(position, mItems.size() - position);
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setState(int state, boolean isUpdate) {
        mState = state;
        // With isUpdate false the state is only stored and shows on the next redraw.
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }
}
