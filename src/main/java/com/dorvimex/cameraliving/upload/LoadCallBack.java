/*
 * Receives upload events, each tagged with the local file path, so one listener can serve several
 * files.
 */
package com.dorvimex.cameraliving.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

/**
 * 上传进度和结果, filePath 为本地文件路径
 */
public interface LoadCallBack {
    /**
     * currentSize and totalSize are byte counts for this request.
     */
    void onProgress(String filePath, ResumableUploadRequest request, long currentSize, long totalSize);

    void onSuccess(String filePath, ResumableUploadRequest request, ResumableUploadResult result);

    /**
     * clientException covers local or network errors, and serviceException covers errors returned
     * by OSS.
     */
    void onFailure(String filePath, ResumableUploadRequest request, ClientException clientException, ServiceException serviceException);
}
