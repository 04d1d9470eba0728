/*
 * Looks up the activity's recycler view and refresh layout in the given root view and stores them
 * on the activity, then clears those fields again on unbind.
 */
package com.dorvimex.cameraliving.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.widget.RecyclerRefreshLayout;

public class BaseRecyclerViewActivity_ViewBinding<T extends BaseRecyclerViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRecyclerViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails here rather than leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Dropping the reference lets the activity be released while this binder object still exists.
    this.target = null;
  }
}
