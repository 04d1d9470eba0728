/*
 * Generated ButterKnife binding that looks up the icon, label and container of an orientation row
 * and nulls them on unbind. Each binding may be unbound only once.
 */
package com.dorvimex.cameraliving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;

public class OritentationAdapter$ViewHolder_ViewBinding<T extends OritentationAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public OritentationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails during construction if the id is absent or the view is not of the
    // given type.
    target.oritentionImage = Utils.findRequiredViewAsType(source, R.id.oritention_image, "field 'oritentionImage'", ImageView.class);
    target.oritentionFalg = Utils.findRequiredViewAsType(source, R.id.oritention_falg, "field 'oritentionFalg'", TextView.class);
    target.selectorOritentionLayout = Utils.findRequiredViewAsType(source, R.id.selector_oritention_layout, "field 'selectorOritentionLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oritentionImage = null;
    target.oritentionFalg = null;
    target.selectorOritentionLayout = null;

    this.target = null;
  }
}
