/*
 * Binds PushAddressActivity's views by id and sends clicks on three of them to target.onClick
 * through debouncing listeners. unbind reverses both the field assignments and the listeners. The
 * "required" lookups fail when a view id is missing from the layout.
 */
package com.dorvimex.cameraliving.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.widget.CustomToolbar;

public class PushAddressActivity_ViewBinding<T extends PushAddressActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Click-bound views are kept here so unbind can detach their listeners after the target's fields
   * are set to null.
   */
  private View tvLoginPgcView;

  private View imageDeleteView;

  private View btnPushView;

  @UiThread
  public PushAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolbar.class);
    // Views with a click handler are fetched as plain Views, so the listener can be attached, and
    // then cast to the field type; the other views are fetched already typed.
    view = Utils.findRequiredView(source, R.id.tv_login_pgc, "field 'tvLoginPgc' and method 'onClick'");
    target.tvLoginPgc = Utils.castView(view, R.id.tv_login_pgc, "field 'tvLoginPgc'", AppCompatTextView.class);
    tvLoginPgcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPushAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_push_address_hint, "field 'tvPushAddressHint'", AppCompatTextView.class);
    target.editPushAddress = Utils.findRequiredViewAsType(source, R.id.edit_push_address, "field 'editPushAddress'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.image_delete, "field 'imageDelete' and method 'onClick'");
    target.imageDelete = Utils.castView(view, R.id.image_delete, "field 'imageDelete'", AppCompatImageView.class);
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onClick'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", AppCompatButton.class);
    btnPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.tvLoginPgc = null;
    target.tvPushAddressHint = null;
    target.editPushAddress = null;
    target.imageDelete = null;
    target.btnPush = null;

    tvLoginPgcView.setOnClickListener(null);
    tvLoginPgcView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
    btnPushView.setOnClickListener(null);
    btnPushView = null;

    this.target = null;
  }
}
