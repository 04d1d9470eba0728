/*
 * Connects TemplatePreviewActivity's fields and click handlers to its layout views. The
 * constructor finds each required view by id and stores it in the target's field. For the image
 * and both buttons it also attaches a DebouncingOnClickListener that calls the matching handler,
 * and keeps those views so unbind can detach them. unbind nulls the target's fields, removes the
 * listeners and clears the target, so calling it a second time throws IllegalStateException.
 */
package com.dorvimex.cameraliving.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;

public class TemplatePreviewActivity_ViewBinding<T extends TemplatePreviewActivity> implements Unbinder {
  protected T target;

  private View viewImg;

  private View viewBtnBack;

  private View viewBtnSure;

  @UiThread
  public TemplatePreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'OnClickImg'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    // DebouncingOnClickListener ignores a click that arrives right after an earlier one, so a fast
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'BtnBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'BtnSure'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", ImageView.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnSure();
      }
    });
    // layout_top has no click handler, so it is only cast and assigned and is not kept for unbind.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.btnBack = null;
    target.btnSure = null;
    target.layoutTop = null;

    viewImg.setOnClickListener(null);
    viewImg = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;

    this.target = null;
  }
}
