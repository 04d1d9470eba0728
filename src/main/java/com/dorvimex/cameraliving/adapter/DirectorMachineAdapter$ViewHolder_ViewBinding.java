/*
 * Fills the five view fields of a director machine row holder from the row view by resource id,
 * and clears them on unbind. The constructor requires each id to be present with the expected view
 * type. unbind nulls the same five fields and then the holder reference, so it can run only once
 * per binding.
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

public class DirectorMachineAdapter$ViewHolder_ViewBinding<T extends DirectorMachineAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DirectorMachineAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mMachineName = Utils.findRequiredViewAsType(source, R.id.director_machine_name, "field 'mMachineName'", TextView.class);
    target.mMachineFlag = Utils.findRequiredViewAsType(source, R.id.director_machine_flag, "field 'mMachineFlag'", ImageView.class);
    target.mMachineType = Utils.findRequiredViewAsType(source, R.id.director_machine_type, "field 'mMachineType'", TextView.class);
    target.mMachineDetail = Utils.findRequiredViewAsType(source, R.id.director_machine_detail, "field 'mMachineDetail'", TextView.class);
    target.adapterDirectorMachineLinear = Utils.findRequiredViewAsType(source, R.id.adapter_director_machine_linear, "field 'adapterDirectorMachineLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected here because the previous call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMachineName = null;
    target.mMachineFlag = null;
    target.mMachineType = null;
    target.mMachineDetail = null;
    target.adapterDirectorMachineLinear = null;

    this.target = null;
  }
}
