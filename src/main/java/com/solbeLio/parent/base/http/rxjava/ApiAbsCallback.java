/*
 * Gives ApiCallback a base class that shows an optional DialogControl in onStart and dismisses it
 * in onCompleted. Success, failure and error do nothing until a subclass overrides them.
 */
package com.solbeLio.parent.base.http.rxjava;

import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.listener.DialogControl;

public abstract class ApiAbsCallback<T> implements ApiCallback<T> {
    private DialogControl dialogControl;

    public ApiAbsCallback(DialogControl controlFace) {
        this.dialogControl = controlFace;
    }

    /**
     * With no DialogControl, onStart and onCompleted skip the dialog steps because of their null
     * checks.
     */
    public ApiAbsCallback() {
    }

    @Override
    public void onStart() {
        if (this.dialogControl != null)
            this.dialogControl.showDialog();
    }

    @Override
    public void onSuccess(T model, RxResponse response) {

    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onCompleted() {
        if (this.dialogControl != null)
            this.dialogControl.dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
    }


}
