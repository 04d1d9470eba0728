/*
 * Adds load-more to pull-to-refresh and sends both to one listener: the layout handles its own
 * refresh gesture, and setRecycleView hooks a list's scrolling. mIsOnLoading keeps the two apart.
 * onComplete must be called after either one finishes, or no later load-more starts.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 下拉刷新 + 滑到底部加载更多
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private SuperRefreshLayoutListener listener;
    private boolean mCanLoadMore = true;
    private boolean mIsOnLoading = false;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // A pull during a load-more, or with no listener set, is cancelled by hiding the spinner
        // at once.
        if (listener != null && !mIsOnLoading) {
            listener.onRefreshing();
        } else {
            setRefreshing(false);
        }
    }

    public void setRecycleView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                //向上滑到底部时加载更多
                if (dy > 0 && mCanLoadMore && !mIsOnLoading && !isRefreshing()
                        && listener != null && !view.canScrollVertically(1)) {
                    // Flagged before the call so later scroll events during the load do not fire
                    // it again; canScrollVertically(1) being false means the bottom is reached.
                    mIsOnLoading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * 加载结束(刷新或加载更多)
     */
    public void onComplete() {
        // Ends either kind of load.
        mIsOnLoading = false;
        setRefreshing(false);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }
}
