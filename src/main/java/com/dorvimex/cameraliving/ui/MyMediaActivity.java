/*
 * Lists recorded media held in the local MediaDao as a "not uploaded" section and an "upload
 * complete" section, and lets the user upload, preview, rename or delete each entry.
 * resettingUploadData rebuilds the flat list from the database into header rows (catelogType 1),
 * placeholder rows (2) and media rows (-1). It also records each media row's position in
 * uploadIndexs, keyed by file path. UploadService reports progress, success and failure through a
 * broadcast, which the receiver maps back to rows through uploadIndexs, and any RxMedia event on
 * RxBus triggers a full rebuild. The OSS config requested in initWidget must arrive before an
 * upload can be started.
 */
package com.dorvimex.cameraliving.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.MyMediaAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.beans.FlyMedia;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.beans.OssListBean;
import com.dorvimex.cameraliving.beans.UploadTaskMedia;
import com.dorvimex.cameraliving.beans.rx.RxMedia;
import com.dorvimex.cameraliving.db.MediaDao;
import com.dorvimex.cameraliving.presenter.MyMediaPresenter;
import com.dorvimex.cameraliving.presenter.contract.MyMediaContract;
import com.dorvimex.cameraliving.service.UploadService;
import com.dorvimex.cameraliving.util.DivisionDecoration;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxBus;
import com.dorvimex.cameraliving.widget.SwipeRecyclerView;
import com.dorvimex.cameraliving.widget.dialog.EditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyMediaActivity extends BaseActivity<MyMediaPresenter> implements MyMediaContract.View, View.OnClickListener {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    MyMediaAdapter mAdapter;
    /**
     * Flat row list copied into the adapter in the same order, so after each rebuild index i here
     * matches adapter position i; getOssListOk and modifyNameOk rely on that.
     */
    UploadTaskMedia uploadTask = null;
    /**
     * File path to adapter position of its media row, cleared and refilled on every rebuild; if
     * two rows share a path, the later index wins.
     */
    HashMap<String, Integer> uploadIndexs = new HashMap<>();
    /**
     * Created in initWidget before the first rebuild reads it, closed in onDestroy.
     */
    MediaDao mDao;

    /**
     * Main-thread handler for the delayed rebuild after an upload succeeds; pending callbacks are
     * dropped in onDestroy.
     */
    Handler handler = new Handler();

    /**
     * RxMedia subscription, released in onDestroy.
     */
    Subscription mSubscription;
    /**
     * Null until getOssConfigSuccess; startService shows a failure tip instead of uploading while
     * it is null.
     */
    OssConfig ossConfig;

    @BindView(R.id.add_new_video_layout)
    LinearLayout add_new_video_layout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mymedia;
    }

    @Override
    protected void initInject() {
        mPresenter = new MyMediaPresenter(mRetrofitHelper);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameText(getString(R.string.userinfo_title));
        toolbar.setTitle(getString(R.string.my_media));
        toolbar.setRightTxHide(true);
        toolbar.setRightTitle("");
        toolbar.setRightHide(true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The DAO and adapter must both exist before resettingUploadData runs further down, since
        // it reads the DAO and clears the adapter.
        if (mDao == null) {
            mDao = new MediaDao(this);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        mPresenter.getOssConfig();
        mAdapter = new MyMediaAdapter(this);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivisionDecoration(mContext, 0, 1, getResources().getColor(R.color.general_divide_color)));
        mAdapter.setOnDeleteClickListener(new MyMediaAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(int position) {

                // Removes the database row first, then the file if it is still on disk, then
                // rebuilds so section counts and uploadIndexs are recomputed without the deleted
                // row.
                String filepath = mAdapter.getItem(position).getFilePath();
                mDao.delete(filepath);
                File file = new File(filepath);
                if (file.exists()) {
                    file.delete();
                }
                resettingUploadData();
            }
        });
        mAdapter.setOnItemClickListener(new MyMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= 0) {
                    FlyMedia item = mAdapter.getItem(position);
                    // Status codes as set in this class are 0 on success, 1 while uploading and 2
                    // on failure; a tap starts an upload only for items that are neither done nor
                    // in progress, and only if the local file still exists.
                    if (item.getStatusCode() != 0 && item.getStatusCode() != 1) {
                        if (isexists(item)) {
                            upload(item);
                        } else {
                            tips(R.string.file_exits_hint);
                        }
                    }
                }
            }

            @Override
            public void onVideoClick(int position) {
                if (position >= 0) {
                    FlyMedia item = mAdapter.getItem(position);
                    // Preview gets the local file path as "url" and the file name as its title.
                    Intent intent = new Intent(MyMediaActivity.this, RecordPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getFilePath());
                    bundle.putBoolean("isSetting", true);
                    bundle.putString("title", item.getFileName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onUpdateTitleClick(int position) {
                final FlyMedia item = mAdapter.getItem(position);
                // Only items with status -1 can be renamed here; any other status just shows a tip
                // and leaves the item unchanged.
                if (item.getStatusCode() != -1) {
                    tips("不支持重命名，请前往服务后台媒体库设置");
                } else {
                    if (item.getStatusCode() == -1) {
                        updateName(item, position);
                    }
                }
            }
        });
        // First build of the list; later rebuilds follow a delete, a successful upload and every
        // RxMedia event.
        resettingUploadData();
        // The event payload is not read; any RxMedia event simply triggers a full rebuild.
        mSubscription = RxBus.getDefault().toObserverable(RxMedia.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxMedia>() {
                    @Override
                    public void call(RxMedia rxMedia) {
                        resettingUploadData();
                    }
                });

    }

    private EditDialog dialog;

    private void updateName(final FlyMedia item, final int position) {
        dialog = new EditDialog(MyMediaActivity.this);
        dialog.setTitle(getString(R.string.update_file_name));
        String name = "";
        // Pre-fills the dialog without a trailing ".mp4", so "clip.mp4" shows as "clip"; other
        // names are shown unchanged.
        if (item.getFileName().endsWith(".mp4")) {
            name = item.getFileName().substring(0, item.getFileName().length() - 4);
        } else {
            name = item.getFileName();
        }
        dialog.setContent(name);
        dialog.setClickListener(new EditDialog.OnDialogClick() {
            @Override
            public void OnPositiveButtonOnClick(View v, String content) {
                dialog.dismiss();
                // The typed text replaces the whole file name, so "clip.mp4" edited to "clip2" is
                // stored as "clip2" with no extension added back; the row is updated locally
                // before the service is asked to rename.
                item.setFileName(dialog.getContent());
                mAdapter.replaceItem(position, item);
                updateTitle(item);
            }

            @Override
            public void OnNegativeButtonOnClick(View v, String content) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void resettingUploadData() {
        // Rebuilds everything from the database on each call; uploadTask and the adapter are
        // cleared before refilling so no row appears twice.
        List<FlyMedia> uploadTaskList = mDao.loadAll();
        UploadTaskMedia task = new UploadTaskMedia();
        task.setItems(uploadTaskList);
        if (task == null) {
            task = new UploadTaskMedia();
        }
        List<FlyMedia> uploadings = new ArrayList<>();
        List<FlyMedia> completes = new ArrayList<>();
        FlyMedia item;

        int i;

        if (uploadTask == null) {
            uploadTask = new UploadTaskMedia();
        }
        uploadTask.clearAll();
        mAdapter.clear();

        LLog.error("====" + task.size());
        for (i = 0; i < task.size(); i++) {
            item = task.getItem(i);
            // Rows already typed 1 or 2 are skipped; every other row is forced to -1 and sorted by
            // status, with 0 going to completes and any other status, including 1, 2 and -1, going
            // to uploadings.
            if (item.getCatelogType() != 1 && item.getCatelogType() != 2) {
                item.setCatelogType(-1);
                if (item.getStatusCode() == 0) {
                    completes.add(item);
                } else {
                    uploadings.add(item);
                }
            }
        }

        LLog.error("resettingUploadData======completes=====" + completes.size());
        LLog.error("resettingUploadData======uploadings=====" + uploadings.size());


        // Example layout with two pending items and none complete: header, pending A, pending B,
        // header, placeholder, five rows in all, with A indexed at 1 and B at 2.
        item = new FlyMedia();
        item.setCatelogType(1);
        item.setCatelogName("未上传 (" + uploadings.size() + ")");
        uploadTask.addItem(item);
        if (uploadings.size() > 0) {
            uploadTask.addAll(uploadings);
        } else {
            item = new FlyMedia();
            item.setCatelogType(2);
            item.setNullTips("暂无未上传文件, 请点击下方按钮录制");
            uploadTask.addItem(item);
        }

        item = new FlyMedia();
        item.setCatelogType(1);
        item.setCatelogName("上传完成 (" + completes.size() + ")");
        uploadTask.addItem(item);
        if (completes.size() > 0) {
            uploadTask.addAll(completes);
        } else {
            item = new FlyMedia();
            item.setCatelogType(2);
            item.setNullTips("暂无上传完成的文件");
            uploadTask.addItem(item);
        }

        FlyMedia upItem;
        uploadIndexs.clear();
        List<FlyMedia> items = new ArrayList<>();
        // Only media rows (-1) get an entry in uploadIndexs; header and placeholder rows are
        // passed to the adapter without one.
        for (i = 0; i < uploadTask.size(); i++) {
            upItem = uploadTask.getItem(i);
            if (upItem.getCatelogType() == -1) {
                uploadIndexs.put(uploadTask.getItem(i).getFilePath(), i);
            }
            items.add(upItem);
        }
        mAdapter.addAll(items);

        // Asks the server about completed items by their upload path so getOssListOk can fill in
        // server id and name; no request is made when nothing is complete.
        List<String> filePaths = new ArrayList<>();
        for (i = 0; i < completes.size(); i++) {
            filePaths.add(completes.get(i).getUploadPath());
            Log.e("", "filePath==getUploadPath=" + completes.get(i).getUploadPath());
        }
        if (filePaths.size() > 0) {
            mPresenter.getOssList(filePaths);
        }
    }

    /**
     * 加载ActionBar上面定义的图标点击事件
     */
    @Override
    protected void right(View v) {
        super.right(v);


    }

    /**
     * Registered in onResume and unregistered in onPause, so progress broadcasts update the list
     * only while the screen is in the foreground.
     */
    public void registerUploadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UploadService.ACTION_SENDING_UPLOAD_BROADCAST);
        registerReceiver(mReceiver, intentFilter);
    }

    public void unregisterUploadReceiver() {
        unregisterReceiver(mReceiver);
    }

    private boolean isexists(FlyMedia item) {
        File file = new File(item.getFilePath());
        return file.exists();
    }

    private void upload(FlyMedia item) {
        tips(R.string.uploading);
        startService(item);

    }

    @Override
    protected void onResume() {
        super.onResume();
        registerUploadReceiver();
    }

    /**
     * Each broadcast carries a "type" and a "filePath"; a path that is not in uploadIndexs is
     * ignored, so messages for rows that are not shown change nothing.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取消息类型
            int type = intent.getIntExtra("type", -1);
            if (type == UploadService.ONPROGRESS) {
                //上传中
                //获取文件的Index
                String filePath = intent.getStringExtra("filePath");
                // Sizes default to 0 when absent; the row is marked status 1 and redrawn with the
                // new byte counts.
                long currentSize = intent.getLongExtra("currentSize", 0);
                long totalSize = intent.getLongExtra("totalSize", 0);
                Integer index = uploadIndexs.get(filePath);
                if (index == null) {
                    return;
                }
                FlyMedia item = mAdapter.getItem(index);
                item.setStatusCode(1);
                item.setTotalSize(totalSize);
                item.setCurrentSize(currentSize);

                mAdapter.replaceItem(index, item);

            } else if (type == UploadService.ONSUCCESS) {
                //上传成功
                String filePath = intent.getStringExtra("filePath");
                Integer index = uploadIndexs.get(filePath);
                if (index == null) {
                    return;
                }
                FlyMedia item = mAdapter.getItem(index);
                // Success sets status 0 in place, then rebuilds 1000 ms later so the item moves
                // into the completed section and both header counts change.
                item.setStatusCode(0);
                mAdapter.replaceItem(index, item);
                tips(item.getFileName() + getString(R.string.upload_success));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resettingUploadData();
                    }
                }, 1000);
            } else if (type == UploadService.ONFAILURE) {
                LLog.error("onFailure=============ONFAILURE==========");
                //上传失败
                String filePath = intent.getStringExtra("filePath");
                Integer index = uploadIndexs.get(filePath);
                if (index == null) {
                    return;
                }
                FlyMedia item = mAdapter.getItem(index);
                // Failure sets status 2 and leaves the row in the pending section, where a tap
                // passes onItemClick's status check and retries the upload.
                item.setStatusCode(2);
                mAdapter.replaceItem(index, item);
                tips(item.getFileName() + getString(R.string.upload_fail));
            }
        }
    };

    public void updateTitle(FlyMedia upItem) {
        // Same start intent as an upload but flagged "updateName" with the new file name, and it
        // carries ossConfig as it is, with no null check.
        Intent intent = new Intent(MyMediaActivity.this, UploadService.class);
        intent.putExtra("start", true);
        intent.putExtra("updateName", true);
        intent.putExtra("filePath", upItem.getFilePath());
        intent.putExtra("fileName", upItem.getFileName());
        LLog.error("fileName=========" + upItem.getFileName());
        intent.putExtra("ossConfig", ossConfig);
        startService(intent);

    }

    public void startService(FlyMedia upItem) {

        // The upload intent is built only when the OSS config is present; otherwise a failure tip
        // is shown and no service call is made.
        if (ossConfig != null) {
            Intent intent = new Intent(MyMediaActivity.this, UploadService.class);
            intent.putExtra("start", true);
            intent.putExtra("filePath", upItem.getFilePath());
            intent.putExtra("fileName", upItem.getFileName());
            LLog.error("fileName=========" + upItem.getFileName());
            intent.putExtra("ossConfig", ossConfig);
            startService(intent);
        } else {
            tips(R.string.file_upload_failed);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from unregistering, such as when the receiver was not registered, is
        // ignored so that pausing always completes.
        try {
            unregisterUploadReceiver();
        } catch (Exception e) {

        }
    }

    @Override
    public void getOssConfigSuccess(OssConfig ossConfig) {
        this.ossConfig = ossConfig;
    }

    @OnClick({R.id.add_new_video_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_new_video_layout:
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("issubscribed",true);
                // Opens PushRecordActivity with "issubscribed" set to true.
                toTarget(PushRecordActivity.class,bundle1);
                break;
        }
    }

    @Override
    public void getOssConfigFail() {

    }

    @Override
    public void getOssListOk(List<OssListBean> ossListBeans) {
        // Each media row's upload path is compared with the file_path of every server record (n
        // rows × m records); a match copies the server id and name onto the row, and the whole
        // adapter is redrawn at the end.
        for (int i = 0; i < uploadTask.size(); i++) {
            FlyMedia item = uploadTask.getItem(i);
            if (item.getCatelogType() == -1) {
                for (int j = 0; j < ossListBeans.size(); j++) {
                    if (item.getUploadPath().equals(ossListBeans.get(j).getFile_path())) {
                        item.setSid(ossListBeans.get(j).getId());
                        item.setFileName(ossListBeans.get(j).getFile_name());
                        uploadTask.replaceAtPosition(item, i);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void modifyNameOk(OssConfig ossConfig, FlyMedia item) {
        tips("修改名称成功");
        // Finds the first row with both the same file path and the same sid, and updates its name
        // at the same index in uploadTask and in the adapter.
        for (int i = 0; i < uploadTask.size(); i++) {
            FlyMedia item1 = uploadTask.getItem(i);
            if (item.getFilePath().equals(item1.getFilePath()) && item.getSid() == item1.getSid()) {
                item1.setFileName(item.getFileName());
                uploadTask.replaceAtPosition(item1, i);
                mAdapter.replaceItem(i, item1);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes and drops the pending delayed rebuild before closing the DAO, so no rebuild
        // can read the database after it is closed.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        handler.removeCallbacksAndMessages(null);
        if (mDao != null) {
            mDao.close();
        }
        super.onDestroy();
    }

    @Override
    public void modifyNameFailed() {
        tips("修改名称失败");
    }
}
