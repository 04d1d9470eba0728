/*
 * Binds the views of a CustomToolbar: the constructor finds each id under source and stores it in
 * the matching field, and unbind clears them. One instance serves one target, and unbind works
 * once.
 */
package com.dorvimex.cameraliving.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.dorvimex.cameraliving.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomToolbar_ViewBinding<T extends CustomToolbar> implements Unbinder {
  protected T target;

  @UiThread
  public CustomToolbar_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.base_layout_left = Utils.findRequiredViewAsType(source, R.id.base_layout_top_Left, "field 'base_layout_left'", FrameLayout.class);
    target.base_top_Left_tv = Utils.findRequiredViewAsType(source, R.id.base_top_Left_tv, "field 'base_top_Left_tv'", TextView.class);
    target.base_top_Left_Image = Utils.findRequiredViewAsType(source, R.id.base_top_Left_Image, "field 'base_top_Left_Image'", CircleImageView.class);
    target.baseTopTitle = Utils.findRequiredViewAsType(source, R.id.base_top_title, "field 'baseTopTitle'", TextView.class);
    target.baseTopRight = Utils.findRequiredViewAsType(source, R.id.base_top_right, "field 'baseTopRight'", ImageView.class);
    target.baseTopRightTx = Utils.findRequiredViewAsType(source, R.id.base_top_right_tx, "field 'baseTopRightTx'", TextView.class);
    target.base_top_right_ripple = Utils.findRequiredViewAsType(source, R.id.base_top_right_ripple, "field 'base_top_right_ripple'", RippleView.class);
    target.base_top_back_name = Utils.findRequiredViewAsType(source, R.id.base_top_back_name, "field 'base_top_back_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.base_layout_left = null;
    target.base_top_Left_tv = null;
    target.base_top_Left_Image = null;
    target.baseTopTitle = null;
    target.baseTopRight = null;
    target.baseTopRightTx = null;
    target.base_top_right_ripple = null;
    target.base_top_back_name = null;

    // Dropping the reference marks this binding as spent, which the check above relies on.
    this.target = null;
  }
}
