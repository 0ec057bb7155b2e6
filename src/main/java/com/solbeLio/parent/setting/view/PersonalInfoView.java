package com.solbeLio.parent.setting.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.setting.model.Live_getUserInfoEn;

/**
 * 个人信息界面
 */
public interface PersonalInfoView extends IMvpView {
    void getUserInfoHandle(Live_getUserInfoEn live_getUserInfoEn);

    /**
     * The remote path of the uploaded head photo.
     */
    void setMyPhotoUrl(String filePath);

    void setTvRightEnable(boolean isEnable);
}
