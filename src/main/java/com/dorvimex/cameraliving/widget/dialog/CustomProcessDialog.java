/*
 * A loading dialog whose FrLoadingView runs only while shown: show starts it after the window
 * appears, and hide or any dismiss stops it.
 */
package com.dorvimex.cameraliving.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.widget.FrLoadingView;

/**
 * 加载中对话框(帧动画 FrLoadingView)
 */
public class CustomProcessDialog extends Dialog {

    private FrLoadingView loadingView;

    public CustomProcessDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_custom_process);
        // Outside touches do not close it; Back still can, as cancelable keeps the Dialog default.
        setCanceledOnTouchOutside(false);
        loadingView = (FrLoadingView) findViewById(R.id.view_loading);
        // Catches dismiss and cancel, which do not pass through hide.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadingView.stop();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        loadingView.start();
    }

    @Override
    public void hide() {
        loadingView.stop();
        super.hide();
    }
}
