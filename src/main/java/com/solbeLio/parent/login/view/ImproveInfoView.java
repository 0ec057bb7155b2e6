/*
 * View contract for the profile-completion screen: it toggles the save button and receives a photo
 * URL.
 */
package com.solbeLio.parent.login.view;

import com.solbeLio.parent.base.base.IMvpView;

/**
 * 完善信息界面
 */
public interface ImproveInfoView extends IMvpView {
    void setBtnSave(boolean isEnable);

    void setMyPhotoUrl(String photoUrl);
}
