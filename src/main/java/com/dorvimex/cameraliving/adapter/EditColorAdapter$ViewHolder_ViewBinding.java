/*
 * Binds the single CircleView of a color row to its holder field by resource id. On unbind it
 * clears that field and the holder reference, so a second unbind throws.
 */
package com.dorvimex.cameraliving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.widget.CircleView;

public class EditColorAdapter$ViewHolder_ViewBinding<T extends EditColorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditColorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.circleView = Utils.findRequiredViewAsType(source, R.id.circleView, "field 'circleView'", CircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleView = null;

    this.target = null;
  }
}
