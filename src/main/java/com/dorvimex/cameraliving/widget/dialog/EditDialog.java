package com.dorvimex.cameraliving.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.cameraliving.R;

/**
 * 通用对话框: 标题 + 可选输入框, 确定时把输入内容交给监听
 */
public class EditDialog extends Dialog implements View.OnClickListener {

    protected TextView tvTitle;
    protected EditText editText;
    protected ImageView imgClear;
    protected View viewLine;
    protected Button btnOk;
    private OnDialogClick clickListener;

    public EditDialog(Context context) {
        super(context);
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit);
        tvTitle = (TextView) findViewById(R.id.dialog_title);
        editText = (EditText) findViewById(R.id.dialog_edit);
        imgClear = (ImageView) findViewById(R.id.dialog_clear);
        viewLine = findViewById(R.id.dialog_line);
        btnOk = (Button) findViewById(R.id.dialog_ok);
        btnOk.setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        imgClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clear only empties the text; it never closes the dialog or notifies.
        if (v.getId() == R.id.dialog_clear) {
            editText.setText("");
        } else if (clickListener != null) {
            if (v.getId() == R.id.dialog_ok) {
                clickListener.OnPositiveButtonOnClick(v, getContent());
            } else {
                clickListener.OnNegativeButtonOnClick(v, getContent());
            }
        } else {
            dismiss();
        }
    }

    /**
     * An overload taking String; a non-String CharSequence goes to Dialog.setTitle, whose title
     * bar is removed by FEATURE_NO_TITLE.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setContent(String content) {
        editText.setText(content);
        // Puts the cursor after the text.
        editText.setSelection(editText.length());
    }

    /**
     * Whitespace is trimmed, so input of only spaces gives "".
     */
    public String getContent() {
        return editText.getText().toString().trim();
    }

    public void setEditTextVisibility(boolean visible) {
        editText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImgVisibility(boolean visible) {
        imgClear.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewVisibility(boolean visible) {
        viewLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 键盘上的完成键等同点击确定
     */
    public void setOkBtnPress() {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; it returns true only when OK had a click
                // listener to run.
                return actionId == EditorInfo.IME_ACTION_DONE && btnOk.performClick();
            }
        });
    }

    public void setClickListener(OnDialogClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnDialogClick {
        /** 确定 */
        void OnPositiveButtonOnClick(View view, String content);

        /** 取消 */
        void OnNegativeButtonOnClick(View view, String content);
    }
}
