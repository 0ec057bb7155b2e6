package com.solbeLio.parent.base.base;

import android.app.Activity;
import android.app.Dialog;

import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.DialogUtils;

/**
 * The loading dialog of a screen, shown while its requests run.
 */
class LoadingDialog implements DialogControl {

    private final Activity activity;
    private final Dialog dialog;

    LoadingDialog(Activity activity) {
        this.activity = activity;
        this.dialog = DialogUtils.createLoadingDialog(activity);
    }

    @Override
    public void showDialog() {
        show(true);
    }

    @Override
    public void showDialogCannotCancel() {
        show(false);
    }

    private void show(boolean cancelable) {
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.setCancelable(cancelable);
            dialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
