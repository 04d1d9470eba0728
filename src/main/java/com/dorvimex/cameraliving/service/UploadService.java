/*
 * Runs media uploads through UploadMedia and keeps their state in two places: an in-memory
 * UploadTaskMedia list loaded once from MediaDao, and the database rows behind it. Each start
 * intent with "start" set does one of three things: renames a record, records a file kept without
 * uploading, or starts or restarts an upload. uploadIndexs maps a file path to its list position
 * so upload callbacks can find their item. Callbacks update the item's status and sizes, write to
 * MediaDao and send ACTION_SENDING_UPLOAD_BROADCAST with type ONPROGRESS, ONSUCCESS or ONFAILURE.
 * onStartCommand and the callbacks' item updates synchronize on the service, so list and map
 * changes don't interleave.
 */
package com.dorvimex.cameraliving.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.dorvimex.cameraliving.beans.FlyMedia;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.beans.UploadTaskMedia;
import com.dorvimex.cameraliving.db.MediaDao;
import com.dorvimex.cameraliving.upload.LoadCallBack;
import com.dorvimex.cameraliving.upload.UploadMedia;
import com.dorvimex.cameraliving.util.LLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadService extends Service {
    public static final String ACTION_SENDING_UPLOAD_BROADCAST = "com.dorvimex.upload.broadcast";

    /**
     * These are broadcast types. ONPROGRESS (1) is also the in-progress status code; the others
     * are 0 for success, 2 for failure and -1 for kept files.
     */
    public static final int ONPROGRESS = 1;
    public static final int ONSUCCESS = 2;
    public static final int ONFAILURE = 3;

    /**
     * Built once, from the first upload intent that carries an ossConfig, and reused with its
     * callback for every later upload.
     */
    private UploadMedia load;
    /**
     * Overwritten by each upload intent; onSuccess reads its dir to build the stored upload path.
     */
    private OssConfig ossConfig;
    private boolean isStop = false;
    private LoadServiceBinder binder = new LoadServiceBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mDao = new MediaDao(getBaseContext());
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Intents without start=true change nothing, but the sticky return below still
            // applies.
            boolean isStart = intent.getBooleanExtra("start", false);
            if (isStart) {
                if (mDao == null) {
                    mDao = new MediaDao(getBaseContext());
                }
                String filepath = intent.getStringExtra("filePath");
                String fileName = intent.getStringExtra("fileName");
                boolean isKeepFile = intent.getBooleanExtra("keep", false);
                boolean isUpdateName = intent.getBooleanExtra("updateName", false);
                // loadAll runs on every start intent, but its result is used only when uploadTask
                // is first created; later intents keep the in-memory list.
                List<FlyMedia> list = mDao.loadAll();
                if (uploadTask == null) {
                    uploadTask = new UploadTaskMedia();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    uploadTask.setItems(list);
                }

                // The flags are checked in this order, so updateName wins over keep, and either
                // one skips the upload path entirely.
                if (isUpdateName) {
                    updateName(filepath, fileName);
                } else if (isKeepFile) {
                    keepFile(filepath, fileName);
                } else {

                    ossConfig = intent.getParcelableExtra("ossConfig");
                    if (load == null && ossConfig != null) {
                        load = UploadMedia.getDefault(getApplicationContext(), ossConfig);
                        // Each callback finds its item with uploadIndexs.get(filePath). The path
                        // must be in the map because the Integer is unboxed, and the index check
                        // guards against a list shorter than the stored position.
                        load.setLoadCallBack(new LoadCallBack() {
                            @Override
                            public void onProgress(String filePath, ResumableUploadRequest request, long currentSize, long totalSize) {
                                Intent intent = new Intent(ACTION_SENDING_UPLOAD_BROADCAST);
                                intent.putExtra("type", ONPROGRESS);
                                intent.putExtra("filePath", filePath);
                                intent.putExtra("uploadFilePath", request.getUploadFilePath());
                                intent.putExtra("currentSize", currentSize);
                                intent.putExtra("totalSize", totalSize);
                                sendBroadcast(intent);
                                synchronized (UploadService.this) {
                                    int index = uploadIndexs.get(filePath);
                                    if (index < uploadTask.size()) {
                                        FlyMedia item = uploadTask.getItem(index);
                                        item.setModifyLastTime(System.currentTimeMillis());
                                        item.setStatusCode(1);
                                        item.setCurrentSize(currentSize);
                                        item.setTotalSize(totalSize);
                                        uploadTask.replaceAtPosition(item, index);
                                        // only write progress to the database every few callbacks
                                        skipTimes++;
                                        // skipTimes counts from 1 to 9 and then resets, so the
                                        // database sees every ninth progress callback (the 9th,
                                        // 18th, 27th and so on). The counter is shared by all
                                        // files being uploaded, while the list item and the
                                        // broadcast get every callback.
                                        if (skipTimes > 8) {
                                            skipTimes = 0;
                                            mDao.updateProgress(item);

                                        }
                                    }
                                }

                            }

                            @Override
                            public void onSuccess(String filePath, ResumableUploadRequest request, ResumableUploadResult result) {
                                Log.e("", "filePath===" + filePath + "===result==" + request.getUploadFilePath() + "==request==" + request.getRecordDirectory());
                                synchronized (UploadService.this) {
                                    int index = uploadIndexs.get(filePath);
                                    if (index < uploadTask.size()) {
                                        FlyMedia item = uploadTask.getItem(index);
                                        item.setModifyLastTime(System.currentTimeMillis());
                                        item.setStatusCode(0);
                                        // The stored path is the config dir followed by the item's
                                        // file name; for example, dir "media/" and name "a.mp4"
                                        // give "media/a.mp4".
                                        item.setUploadPath(ossConfig.getDir() + item.getFileName());
                                        Log.e("", "filePath==111=" + filePath + "===getUploadPath====" + item.getUploadPath());
                                        uploadTask.replaceAtPosition(item, index);
                                        mDao.updateSuccess(item);
                                    }
                                }

                                // Success is broadcast only after the list and database are
                                // updated, whereas progress and failure broadcast first.
                                Intent intent = new Intent(ACTION_SENDING_UPLOAD_BROADCAST);
                                intent.putExtra("type", ONSUCCESS);

                                intent.putExtra("filePath", filePath);
                                intent.putExtra("uploadFilePath", request.getUploadFilePath());
                                intent.putExtra("statusCode", result.getStatusCode());
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onFailure(String filePath, ResumableUploadRequest request, ClientException
                                    clientException, ServiceException serviceException) {
                                LLog.error("onFailure=============filePath==========" + filePath);
                                Intent intent = new Intent(ACTION_SENDING_UPLOAD_BROADCAST);
                                intent.putExtra("type", ONFAILURE);
                                intent.putExtra("filePath", filePath);
                                intent.putExtra("uploadFilePath", request.getUploadFilePath());
                                sendBroadcast(intent);
                                synchronized (UploadService.this) {
                                    int index = uploadIndexs.get(filePath);
                                    if (index < uploadTask.size()) {
                                        FlyMedia item = uploadTask.getItem(index);
                                        item.setModifyLastTime(System.currentTimeMillis());
                                        item.setStatusCode(2);

                                        uploadTask.replaceAtPosition(item, index);
                                        mDao.updateFail(item);
                                    }
                                }
                            }
                        });
                    }

                    // Rebuilt from the list before each upload so the indexes match after kept
                    // files are added; with duplicate paths the last position wins.
                    uploadIndexs.clear();
                    for (int i = 0; i < uploadTask.size(); i++) {
                        uploadIndexs.put(uploadTask.getItem(i).getFilePath(), i);
                    }
                    // A match needs both path and name to be equal; an empty path or name never
                    // matches and is treated as a new upload.
                    boolean isExist = exist(filepath, fileName);
                    if (isExist) {
                        LLog.error("已经在上传中了，或者已经上传成功了");
                        int index = uploadIndexs.get(filepath);
                        if (index < uploadTask.size()) {
                            FlyMedia item = uploadTask.getItem(index);
                            // A repeat request for a known file resets it to in progress (status
                            // 1) and uploads it again, whatever its earlier status was.
                            item.setStatusCode(ONPROGRESS);
                            item.setFileName(fileName);
                            item.setFilePath(filepath);
                            item.setModifyLastTime(System.currentTimeMillis());
                            uploadTask.replaceAtPosition(item, index);
                            mDao.updatestart(item);
                            LLog.error("Upload=============UploadTaskItem==========" + item.getStatusCode());
                            load.upload(filepath, fileName);
                        }
                    } else {
                        LLog.error("Upload=============新的开始上传==========");
                        // The new item's index is the list size before addItem; for example, 3
                        // existing items give index 3.
                        uploadIndexs.put(filepath, uploadTask.size());
                        FlyMedia item = new FlyMedia();
                        item.setCurrentSize(0);
                        item.setFileName(fileName);
                        item.setFilePath(filepath);
                        item.setModifyLastTime(System.currentTimeMillis());
                        item.setStatusCode(ONPROGRESS);
                        // A placeholder total of 100 holds until the first progress callback
                        // reports the real sizes.
                        item.setTotalSize(100);
                        uploadTask.addItem(item);
                        mDao.insert(item);
                        load.upload(filepath, fileName);
                    }
                }
            }
        }

        return START_STICKY;
    }

    /**
     * Records a file with status -1 and current size -1 without uploading it. uploadIndexs is left
     * alone here and picks the item up at the next rebuild.
     */
    private void keepFile(String filePath, String fileName) {
        FlyMedia item = new FlyMedia();
        item.setCurrentSize(-1);
        item.setFileName(fileName);
        item.setFilePath(filePath);
        item.setModifyLastTime(System.currentTimeMillis());
        item.setStatusCode(-1);
        item.setTotalSize(100);
        mDao.insert(item);
        uploadTask.addItem(item);
    }

    /**
     * Does nothing for an empty path or name. The database update is applied to the path; in
     * memory, only the first item with that path and a different name is renamed before the loop
     * returns.
     */
    private void updateName(String filePath, String fileName) {
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath)) {
            mDao.updateFileName(filePath, fileName);
            List<FlyMedia> items = uploadTask.getItems();
            for (int i = 0; i < items.size(); i++) {
                FlyMedia item = items.get(i);
                if (item.getFilePath().equals(filePath)) {
                    if (!item.getFileName().equals(fileName)) {
                        item.setFileName(fileName);
                        return;
                    }
                }
            }
        }
    }

    private boolean exist(String filePath, String fileName) {
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath)) {
            List<FlyMedia> items = uploadTask.getItems();
            for (int i = 0; i < items.size(); i++) {
                FlyMedia item = items.get(i);
                LLog.error("getFileName=====" + item.getFileName() + "===fileName===" + fileName);
                if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(item.getFilePath())) {
                    if (item.getFileName().equals(fileName) && item.getFilePath().equals(filePath)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null until the first start intent with start=true; keepFile, updateName and exist are only
     * reached after it is created.
     */
    UploadTaskMedia uploadTask = null;
    HashMap<String, Integer> uploadIndexs = new HashMap<>();
    int skipTimes = 0;

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        isStop = true;
        stopSelf();
    }

    @Override
    public boolean stopService(Intent intent) {
        isStop = true;
        return super.stopService(intent);
    }

    MediaDao mDao;

    @Override
    public void onDestroy() {
        // Closes the MediaDao created in onCreate or onStartCommand.
        if (mDao != null) {
            mDao.close();
        }
        super.onDestroy();
    }

    public class LoadServiceBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }
}
