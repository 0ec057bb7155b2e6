package com.solbeLio.parent.base.http.retrofit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns an error answer of the server into an RxException, so it reaches the subscriber's error path.
 */
public class RxTransformer<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.map(new Func1<T, T>() {
            @Override
            public T call(T answer) {
                if (answer instanceof RxResponse) {
                    RxResponse response = (RxResponse) answer;
                    if (response.getCode() != 0 && response.getData() == null) {
                        throw new RxException(response.getCode(), response.getMsg());
                    }
                }
                return answer;
            }
        });
    }
}
