/*
 * Builds a bottom sheet of text options with a cancel button, using chained calls. builder() must
 * come first, because it creates the Dialog and the sheet layout that every other method uses.
 * Clicking an item or cancel dismisses the dialog, and an item then reports its index to its
 * listener.
 */
package com.dorvimex.cameraliving.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;

/**
 * 底部弹出的选项列表 + 取消
 */
public class BottomAlertDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout sheetLayout;

    public BottomAlertDialog(Context context) {
        this.context = context;
    }

    public BottomAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_alert_dialog, null);
        sheetLayout = (LinearLayout) view.findViewById(R.id.layout_sheet);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Pinned to the bottom at full width and content height, so the dialog sits as a sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public BottomAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BottomAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomAlertDialog addSheetItem(String title, PopItemColor color, final OnPopItemClickListener listener) {
        // The sheet's child count before this item is added, which is its position: the third item
        // added to an empty sheet reports 2.
        final int which = sheetLayout.getChildCount();
        TextView item = new TextView(context);
        item.setText(title);
        item.setTextColor(color.color);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        // Padding values are pixels, not dp.
        item.setPadding(0, 30, 0, 30);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the sheet is gone when the listener acts;
                // a null listener just closes the sheet.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        sheetLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum PopItemColor {
        /**
         * The only colour; an opaque ARGB value.
         */
        Blue(0xFF037BFF);

        private final int color;

        PopItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnPopItemClickListener {
        void onClick(int which);
    }
}
