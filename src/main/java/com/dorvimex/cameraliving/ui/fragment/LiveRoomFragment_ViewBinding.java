/*
 * Binds LiveRoomFragment's views with ButterKnife: the constructor finds each required view in
 * source, casts it, stores it in the target's fields, and routes taps on the search button and
 * clear icon to target.onClick through debouncing listeners. unbind runs the base unbind, then
 * nulls those fields and removes the two listeners, which is why those two views are also held
 * here.
 */
package com.dorvimex.cameraliving.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseRecyclerViewFragment_ViewBinding;

public class LiveRoomFragment_ViewBinding<T extends LiveRoomFragment> extends BaseRecyclerViewFragment_ViewBinding<T> {
  /**
   * Held only so unbind can detach the search button's listener.
   */
  private View view2131689968;

  private View view2131689785;

  @UiThread
  public LiveRoomFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing or the view has another type.
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.layoutTopSearch = Utils.findRequiredViewAsType(source, R.id.layout_top_search, "field 'layoutTopSearch'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131689968 = view;
    // The debouncing listener drops rapid repeat clicks before target.onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_delete, "field 'imageDelete' and method 'onClick'");
    target.imageDelete = Utils.castView(view, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutEmpy = Utils.findRequiredViewAsType(source, R.id.layout_empy, "field 'layoutEmpy'", LinearLayout.class);
    target.tvEmpy = Utils.findRequiredViewAsType(source, R.id.tv_empy, "field 'tvEmpy'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is kept in a local before super.unbind, so the fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.imgEmpty = null;
    target.layoutTopSearch = null;
    target.tvSearch = null;
    target.editSearch = null;
    target.imageDelete = null;
    target.layoutEmpy = null;
    target.tvEmpy = null;

    // Removing the listeners stops the views from keeping the fragment reachable through target.
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
  }
}
