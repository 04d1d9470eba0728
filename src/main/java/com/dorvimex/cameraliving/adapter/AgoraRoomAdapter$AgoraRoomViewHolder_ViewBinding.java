/*
 * Looks up each view of an Agora room list row by resource id and stores it in the matching field
 * of the row's holder, then clears those fields again on unbind. The constructor fills all
 * thirteen holder fields from the source view. unbind nulls the same thirteen fields and then
 * drops the holder reference, so a binding can be released only once.
 */
package com.dorvimex.cameraliving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgoraRoomAdapter$AgoraRoomViewHolder_ViewBinding<T extends AgoraRoomAdapter.AgoraRoomViewHolder> implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until the end of unbind, and null
   * afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each lookup fails, naming the quoted field, if source has no view with that id or the view is
   * not of the requested class. The inflated row layout must therefore contain every one of these
   * ids with a matching view type.
   */
  @UiThread
  public AgoraRoomAdapter$AgoraRoomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.adapterTitle = Utils.findRequiredViewAsType(source, R.id.adapter_title, "field 'adapterTitle'", TextView.class);
    target.imgOnAir = Utils.findRequiredViewAsType(source, R.id.img_on_air, "field 'imgOnAir'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.adapterCreateName = Utils.findRequiredViewAsType(source, R.id.adapter_create_name, "field 'adapterCreateName'", TextView.class);
    target.imgAnchor = Utils.findRequiredViewAsType(source, R.id.img_anchor, "field 'imgAnchor'", CircleImageView.class);
    target.layoutAnchor = Utils.findRequiredViewAsType(source, R.id.layout_anchor, "field 'layoutAnchor'", LinearLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.adapterLiving = Utils.findRequiredViewAsType(source, R.id.adapter_living, "field 'adapterLiving'", TextView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.layoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_living, "field 'layoutLiving'", RelativeLayout.class);
    target.adapterDirector = Utils.findRequiredViewAsType(source, R.id.adapter_director, "field 'adapterDirector'", TextView.class);
    target.layoutDirector = Utils.findRequiredViewAsType(source, R.id.layout_director, "field 'layoutDirector'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.agora_img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so any later call stops here with an
    // exception instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adapterTitle = null;
    target.imgOnAir = null;
    target.layoutTitle = null;
    target.adapterCreateName = null;
    target.imgAnchor = null;
    target.layoutAnchor = null;
    target.layoutTop = null;
    target.adapterLiving = null;
    target.tvAnchorName = null;
    target.layoutLiving = null;
    target.adapterDirector = null;
    target.layoutDirector = null;
    target.imageView = null;

    // The reference is cleared only after every field is nulled, so the guard above stays valid
    // for the next call.
    this.target = null;
  }
}
