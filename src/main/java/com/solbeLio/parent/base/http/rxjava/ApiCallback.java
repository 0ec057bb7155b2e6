/*
 * Declares the request hooks: start, success with model and response, failure code and message,
 * completion, and error.
 */
package com.solbeLio.parent.base.http.rxjava;

import com.solbeLio.parent.base.http.retrofit.RxResponse;

public interface ApiCallback<T> {
    void onStart();
    void onSuccess(T model,RxResponse response);
    void onFailure(int code, String msg);
    void onCompleted();
    void onError(Throwable e);
}
