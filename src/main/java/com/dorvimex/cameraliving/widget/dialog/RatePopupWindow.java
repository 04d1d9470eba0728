/*
 * A dropdown of bitrate choices that reuses DefinitionAdapter for its rows. Tapping a row's title
 * or its rate calls the caller's listener with the row position as both arguments, so the two taps
 * cannot be told apart. getAdapter lets callers change or read the rows later.
 */
package com.dorvimex.cameraliving.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorvimex.cameraliving.adapter.DefinitionAdapter;
import com.dorvimex.cameraliving.base.adapter.BaseRecyclerAdapter;
import com.dorvimex.cameraliving.beans.DefinitionItem;

import java.util.List;

/**
 * 推流中切换码率的下拉列表(条目同清晰度列表 DefinitionAdapter)
 */
public class RatePopupWindow extends PopupWindow {

    private DefinitionAdapter adapter;

    public RatePopupWindow(Context context, List<DefinitionItem> rateList, final BaseRecyclerAdapter.OnItemClickListener listener) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DefinitionAdapter(context, 0);
        adapter.addAll(rateList);
        adapter.addOnItemClickListener(new DefinitionAdapter.ItemClickListener() {
            @Override
            public void onTitleClick(int position) {
                // The listener is used without a null check, so a non-null one is required.
                listener.onItemClick(position, position);
            }

            @Override
            public void onRateClick(int position) {
                listener.onItemClick(position, position);
            }
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable, so Back or an outside tap dismisses it.
        setFocusable(true);
        // Black at alpha 0x99, 153 of 255, about 60% opaque.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    public BaseRecyclerAdapter<DefinitionItem> getAdapter() {
        return adapter;
    }
}
