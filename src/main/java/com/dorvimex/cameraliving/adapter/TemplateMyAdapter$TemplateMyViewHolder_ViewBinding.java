/*
 * Fills the five view fields of a TemplateMyAdapter.TemplateMyViewHolder by finding each child of
 * the row view by its id, and clears them again later. The constructor must run first, with a view
 * that contains every one of these ids. After that, unbind releases the holder's views exactly
 * once.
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
import com.dorvimex.cameraliving.widget.rounded.RoundedImageView;

public class TemplateMyAdapter$TemplateMyViewHolder_ViewBinding<T extends TemplateMyAdapter.TemplateMyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateMyAdapter$TemplateMyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.chooseTemplateImage = Utils.findRequiredViewAsType(source, R.id.choose_template_image, "field 'chooseTemplateImage'", RoundedImageView.class);
    target.chooseTemplateTitle = Utils.findRequiredViewAsType(source, R.id.choose_template_title, "field 'chooseTemplateTitle'", TextView.class);
    target.chooseTemplateMask = Utils.findRequiredViewAsType(source, R.id.choose_template_mask, "field 'chooseTemplateMask'", RelativeLayout.class);
    target.chooseTemplateChooseStatus = Utils.findRequiredViewAsType(source, R.id.choose_template_choose_status, "field 'chooseTemplateChooseStatus'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseTemplateImage = null;
    target.chooseTemplateTitle = null;
    target.chooseTemplateMask = null;
    target.chooseTemplateChooseStatus = null;
    target.cardview = null;

    this.target = null;
  }
}
