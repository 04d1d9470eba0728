/*
 * Connects a DircetorActivity to the views of its layout. The constructor looks up each view id in
 * source, casts it to the field's type and stores it on the target, and for five views it also
 * installs click listeners that call the target's handler methods. unbind reverses all of this: it
 * nulls every view field on the target, detaches the five listeners and drops the target, so a
 * second call throws. The constructor runs on the UI thread, after the layout holding these ids is
 * in source.
 */
package com.dorvimex.cameraliving.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.widget.FrLoadingView;
import com.dorvimex.cameraliving.widget.GridViewRelativeLayout;
import com.dorvimex.cameraliving.widget.MyRelativelayout;
import com.pili.pldroid.player.widget.PLVideoView;

public class DircetorActivity_ViewBinding<T extends DircetorActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view also sits in
   * target.directorHeadset, which unbind nulls separately, and the other four *View fields follow
   * the same pattern.
   */
  private View directorHeadsetView;

  private View directorInterestedView;

  private View btnGoPlayView;

  private View btnTalkView;

  private View tvDefinitionView;

  @UiThread
  public DircetorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message string names the
    // field and method so the error points at what the layout lacks.
    view = Utils.findRequiredView(source, R.id.director_headset, "field 'directorHeadset' and method 'Sound'");
    // castView checks that the found view is an ImageView and throws, naming the field, if it is
    // not.
    target.directorHeadset = Utils.castView(view, R.id.director_headset, "field 'directorHeadset'", ImageView.class);
    directorHeadsetView = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled after
    // the previous one, so a fast double tap calls Sound once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Sound();
      }
    });
    view = Utils.findRequiredView(source, R.id.director_interested, "field 'directorInterested' and method 'showPeople'");
    target.directorInterested = Utils.castView(view, R.id.director_interested, "field 'directorInterested'", ImageView.class);
    directorInterestedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPeople();
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.directorMachineTop = Utils.findRequiredViewAsType(source, R.id.director_machine_top, "field 'directorMachineTop'", LinearLayout.class);
    target.mPlayerTips = Utils.findRequiredViewAsType(source, R.id.player_tips, "field 'mPlayerTips'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'loadingView'", FrLoadingView.class);
    target.directorMachineDescription = Utils.findRequiredViewAsType(source, R.id.director_machine_description, "field 'directorMachineDescription'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.director_machine_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.directorCardView = Utils.findRequiredViewAsType(source, R.id.director_cardView, "field 'directorCardView'", CardView.class);
    // Stored as a plain View, so no cast is made.
    target.directorBottomDivision = Utils.findRequiredView(source, R.id.director_bottom_division, "field 'directorBottomDivision'");
    target.tvStartHint = Utils.findRequiredViewAsType(source, R.id.tv_start_from_living, "field 'tvStartHint'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_play, "field 'btn_go_play' and method 'Living'");
    target.btn_go_play = Utils.castView(view, R.id.btn_go_play, "field 'btn_go_play'", TextView.class);
    btnGoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Living();
      }
    });
    target.imgOnAir = Utils.findRequiredViewAsType(source, R.id.img_on_air, "field 'imgOnAir'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_talk, "field 'btn_talk' and method 'start'");
    target.btn_talk = Utils.castView(view, R.id.btn_talk, "field 'btn_talk'", TextView.class);
    btnTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    target.player = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'player'", PLVideoView.class);
    target.directorInterestedRelativelayout = Utils.findRequiredViewAsType(source, R.id.director_interested_relativelayout, "field 'directorInterestedRelativelayout'", GridViewRelativeLayout.class);
    target.viewPlayerBg = Utils.findRequiredViewAsType(source, R.id.view_player_bg, "field 'viewPlayerBg'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", MyRelativelayout.class);
    // Same pattern as above: find, cast, keep the view in tvDefinitionView for unbind, then attach
    // the listener that calls changeDefinition.
    view = Utils.findRequiredView(source, R.id.tv_definition, "field 'tvDefinition' and method 'changeDefinition'");
    target.tvDefinition = Utils.castView(view, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    tvDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDefinition();
      }
    });
    target.recyclerViewDefinition = Utils.findRequiredViewAsType(source, R.id.recyclerView_definition, "field 'recyclerViewDefinition'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any use of these fields on the activity sees null.
    target.directorHeadset = null;
    target.directorInterested = null;
    target.directorMachineTop = null;
    target.mPlayerTips = null;
    target.loadingView = null;
    target.directorMachineDescription = null;
    target.mRecyclerView = null;
    target.directorCardView = null;
    target.directorBottomDivision = null;
    target.tvStartHint = null;
    target.tvTime = null;
    target.btn_go_play = null;
    target.imgOnAir = null;
    target.btn_talk = null;
    target.player = null;
    target.directorInterestedRelativelayout = null;
    target.viewPlayerBg = null;
    target.layoutMain = null;
    target.tvDefinition = null;
    target.recyclerViewDefinition = null;

    // Listeners are removed before the references are dropped, because each listener holds target
    // and would keep the activity reachable from its view.
    directorHeadsetView.setOnClickListener(null);
    directorHeadsetView = null;
    directorInterestedView.setOnClickListener(null);
    directorInterestedView = null;
    btnGoPlayView.setOnClickListener(null);
    btnGoPlayView = null;
    btnTalkView.setOnClickListener(null);
    btnTalkView = null;
    tvDefinitionView.setOnClickListener(null);
    tvDefinitionView = null;

    this.target = null;
  }
}
