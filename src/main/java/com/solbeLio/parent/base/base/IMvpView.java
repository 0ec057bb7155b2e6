/*
 * Contract each MVP view implements so presenters can reach its dialog control.
 */
package com.solbeLio.parent.base.base;

import com.solbeLio.parent.base.listener.DialogControl;

/**
 * MVP的Mvp View
 */
public interface IMvpView {
    DialogControl getDialogControl();
}
