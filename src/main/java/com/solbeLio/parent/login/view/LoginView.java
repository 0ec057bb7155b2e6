/*
 * View contract for the login screen, with a single callback for login handling.
 */
package com.solbeLio.parent.login.view;

import com.solbeLio.parent.base.base.IMvpView;

/**
 * 登录界面
 */
public interface LoginView extends IMvpView {
    void loginHandler();
}
