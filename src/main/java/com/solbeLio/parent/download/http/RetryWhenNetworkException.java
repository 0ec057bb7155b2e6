package com.solbeLio.parent.download.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 网络异常时重试: a failed request is sent again after a pause when the error is one of the network's
 * (no connection, timeout, unknown host), at most count times; any other error, or the last one, is
 * passed on.
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int count = 3;
    private final long delayMillis = 3000;

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.zipWith(Observable.range(1, count + 1), new Func2<Throwable, Integer, Throwable>() {
            @Override
            public Throwable call(Throwable e, Integer attempt) {
                boolean network = e instanceof ConnectException || e instanceof SocketTimeoutException
                        || e instanceof UnknownHostException;
                return network && attempt <= count ? null : e;
            }
        }).flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable e) {
                return e == null ? Observable.timer(delayMillis, TimeUnit.MILLISECONDS) : Observable.error(e);
            }
        });
    }
}
