/*
 * Turns an RxResponse stream into ApiCallback calls. onNext chooses between onSuccess and
 * onFailure from the Data payload and the Code. onError classifies the failure and forwards it.
 * Both then signal onCompleted. When built with a Context instead, the subscriber has no callback
 * and only logs or shows a toast on errors.
 */
package com.solbeLio.parent.base.http.retrofit;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.solbeLio.parent.base.event.RejectEvent;
import com.solbeLio.parent.base.http.exception.NetworkException;
import com.solbeLio.parent.base.http.rxjava.ApiCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class RxSubscriber<T> extends Subscriber<RxResponse> {

    private ApiCallback<T> apiCallback;
    private Context context;

    public RxSubscriber(ApiCallback<T> apiCallback){
        this.apiCallback = apiCallback;
    }

    public RxSubscriber(Context context){
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (apiCallback != null) apiCallback.onStart();
    }

    @Override
    public void onCompleted() {
        if (apiCallback != null) apiCallback.onCompleted();
    }

    @Override
    //主要处理所有错误，并显示
    public void onError(Throwable e) {
        // The loop leaves e on the exception just above the root cause. For W caused by C caused
        // by R, e ends as C; with no cause at all, e stays the original exception.
        Throwable throwable = e;
        //沿cause链向下查找异常
        while (throwable.getCause() != null){
            e = throwable;
            throwable = throwable.getCause();
        }

        if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof TimeoutException) {//网络超时
            e = new NetworkException(e);
        } else if (e instanceof RxException) {
            onRxException((RxException)e);
        } else if (e instanceof UnknownHostException) {
            onUnknownHostException(e);
        } else {
            onUnknownException(e);
        }
        // RxJava does not call onCompleted after onError, so it is signalled here by hand.
        if (apiCallback == null) return;
        apiCallback.onError(e);
        apiCallback.onCompleted();
    }

    @Override
    public void onNext(RxResponse rxResponse) {
        if (apiCallback == null) return;
        if(null != rxResponse) {
            Object data = rxResponse.getData();
            int code = rxResponse.getCode();

            // Emptiness is judged only by the payload's toString text, so a list or map counts as
            // missing only when it prints as "[]" or "{}".
            if(data != null) {
                String str = data.toString();
                //空串、{}、[]、(null) 均视为无数据
                if (str == null || "".equals(str) || "{}".equals(str) || "[]".equals(str) || "(null)".equals(str)) {
                    data = null;
                }
            }

            // With no data, a nonzero Code goes to onFailure and Code 0 goes to onSuccess with
            // null. For example, Code 3 with "[]" reaches onFailure, while Code 3 with real data
            // still reaches onSuccess.
            if(data == null) {
                if(code != 0)
                {
                    apiCallback.onFailure(rxResponse.getCode(), rxResponse.getMsg());
                    if(rxResponse.getCode() == 99)
                    {//登录过期通知
                        EventBus.getDefault().post(new RejectEvent());

                    }
                }
                else
                    apiCallback.onSuccess((T) data, rxResponse);
            }else {
                apiCallback.onSuccess((T) data, rxResponse);
            }

        }else{
            apiCallback.onSuccess(null, rxResponse);
        }
        // When the stream then completes, the onCompleted override also runs, so the callback
        // receives onCompleted twice for one successful response.
        apiCallback.onCompleted();
    }

    //已处理client异常，以及服务器返回的错误信息
    public void onRxException(RxException exception){
        exception.printStackTrace();
        if(context != null){
            Log.e("onRxException", exception.getMessage());

        }

    }

    public void onNetworkException(Throwable e){
        if(context != null){
            Log.e("onNetworkException", e.getMessage());
        }

    }

    public void onUnknownHostException(Throwable e){
        if(context != null){
            Log.e("123", e.getMessage());
        }
    }

    public void onUnknownException(Throwable e){
        e.printStackTrace();
        if(context != null){
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
