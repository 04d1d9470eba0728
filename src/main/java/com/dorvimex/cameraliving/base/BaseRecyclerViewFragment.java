/*
 * Fragment version of the paged-list base. It builds the same RecyclerView, refresh layout,
 * adapter and subscriber flow: requestData puts a new NetSubscriber in mSubscriber, and that
 * subscriber reports back through onLoadingSuccess, onLoadingFailure and onLoadingFinish. It
 * differs in three ways. The first refresh is wrapped so that an exception turns into a failure.
 * The layout manager is built from the host activity. setListData also takes a server total that
 * has the last word on whether more pages can load.
 */
package com.dorvimex.cameraliving.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;

import java.util.List;

import rx.Subscriber;

public abstract class BaseRecyclerViewFragment<T extends BasePresenter, M, N> extends BaseFragment<T> implements BaseRecyclerAdapter.OnItemClickListener, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    public RecyclerRefreshLayout mRefreshLayout;
    protected BaseRecyclerAdapter<M> mAdapter;
    /**
     * Replaced on every requestData call; subclasses should subscribe with it inside
     * onLoadingStart.
     */
    protected Subscriber<N> mSubscriber;
    /**
     * True from onRefreshing until onLoadingFinish; tells setListData to clear the list before
     * adding the page.
     */
    protected boolean mIsRefresh;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        mRefreshLayout.setRecycleView(mRecyclerView);
        // An adapter assigned earlier by a subclass is kept; only null asks getRecyclerAdapter.
        mAdapter = mAdapter == null ? getRecyclerAdapter() : mAdapter;
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
    }

    @Override
    protected void initData() {
        super.initData();
        // Deferred to the view's queue so the first refresh starts after the setup code returns.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // If starting the first refresh throws, the same failure and finish steps as
                // onError run, so the spinner stops and an empty list shows state 7.
                try {
                    mRefreshLayout.setRefreshing(true);
                    onRefreshing();
                } catch (Exception e) {
                    onLoadingFailure();
                    onLoadingFinish();
                }
            }
        });
    }

    protected void onItemClick(M item, int position) {

    }

    ;

    @Override
    public void onItemClick(int position, long id) {
        onItemClick(mAdapter.getItem(position), position);
    }

    @Override
    public void onRefreshing() {
        mIsRefresh = true;
        LLog.error("requestData=========onRefreshing====" + mIsRefresh);
        requestData();
    }

    @Override
    public void onLoadMore() {
        // mIsRefresh is normally false here, so the next setListData appends.
        requestData();
        LLog.error("requestData=========onLoadMore====" + mIsRefresh);
    }


    protected void requestData() {
        mSubscriber = new NetSubscriber();
        LLog.error("requestData=============" + mIsRefresh);
        onLoadingStart();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // Needs the fragment to be attached, since getActivity supplies the context.
        return new LinearLayoutManager(getActivity());
    }

    protected abstract BaseRecyclerAdapter<M> getRecyclerAdapter();

    protected void onLoadingStart() {

    }

    protected void onLoadingSuccess(N result) {

    }

    protected void onLoadingFinish() {
        mRefreshLayout.onComplete();
        mIsRefresh = false;
    }

    protected void onLoadingFailure() {
        // A failure changes the adapter state only when no items are shown.
        if (mAdapter.getItems().size() == 0) {
            mAdapter.setState(7, true);
        }
    }

    /**
     * The page-size check runs first, then the total check overrides it. Example: with total "25",
     * 20 items shown after appending enables load-more with state 2, and 25 items disables it with
     * state 1.
     */
    protected void setListData(List<M> resultBean, String total) {
        LLog.error("RES====size===" + resultBean.size() + "===mIsRefresh===" + mIsRefresh + "=total=" + total);
        if (mIsRefresh) {
            mAdapter.clear();
            mAdapter.addAll(resultBean);
            mRefreshLayout.setCanLoadMore(true);
            mAdapter.setState(2, true);
        } else {
            mAdapter.addAll(resultBean);
            mAdapter.setState(8, true);
        }
        if (resultBean.size() < HttpUtils.PAGESIZE) {
            mAdapter.setState(1, true);
            mRefreshLayout.setCanLoadMore(false);
        } else {
            mRefreshLayout.setCanLoadMore(true);
        }
        try {
            if (mAdapter.getCount() < Integer.parseInt(total)) {
                mRefreshLayout.setCanLoadMore(true);
                mAdapter.setState(2, true);
            } else {
                mRefreshLayout.setCanLoadMore(false);
                mAdapter.setState(1, true);
            }
        } catch (Exception e) {
            mAdapter.setState(1, true);
        }
    }

    public class NetSubscriber extends Subscriber<N> {
        @Override
        public void onCompleted() {
            onLoadingFinish();
        }

        /**
         * Logs only the message, then fails and finishes, because Rx does not call onCompleted
         * after onError.
         */
        @Override
        public void onError(Throwable e) {
            LLog.error("RESA======================onError==" + e.getMessage());
            onLoadingFailure();
            onLoadingFinish();
        }

        @Override
        public void onNext(N result) {
            // Exceptions from onLoadingSuccess are printed and dropped; they do not trigger
            // onError.
            try {
                Log.e("", "request=================onNext");
                if (result != null) {
                    onLoadingSuccess(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
