package com.solbeLio.parent.babyinfo.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.mylessons.model.BabyInfoEn;

/**
 * The create-a-baby screen: the uploaded head photo comes back through setMyPhotoUrl, the created
 * baby through success.
 */
public interface BabyCreateView extends IMvpView {
    void success(BabyInfoEn babyInfoEn);

    void setMyPhotoUrl(String filePath);
}
