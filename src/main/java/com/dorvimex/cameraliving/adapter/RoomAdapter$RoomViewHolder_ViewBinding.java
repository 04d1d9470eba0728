/*
 * Generated ButterKnife binding for the room row holder. The constructor resolves its thirteen
 * views from the inflated row and stores them on the target, and unbind nulls them all and
 * releases the target.
 */
package com.dorvimex.cameraliving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.widget.rounded.RoundedImageView;

public class RoomAdapter$RoomViewHolder_ViewBinding<T extends RoomAdapter.RoomViewHolder> implements
    Unbinder {
  protected T target;

  @UiThread
  public RoomAdapter$RoomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required and typed, so renaming or retyping any of these ids in the row
    // layout makes binding fail when the holder is created rather than during a later click.
    target.adapterImg = Utils.findRequiredViewAsType(source, R.id.adapter_img, "field 'adapterImg'", RoundedImageView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.laoutAdapterImg = Utils.findRequiredViewAsType(source, R.id.laout_adapter_img, "field 'laoutAdapterImg'", FrameLayout.class);
    target.adapterMore = Utils.findRequiredViewAsType(source, R.id.adapter_more, "field 'adapterMore'", RippleView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.adapterTitle = Utils.findRequiredViewAsType(source, R.id.adapter_title, "field 'adapterTitle'", TextView.class);
    target.adapterCreateName = Utils.findRequiredViewAsType(source, R.id.adapter_create_name, "field 'adapterCreateName'", TextView.class);
    target.adapterCreateTime = Utils.findRequiredViewAsType(source, R.id.adapter_create_time, "field 'adapterCreateTime'", TextView.class);
    target.adapterLiving = Utils.findRequiredViewAsType(source, R.id.adapter_living, "field 'adapterLiving'", TextView.class);
    target.layoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_living, "field 'layoutLiving'", RelativeLayout.class);
    target.adapterDirector = Utils.findRequiredViewAsType(source, R.id.adapter_director, "field 'adapterDirector'", TextView.class);
    target.layoutDirector = Utils.findRequiredViewAsType(source, R.id.layout_director, "field 'layoutDirector'", RelativeLayout.class);
    // Every click target used by the adapter is resolved above, so the listeners attached later
    // never see a null view.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind is single use: once the target is cleared, calling it again throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adapterImg = null;
    target.imgState = null;
    target.laoutAdapterImg = null;
    target.adapterMore = null;
    target.imgMore = null;
    target.adapterTitle = null;
    target.adapterCreateName = null;
    target.adapterCreateTime = null;
    target.adapterLiving = null;
    target.layoutLiving = null;
    target.adapterDirector = null;
    target.layoutDirector = null;
    target.layoutContent = null;

    // Releasing the holder reference ends the binding's hold on the row views.
    this.target = null;
  }
}
