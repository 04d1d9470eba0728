/*
 * Uploads a local file to OSS in resumable parts and forwards progress and the outcome to one
 * LoadCallBack. getDefault builds a client from the given config, setLoadCallBack sets the
 * listener, and upload starts one asynchronous transfer that asks OSS to notify the backend when
 * it is done. setLoadCallBack must be called before upload, because every event goes straight to
 * the listener.
 */
package com.dorvimex.cameraliving.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.model.http.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 媒体文件断点续传到 OSS (对象名: dir + 文件名), 完成后 OSS 回调后台 HttpUtils.CallBack
 */
public class UploadMedia {

    private OSS oss;
    private OssConfig ossConfig;
    private String recordDir;
    private LoadCallBack loadCallBack;

    private UploadMedia(Context context, OssConfig ossConfig) {
        this.ossConfig = ossConfig;
        oss = new OSSClient(context, ossConfig.getEndpoint(),
                new OSSPlainTextAKSKCredentialProvider(ossConfig.getAccess_key_id(), ossConfig.getAccess_key_secret()));
        // Resumable uploads keep their progress records in this cache folder, so a stopped upload
        // of the same file can continue from its last finished part.
        File dir = new File(context.getCacheDir(), "oss_record");
        // The return value is ignored; a folder that already exists is fine.
        dir.mkdirs();
        recordDir = dir.getAbsolutePath();
    }

    /**
     * Returns a new instance on every call, each with its own client.
     */
    public static UploadMedia getDefault(Context context, OssConfig ossConfig) {
        return new UploadMedia(context, ossConfig);
    }

    public void setLoadCallBack(LoadCallBack loadCallBack) {
        this.loadCallBack = loadCallBack;
    }

    public void upload(final String filePath, String fileName) {
        ResumableUploadRequest request = new ResumableUploadRequest(ossConfig.getBucket(),
                ossConfig.getDir() + fileName, filePath, recordDir);
        Map<String, String> callback = new HashMap<>();
        callback.put("callbackUrl", HttpUtils.CallBack);
        // ${object} and ${size} are OSS variables, filled with the object key and its size when
        // OSS calls the backend.
        callback.put("callbackBody", "filename=${object}&size=${size}");
        request.setCallbackParam(callback);
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // filePath is captured so the listener knows which file the event belongs to.
                loadCallBack.onProgress(filePath, request, currentSize, totalSize);
            }
        });
        // Returns at once; the results arrive through the callbacks below.
        oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                loadCallBack.onSuccess(filePath, request, result);
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                loadCallBack.onFailure(filePath, request, clientException, serviceException);
            }
        });
    }
}
