/*
 * Binds the login screen's views into a LoginActivity. The constructor looks up each view by
 * resource id inside the given source view and stores it in the matching field of the target. For
 * thirteen clickable views it also installs a click listener that forwards to the target's single
 * onClick(View). Those clickable views are also kept in this object's own fields, so that unbind
 * can detach their listeners after the target's fields are cleared. The constructor must run
 * before the activity reads any of these fields, and unbind may run only once; after it, every
 * bound field on the target is null.
 */
package com.dorvimex.cameraliving.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Generic on T so that any LoginActivity subtype can be bound, while the constructor still assigns
 * the fields declared on LoginActivity.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Untyped references to each clickable view, one per view that forwards clicks, kept apart from
   * the target's typed fields so their listeners can still be removed in unbind.
   */
  private View loginActionView;

  private View tvFgPwdView;

  private View tvRegisterView;

  private View btnCloseView;

  private View imgAdView;

  private View btnImgCloseView;

  private View imageNumberDeleteView;

  private View imagePhoneDeleteView;

  private View tvButtomNumberView;

  private View imageButtomLogoView;

  private View tvPhoneCodeView;

  private View knowView;

  private View tvPushAddressView;

  /**
   * Must run on the main thread. Every lookup is required: if an id is absent from source, or the
   * view is not of the requested class, the ButterKnife Utils call throws IllegalStateException
   * naming the field in its message. Any layout used with this activity must therefore contain all
   * twenty-five ids.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // A clickable view is fetched as a plain View first and then cast for the typed field, so the
    // uncast reference can be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.login_action, "field 'loginAction' and method 'onClick'");
    target.loginAction = Utils.castView(view, R.id.login_action, "field 'loginAction'", Button.class);
    loginActionView = view;
    // DebouncingOnClickListener ignores any click, on this or another debounced view, made before
    // the main thread runs its re-enable message. Near-simultaneous taps therefore reach onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method, so LoginActivity.onClick must
        // tell the views apart by the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fg_pwd, "field 'tvFgPwd' and method 'onClick'");
    target.tvFgPwd = Utils.castView(view, R.id.tv_fg_pwd, "field 'tvFgPwd'", TextView.class);
    tvFgPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutWeb = Utils.findRequiredViewAsType(source, R.id.layout__web, "field 'layoutWeb'", RelativeLayout.class);
    // Bound as the imported SDK WebView type rather than android.webkit.WebView, so the layout
    // element must be of that class or castView throws.
    target.tencentWebview = Utils.findRequiredViewAsType(source, R.id.tencent_webview, "field 'tencentWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgAd' and method 'onClick'");
    target.imgAd = Utils.castView(view, R.id.img_ad, "field 'imgAd'", ImageView.class);
    imgAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img_close, "field 'btnImgClose' and method 'onClick'");
    target.btnImgClose = Utils.castView(view, R.id.btn_img_close, "field 'btnImgClose'", ImageView.class);
    btnImgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_number_delete, "field 'imageNumberDelete' and method 'onClick'");
    target.imageNumberDelete = Utils.castView(view, R.id.image_number_delete, "field 'imageNumberDelete'", ImageView.class);
    imageNumberDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_phone_delete, "field 'imagePhoneDelete' and method 'onClick'");
    target.imagePhoneDelete = Utils.castView(view, R.id.image_phone_delete, "field 'imagePhoneDelete'", ImageView.class);
    imagePhoneDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editLoginPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'editLoginPhone'", EditText.class);
    target.editLoginPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_login_phone_code, "field 'editLoginPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_buttom_number, "field 'tvButtomNumber' and method 'onClick'");
    target.tvButtomNumber = Utils.castView(view, R.id.tv_buttom_number, "field 'tvButtomNumber'", TextView.class);
    tvButtomNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_buttom_logo, "field 'imageButtomLogo' and method 'onClick'");
    target.imageButtomLogo = Utils.castView(view, R.id.image_buttom_logo, "field 'imageButtomLogo'", ImageView.class);
    imageButtomLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onClick'");
    target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    tvPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutLoginSplash = Utils.findRequiredViewAsType(source, R.id.layout_login_splash, "field 'layoutLoginSplash'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'onClick'");
    target.know = Utils.castView(view, R.id.know, "field 'know'", Button.class);
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginLayoutContent = Utils.findRequiredViewAsType(source, R.id.login_layout_content, "field 'loginLayoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_push_address, "field 'tvPushAddress' and method 'onClick'");
    // Typed as AppCompatTextView, unlike the plain TextView fields, so the view found for this id
    // must be an AppCompatTextView or a subclass of it.
    target.tvPushAddress = Utils.castView(view, R.id.tv_push_address, "field 'tvPushAddress'", AppCompatTextView.class);
    tvPushAddressView = view;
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
    // target doubles as the bound flag: a second unbind finds it null and fails with a clear
    // message instead of dereferencing a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are cleared, the activity sees null views; the listener removal that
    // follows uses this object's own references, so it does not depend on these fields.
    target.loginUsername = null;
    target.loginPassword = null;
    target.loginAction = null;
    target.tvVersionName = null;
    target.tvFgPwd = null;
    target.tvRegister = null;
    target.layoutWeb = null;
    target.tencentWebview = null;
    target.btnClose = null;
    target.layoutAd = null;
    target.imgAd = null;
    target.btnImgClose = null;
    target.layoutNumber = null;
    target.imageNumberDelete = null;
    target.layoutPhone = null;
    target.imagePhoneDelete = null;
    target.editLoginPhone = null;
    target.editLoginPhoneCode = null;
    target.tvButtomNumber = null;
    target.imageButtomLogo = null;
    target.tvPhoneCode = null;
    target.layoutLoginSplash = null;
    target.know = null;
    target.loginLayoutContent = null;
    target.tvPushAddress = null;

    // Removing each listener drops the anonymous listener that holds target, so the views no
    // longer reach the activity through it.
    loginActionView.setOnClickListener(null);
    loginActionView = null;
    tvFgPwdView.setOnClickListener(null);
    tvFgPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    imgAdView.setOnClickListener(null);
    imgAdView = null;
    btnImgCloseView.setOnClickListener(null);
    btnImgCloseView = null;
    imageNumberDeleteView.setOnClickListener(null);
    imageNumberDeleteView = null;
    imagePhoneDeleteView.setOnClickListener(null);
    imagePhoneDeleteView = null;
    tvButtomNumberView.setOnClickListener(null);
    tvButtomNumberView = null;
    imageButtomLogoView.setOnClickListener(null);
    imageButtomLogoView = null;
    tvPhoneCodeView.setOnClickListener(null);
    tvPhoneCodeView = null;
    knowView.setOnClickListener(null);
    knowView = null;
    tvPushAddressView.setOnClickListener(null);
    tvPushAddressView = null;

    // Cleared last, so the guard at the top fires on any later call.
    this.target = null;
  }
}
