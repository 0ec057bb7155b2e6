/*
 * View contract for sign-up; RegisteredPresenter calls getCodeHandle(false) after a code is sent.
 */
package com.solbeLio.parent.login.view;

import com.solbeLio.parent.base.base.IMvpView;

/**
 * 注册
 */
public interface RegisteredView extends IMvpView {
    void getCodeHandle(boolean isEnable);
}
