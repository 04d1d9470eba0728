/*
 * Sends posts outside Retrofit through one lazily created shared client: getInstance builds the
 * single instance on its first call, and execute posts a form and returns at once, handing the
 * reply to the caller's callback.
 */
package com.dorvimex.cameraliving.model.http;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 不经 Retrofit 的异步请求(推流心跳)
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    private OkHttpClient client = new OkHttpClient();

    /**
     * synchronized so two threads calling at the same first moment cannot each create an instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * 以表单字段 params 提交 JSON 参数
     */
    public void execute(String url, String params, Callback callback) {
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("params", params).build()).build();
        // enqueue runs the call asynchronously; the callback later gets the response or the
        // failure.
        client.newCall(request).enqueue(callback);
    }
}
