package com.solbeLio.parent.setting.view;

import com.solbeLio.parent.base.base.IMvpView;

/**
 * 修改手机号界面
 */
public interface UpdatePhoneNoView extends IMvpView {
    /**
     * false once a code was sent (the countdown starts), true when a code may be asked again.
     */
    void getCodeHandle(boolean isCanVerify);
}
