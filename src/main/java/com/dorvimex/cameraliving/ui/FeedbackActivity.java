/*
 * Collects a feedback report from three check boxes and a text field, stores it in AppContext, and
 * uploads up to three of the newest .txt log files from the current log file's folder through the
 * presenter. The presenter's onSuccess and onFailure callbacks drive a Handler. Success posts
 * message 1000 after two seconds; 1000 hides the loading dialog, shows a success tip and posts
 * 1001, which closes the activity two seconds later. Failure cancels the pending 1000, sets
 * isFailed and shows the failure tip at once, and isFailed is reset on each save.
 */
package com.dorvimex.cameraliving.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.presenter.FeedBackPresenter;
import com.dorvimex.cameraliving.presenter.contract.FeedBackContract;
import com.dorvimex.cameraliving.util.LLog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FeedbackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View,
        View.OnClickListener {


    @BindView(R.id.btn_carlton)
    CheckBox btnCarlton;
    @BindView(R.id.btn_crash)
    CheckBox btnCrash;
    @BindView(R.id.btn_other)
    CheckBox btnOther;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edit)
    EditText edit;
    /**
     * Each holds the label of its box while checked and "无" once unchecked, and stays empty until
     * its box is first toggled.
     */
    String crash = "";
    String other = "";
    String carlton = "";
    /**
     * The no-argument Handler binds to the Looper of the thread building the activity, so
     * handleMessage runs there and can update the UI.
     */
    Handler newHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // isFailed is read when 1000 runs; for example, if one upload fails and a later one
            // succeeds, the re-posted 1000 finds isFailed true and only hides the dialog, without
            // the success tip or the close.
            if (msg.what == 1000) {
                if (isFailed) {
                    hideLoading();
                } else {
                    hideLoading();
                    tips(getString(R.string.feedback_success));
                    // Message 1001 finishes the activity, which leaves the success tip visible for
                    // two seconds first.
                    newHandler.sendEmptyMessageDelayed(1001, 2000);

                }
            } else if (msg.what == 1001) {
                finish();
            }
        }
    };
    boolean isFailed = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initActionBar() {
        toolbar.setTitle(getString(R.string.feedback));
        toolbar.setBackNameHide(true);
        toolbar.setLeftLayoutHide(false);
        toolbar.setBaseTopLeftTvVisibility(false);
        toolbar.setBaseTopLeftTv(getString(R.string.cancle));

    }


    @Override
    protected void initWidget() {
        super.initWidget();

        btnCrash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    crash = btnCrash.getText().toString();
                }else {
                    crash = "无";
                }
            }
        });
        btnOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    other = btnOther.getText().toString();
                }else {
                    other = "无";
                }
            }
        });
        btnCarlton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    carlton = btnCarlton.getText().toString();
                }else {
                    carlton  = "无";
                }
            }
        });
    }

    @Override
    protected void onLeftClick() {
        // The left toolbar button behaves like the back key.
        onBackPressedSupport();
    }

    @Override
    protected void initInject() {
        mPresenter = new FeedBackPresenter(mRetrofitHelper);
    }

    @Override
    public String getContent() {
        return null;
    }

    @OnClick({R.id.btn_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                showLoading();
                // Cleared on each save so that a failure from an earlier attempt does not suppress
                // this attempt's success.
                isFailed = false;
                // The current log file is used only to locate its folder; every .txt file in that
                // folder is a candidate.
                String uploadLogFile = ((AppContext) getApplication()).currentLogFile();
                // Stores the categories joined by commas, then the free text, before any upload
                // starts; for example, crash checked, carlton untouched and other unchecked gives
                // "<crash label>,,无".
                AppContext.getInstance().setFeedback(crash + "," + carlton + "," + other,edit.getText().toString());
                LLog.error("uploadLogFile===========" + uploadLogFile);
                // Three early exits all hide the dialog and show the failure tip: no current log
                // path, a missing log folder, or a folder with no .txt files.
                if (!TextUtils.isEmpty(uploadLogFile)) {
                    File file = new File(uploadLogFile);
                    if (file.getParentFile().exists()) {
                        File[] files = file.getParentFile().listFiles(fileFilter);
                        ArrayList<FileInfo> fileList = new ArrayList<>();
                        for (int i = 0; i < files.length; i++) {
                            File Curfile = files[i];
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setName(Curfile.getName());
                            fileInfo.setPath(Curfile.getAbsolutePath());
                            fileInfo.setLastModified(Curfile.lastModified());
                            fileList.add(fileInfo);
                        }
                        if (files.length > 0) {
                            // Sorted newest first, so the loops send the most recent files; for
                            // example, five logs send the three newest, and two logs send both.
                            Collections.sort(fileList, new FileComparator());
                            if (fileList.size() > 3)
                                for (int i = 0; i < 3; i++) {

                                    mPresenter.sendFile(fileList.get(i).getPath());
                                }
                            else
                                for (int i = 0; i < fileList.size(); i++) {

                                    mPresenter.sendFile(fileList.get(i).getPath());
                                }
                        } else {
                            hideLoading();
                            tips(getString(R.string.feedback_failed));
                        }
                    } else {
                        hideLoading();
                        tips(getString(R.string.feedback_failed));
                    }
                } else {
                    hideLoading();
                    tips(getString(R.string.feedback_failed));
                }

                break;
        }

    }

    public class FileComparator implements Comparator<FileInfo> {


        @Override
        public int compare(FileInfo f1, FileInfo f2) {
            // Returns -1 when f1 is newer, which gives descending modification time; equal times
            // give 1.
            return f1.lastModified > f2.lastModified ? -1 : 1;
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }


    @Override
    public void onSuccess() {
        // Each success restarts the two-second delay, so with several files the success path runs
        // two seconds after the last success reported.
        newHandler.removeMessages(1000);
        newHandler.sendEmptyMessageDelayed(1000, 2000);

    }

    @Override
    public void onFailure(String msg) {
        // Removing the pending 1000 stops an earlier success from finishing the activity after
        // this failure.
        newHandler.removeMessages(1000);
        isFailed = true;
        hideLoading();
        tips(getString(R.string.feedback_failed));

    }

    public FileFilter fileFilter = new FileFilter() {


        @Override
        public boolean accept(File file) {
            // The match is case-insensitive on the extension, so "LOG.TXT" is included.
            return file.getName().toLowerCase().endsWith(".txt");
        }
    };

    /**
     * A snapshot of a log file's name, path and modification time, taken when the folder is
     * listed, so the sort works on fixed values.
     */
    private static class FileInfo {
        String name;
        String path;
        long lastModified;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getLastModified() {
            return lastModified;
        }

        public void setLastModified(long lastModified) {
            this.lastModified = lastModified;
        }


    }
}
