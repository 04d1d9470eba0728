/*
 * Butter Knife binding for TemplateMyFragment: on top of the base binding, it finds the required
 * save button, stores it in btnSave and routes its clicks to Save(); unbind undoes each of these
 * steps.
 */
package com.dorvimex.cameraliving.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseRecyclerViewFragment_ViewBinding;

public class TemplateMyFragment_ViewBinding<T extends TemplateMyFragment> extends BaseRecyclerViewFragment_ViewBinding<T> {
  private View btnSaveView;

  @UiThread
  public TemplateMyFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws if the layout has no btn_save; the quoted names go into the error message.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'Save'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Debouncing ignores a second click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Save();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied first because super.unbind() clears this.target.
    T target = this.target;

    super.unbind();

    target.btnSave = null;

    // Removing the listener drops the button's reference to the fragment.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
