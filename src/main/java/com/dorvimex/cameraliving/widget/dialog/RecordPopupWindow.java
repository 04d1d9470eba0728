/*
 * Shown when a recording ends: the user names the file and then saves it locally or uploads it.
 * Both choices start UploadService with the path and the chosen name. setUrl must run before a
 * button is pressed, because it supplies the path. The dialog then dismisses and tells the OnClick
 * callback which way was taken.
 */
package com.dorvimex.cameraliving.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.service.UploadService;

import java.io.File;

/**
 * 录制结束: 给录像起名, 保存到本地媒体库或直接上传
 */
public class RecordPopupWindow extends Dialog implements View.OnClickListener {

    private EditText editName;
    private String url;
    private OssConfig ossConfig;
    private OnClick onClick;

    public RecordPopupWindow(Context context, boolean isLand) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_record);
        // Landscape gets half the screen width, 960 px on a 1920 px wide display; portrait gets
        // full width.
        getWindow().setLayout(isLand ? context.getResources().getDisplayMetrics().widthPixels / 2
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        editName = (EditText) findViewById(R.id.edit_record_name);
        findViewById(R.id.btn_record_save).setOnClickListener(this);
        findViewById(R.id.btn_record_upload).setOnClickListener(this);
    }

    public void setUrl(String url, OssConfig ossConfig) {
        this.url = url;
        this.ossConfig = ossConfig;
        editName.setText(new File(url).getName());
    }

    @Override
    public void onClick(View v) {
        // Upload needs the upload button and a config; with ossConfig null that button acts as
        // save.
        boolean upload = v.getId() == R.id.btn_record_upload && ossConfig != null;
        Intent intent = new Intent(getContext(), UploadService.class);
        intent.putExtra("start", true);
        intent.putExtra("filePath", url);
        String name = editName.getText().toString().trim();
        // A blank or spaces-only name falls back to the file's own name, e.g. a.mp4.
        intent.putExtra("fileName", name.isEmpty() ? new File(url).getName() : name);
        if (upload) {
            intent.putExtra("ossConfig", ossConfig);
        } else {
            intent.putExtra("keep", true);
        }
        getContext().startService(intent);
        dismiss();
        if (onClick != null) {
            if (upload) {
                onClick.onSureClick();
            } else {
                // Save, or the upload button without a config, reports here.
                onClick.onCancleClick();
            }
        }
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        /** 只保存到本地 */
        void onCancleClick();

        /** 上传 */
        void onSureClick();
    }
}
