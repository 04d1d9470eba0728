/*
 * Finds the two text views of a definition row by id and stores them in the row holder. On unbind
 * it nulls both fields and its holder reference, so a second unbind throws.
 */
package com.dorvimex.cameraliving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;

public class DefinitionAdapter$ViewHolder_ViewBinding<T extends DefinitionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DefinitionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the row layout as TextViews, or the lookup fails and names the field.
    target.definitionTxt = Utils.findRequiredViewAsType(source, R.id.definition_txt, "field 'definitionTxt'", TextView.class);
    target.definitionFalg = Utils.findRequiredViewAsType(source, R.id.definition_falg, "field 'definitionFalg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.definitionTxt = null;
    target.definitionFalg = null;

    this.target = null;
  }
}
