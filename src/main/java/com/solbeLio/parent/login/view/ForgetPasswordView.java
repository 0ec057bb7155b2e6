/*
 * View contract for the forgot-password screen, with one enable-flag callback for code handling.
 */
package com.solbeLio.parent.login.view;

import com.solbeLio.parent.base.base.IMvpView;

/**
 * 忘记密码界面
 */
public interface ForgetPasswordView extends IMvpView {
    void getCodeHandle(boolean isEnable);
}
