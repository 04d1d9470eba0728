/*
 * Edits a push address and lists stored past addresses below the input, read as a JSON string
 * array from AppContext. update clears the input and rebuilds one TextView per address, and
 * tapping one copies it into the input. The constructor does not fill the list, and nothing here
 * writes the history.
 */
package com.dorvimex.cameraliving.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键直播: 输入推流地址, 下方列出最近输入过的地址(最多十个), 点一个即填入
 */
public class QuicklyLiveDialog extends EditDialog {

    private static final int MAX = 10;
    private LinearLayout historyLayout;

    public QuicklyLiveDialog(Context context) {
        super(context);
        historyLayout = (LinearLayout) findViewById(R.id.dialog_history);
        setTitle(context.getString(R.string.quickly_address));
    }

    /**
     * 以前输入的地址(不含当前内容), 给新地址留一个位置
     */
    public List<String> getInputAddress() {
        List<String> list = new ArrayList<>();
        String json = AppContext.getInstance().getQuicklyInputAddress();
        if (!TextUtils.isEmpty(json)) {
            for (String address : JSON.parseArray(json, String.class)) {
                // Skips the entry equal to the input and keeps at most MAX - 1 = 9 in stored
                // order: twelve stored addresses, none matching, give the first nine.
                if (!address.equals(getContent()) && list.size() < MAX - 1) {
                    list.add(address);
                }
            }
        }
        return list;
    }

    public int getCount() {
        return getInputAddress().size();
    }

    /**
     * 重新读取地址记录
     */
    public void update() {
        // Cleared first, so the list built next is filtered against an empty input.
        setContent("");
        historyLayout.removeAllViews();
        for (final String address : getInputAddress()) {
            TextView tv = new TextView(getContext());
            tv.setText(address);
            tv.setPadding(0, 12, 0, 12);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setContent(address);
                }
            });
            historyLayout.addView(tv);
        }
        // The history area hides when no address is listed.
        historyLayout.setVisibility(historyLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
