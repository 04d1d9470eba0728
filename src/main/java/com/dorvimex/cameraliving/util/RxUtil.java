/*
 * Transformers composed into HTTP request chains. One moves the request to the IO scheduler and
 * delivery to the Android main thread. The other two unwrap HttpResponse: on success they emit the
 * payload, and otherwise they fail the stream with ApiException.
 */
package com.dorvimex.cameraliving.util;

import com.dorvimex.cameraliving.model.http.ApiException;
import com.dorvimex.cameraliving.model.http.HttpResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * 统一线程处理: io线程请求, 主线程回调
     */
    public static <T> Observable.Transformer<HttpResponse<T>, HttpResponse<T>> rxSchedulerHelper() {
        return new Observable.Transformer<HttpResponse<T>, HttpResponse<T>>() {
            @Override
            public Observable<HttpResponse<T>> call(Observable<HttpResponse<T>> observable) {
                // subscribeOn affects the upstream request, while observeOn moves only downstream
                // callbacks, so operators composed afterwards also run on the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一返回结果处理: 成功取出 data, 否则抛出 ApiException(code, msg)
     */
    public static <T> Observable.Transformer<HttpResponse<T>, T> handleResult() {
        return new Observable.Transformer<HttpResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResponse<T>> observable) {
                return observable.flatMap(new Func1<HttpResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(HttpResponse<T> response) {
                        // Any code other than SUCCESS becomes an error carrying the server code
                        // and message, so subscribers handle it in onError rather than onNext.
                        if (response.getCode() == HttpResponse.SUCCESS) {
                            // RxJava 1 allows null items, so a successful response without data
                            // emits null here.
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new ApiException(response.getCode(), response.getMsg()));
                    }
                });
            }
        };
    }

    /**
     * 短信验证码: 成功时 data 可为空, 交给订阅者的是 data, 否则提示信息 msg
     */
    public static Observable.Transformer<HttpResponse<String>, String> handleResultMobile() {
        return new Observable.Transformer<HttpResponse<String>, String>() {
            @Override
            public Observable<String> call(Observable<HttpResponse<String>> observable) {
                return observable.flatMap(new Func1<HttpResponse<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(HttpResponse<String> response) {
                        if (response.getCode() == HttpResponse.SUCCESS) {
                            // Example: success with null data and a msg text emits the msg; when
                            // data is present, the data wins.
                            return Observable.just(response.getData() != null ? response.getData() : response.getMsg());
                        }
                        return Observable.error(new ApiException(response.getCode(), response.getMsg()));
                    }
                });
            }
        };
    }
}
