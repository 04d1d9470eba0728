/*
 * Looks up each view of a package row by id and stores it in the matching PackageViewHolder field,
 * then clears those fields again on unbind. The constructor runs when the holder binds itself to
 * its row view and is marked for the UI thread. unbind may run only once, because the holder
 * reference is dropped after the first call.
 */
package com.dorvimex.cameraliving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;

public class GroupPackageAdapter$PackageViewHolder_ViewBinding<T extends GroupPackageAdapter.PackageViewHolder> implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  @UiThread
  public GroupPackageAdapter$PackageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row layout, and the typed lookups also
    // throw when the view has another class. The description string is used only in that error
    // message.
    target.adapterAccountinfoView = Utils.findRequiredView(source, R.id.adapter_accountinfo_view, "field 'adapterAccountinfoView'");
    target.adapterAccountinfoImg = Utils.findRequiredViewAsType(source, R.id.adapter_accountinfo_img, "field 'adapterAccountinfoImg'", ImageView.class);
    target.layout1LeftTv = Utils.findRequiredViewAsType(source, R.id.layout_1_left_tv, "field 'layout1LeftTv'", TextView.class);
    target.layout1CenterTv = Utils.findRequiredViewAsType(source, R.id.layout_1_center_tv, "field 'layout1CenterTv'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.layout2LeftTv = Utils.findRequiredViewAsType(source, R.id.layout_2_left_tv, "field 'layout2LeftTv'", TextView.class);
    target.layout2CenterTv = Utils.findRequiredViewAsType(source, R.id.layout_2_center_tv, "field 'layout2CenterTv'", TextView.class);
    target.layout2RightTv = Utils.findRequiredViewAsType(source, R.id.layout_2_right_tv, "field 'layout2RightTv'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    target.layout3LeftTv = Utils.findRequiredViewAsType(source, R.id.layout_3_left_tv, "field 'layout3LeftTv'", TextView.class);
    target.layout3CenterTv = Utils.findRequiredViewAsType(source, R.id.layout_3_center_tv, "field 'layout3CenterTv'", TextView.class);
    target.layout3RightTv = Utils.findRequiredViewAsType(source, R.id.layout_3_right_tv, "field 'layout3RightTv'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    target.layout4LeftTv = Utils.findRequiredViewAsType(source, R.id.layout_4_left_tv, "field 'layout4LeftTv'", TextView.class);
    target.layout4CenterTv = Utils.findRequiredViewAsType(source, R.id.layout_4_center_tv, "field 'layout4CenterTv'", TextView.class);
    target.layout4RightTv = Utils.findRequiredViewAsType(source, R.id.layout_4_right_tv, "field 'layout4RightTv'", TextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout_4, "field 'layout4'", LinearLayout.class);
    target.layout5LeftTv = Utils.findRequiredViewAsType(source, R.id.layout_5_left_tv, "field 'layout5LeftTv'", TextView.class);
    target.layout5CenterTv = Utils.findRequiredViewAsType(source, R.id.layout_5_center_tv, "field 'layout5CenterTv'", TextView.class);
    target.layout5RightTv = Utils.findRequiredViewAsType(source, R.id.layout_5_right_tv, "field 'layout5RightTv'", TextView.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout_5, "field 'layout5'", LinearLayout.class);
  }

  /**
   * Nulls every view field so the holder no longer references the row views, then drops the holder
   * itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null saved holder is what detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adapterAccountinfoView = null;
    target.adapterAccountinfoImg = null;
    target.layout1LeftTv = null;
    target.layout1CenterTv = null;
    target.layout1 = null;
    target.layout2LeftTv = null;
    target.layout2CenterTv = null;
    target.layout2RightTv = null;
    target.layout2 = null;
    target.layout3LeftTv = null;
    target.layout3CenterTv = null;
    target.layout3RightTv = null;
    target.layout3 = null;
    target.layout4LeftTv = null;
    target.layout4CenterTv = null;
    target.layout4RightTv = null;
    target.layout4 = null;
    target.layout5LeftTv = null;
    target.layout5CenterTv = null;
    target.layout5RightTv = null;
    target.layout5 = null;

    this.target = null;
  }
}
