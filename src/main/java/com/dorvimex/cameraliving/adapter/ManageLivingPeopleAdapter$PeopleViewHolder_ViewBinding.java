/*
 * Generated ButterKnife binding that fills the four view fields of a people row holder from its
 * inflated row and clears them again on unbind. The constructor does the lookups, and unbind may
 * run only once per binding.
 */
package com.dorvimex.cameraliving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManageLivingPeopleAdapter$PeopleViewHolder_ViewBinding<T extends ManageLivingPeopleAdapter.PeopleViewHolder> implements
    Unbinder {
  protected T target;

  @UiThread
  public ManageLivingPeopleAdapter$PeopleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing from the row layout or the view
    // has another type, so a layout change surfaces at once rather than as a later null field.
    target.imgLiving = Utils.findRequiredViewAsType(source, R.id.img_living, "field 'imgLiving'", CircleImageView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_center_name, "field 'tvCenterName'", TextView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLiving = null;
    target.tvCenterName = null;
    target.layoutImg = null;
    target.tvName = null;

    // Dropping the target reference lets the holder be collected, and it makes any later unbind
    // call fail the check above.
    this.target = null;
  }
}
