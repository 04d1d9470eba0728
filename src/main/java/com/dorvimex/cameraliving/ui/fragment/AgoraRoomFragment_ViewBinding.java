/*
 * Binds the empty-state image and top search bar by id after the base class bindings;
 * findRequiredViewAsType fails if either view is missing or has the wrong type, and unbind clears
 * both fields after the base unbind.
 */
package com.dorvimex.cameraliving.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseRecyclerViewFragment_ViewBinding;

public class AgoraRoomFragment_ViewBinding<T extends AgoraRoomFragment> extends BaseRecyclerViewFragment_ViewBinding<T> {
    @UiThread
    public AgoraRoomFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        target.layoutTopSearch = Utils.findRequiredViewAsType(source, R.id.layout_top_search, "field 'layoutTopSearch'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulling the fields keeps the fragment from holding views after unbind.
        target.imgEmpty = null;
        target.layoutTopSearch = null;
    }
}
