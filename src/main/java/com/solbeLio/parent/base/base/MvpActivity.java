package com.solbeLio.parent.base.base;

import android.app.Activity;
import android.os.Bundle;

import com.solbeLio.parent.base.listener.DialogControl;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A screen with a presenter. The loading dialog is ready before the presenter is made, because
 * presenters start requests in their constructors; a screen without a presenter returns null.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;
    public DialogControl dialogControl;
    protected Activity ctx;
    private CompositeSubscription subscriptions;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        dialogControl = new LoadingDialog(this);
        mvpPresenter = createPresenter();
    }

    public DialogControl getDialogControl() {
        return dialogControl;
    }

    /**
     * Runs a request of the screen itself on the io scheduler and delivers it on the main thread;
     * it is cancelled with the screen.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogControl.dismissDialog();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
