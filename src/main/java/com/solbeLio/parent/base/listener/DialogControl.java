/*
 * Declares how callers show, hide, or show a non-cancelable dialog.
 */
package com.solbeLio.parent.base.listener;

public interface DialogControl {
    /**
     * 显示dialog
     */
    void showDialog();

    /**
     * 隐藏dialog
     */
    void dismissDialog();

    /**
     * 显示dialog不能被CANCEL
     */
    void showDialogCannotCancel();
}
