/*
 * Edits the text shown on the pushed picture. The bundle may carry an existing text filter and its
 * index. OK measures the text at its size and returns the title, size, line count, total height
 * and widest line, and both buttons close the page with no exit animation.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.BasePresenter;

import me.lake.librestreaming.filter.ViewFilterInfo;

/**
 * 推流文字编辑基类：输入画面上的文字，量出行数、总高和最大行宽后返回推流页
 */
public abstract class BasePushEditActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    @BindView(R.id.edit_push_text)
    EditText editPushText;
    private ViewFilterInfo viewFilter;
    /**
     * Stays -1 when no index came in, and is returned unchanged.
     */
    private int index = -1;
    /**
     * Text size in sp: 14 for new text, or the filter's own size when editing.
     */
    private int size = 14;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_push_edit;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            viewFilter = bundle.getParcelable("viewFilter");
            index = bundle.getInt("index", -1);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (viewFilter != null) {
            size = viewFilter.mTxtSize;
            editPushText.setText(viewFilter.mTxtContent);
            // Puts the cursor after the existing text.
            editPushText.setSelection(editPushText.length());
        }
    }

    @OnClick({R.id.tv_push_edit_cancel, R.id.tv_push_edit_ok})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_push_edit_ok) {
            String title = editPushText.getText().toString();
            // split drops trailing empty strings, so "a\nb\n" counts as 2 lines, while empty text
            // still counts as 1.
            String[] lines = title.split("\n");
            Paint paint = new Paint();
            // Converts sp to px: size 14 at scaledDensity 3 gives 42 px.
            paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
            int maxWidth = 0;
            for (String line : lines) {
                // Keeps the widest line's width in pixels, truncated to an int.
                maxWidth = Math.max(maxWidth, (int) paint.measureText(line));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            Intent data = new Intent();
            data.putExtra("push_edit_title", title);
            data.putExtra("push_edit_size", size);
            // true when an existing filter was edited, false for new text.
            data.putExtra("push_edit_content", viewFilter != null);
            data.putExtra("index", index);
            data.putExtra("Push_Edit_LineNumber", lines.length);
            // Line height is descent minus ascent, since ascent is negative; e.g. ascent -39,
            // descent 10 and 3 lines give 147.
            data.putExtra("Push_Edit_SumHight", (int) (lines.length * (fm.descent - fm.ascent)));
            data.putExtra("Push_Edit_MaxWidth", maxWidth);
            setResult(RESULT_OK, data);
        }
        // Cancel sets no result, so the caller gets RESULT_CANCELED.
        finish();
        // Called after finish so the page closes with no animation.
        overridePendingTransition(0, 0);
    }
}
