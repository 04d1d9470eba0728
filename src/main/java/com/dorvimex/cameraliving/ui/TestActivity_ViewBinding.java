/*
 * Looks up the three views that TestActivity declares with @BindView and assigns them to its
 * fields. unbind clears them again. The constructor uses findRequiredViewAsType, which fails if an
 * id is missing from the layout or the view has another type; the quoted field names only label
 * that failure. unbind nulls the fields and then the target, so a second call throws
 * IllegalStateException.
 */
package com.dorvimex.cameraliving.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'player'", PLVideoView.class);
    target.view_player_bg = Utils.findRequiredViewAsType(source, R.id.view_player_bg, "field 'view_player_bg'", ImageView.class);
    target.view_player_start = Utils.findRequiredViewAsType(source, R.id.view_player_start, "field 'view_player_start'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.player = null;
    target.view_player_bg = null;
    target.view_player_start = null;

    this.target = null;
  }
}
