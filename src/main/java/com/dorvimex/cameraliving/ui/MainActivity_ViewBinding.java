/*
 * Butter Knife view binding for MainActivity. It looks up fabCalender and imgEmpty in the source
 * view and sends clicks on fabCalender to target.addLiving() through a debounced listener.
 * unbind() nulls both fields and removes that listener after the base binding is unbound.
 */
package com.dorvimex.cameraliving.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseRecyclerViewActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  /**
   * Holds the fabCalender view so unbind() can remove its click listener.
   */
  private View view2131689753;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.fabCalender = Utils.castView(view = Utils.findRequiredView(source, R.id.fab_calender, "field 'fabCalender' and method 'addLiving'"), R.id.fab_calender, "field 'fabCalender'", ImageButton.class);
    view2131689753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLiving();
      }
    });
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.fabCalender = null;
    target.imgEmpty = null;

    view2131689753.setOnClickListener(null);
    view2131689753 = null;
  }
}
