package com.solbeLio.parent.rongcloud;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the helpers that are no screen: runs their requests on the io scheduler and delivers
 * the answers on the main thread.
 */
public class RxBaseHelper {

    private CompositeSubscription subscriptions;

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
}
