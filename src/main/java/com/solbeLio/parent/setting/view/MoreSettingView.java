package com.solbeLio.parent.setting.view;

import android.widget.TextView;

import com.solbeLio.parent.base.base.IMvpView;

/**
 * 更多设置界面
 */
public interface MoreSettingView extends IMvpView {
    /**
     * The label that the version check fills with the newer version's name or "latest".
     */
    TextView getTvVersionState();
}
