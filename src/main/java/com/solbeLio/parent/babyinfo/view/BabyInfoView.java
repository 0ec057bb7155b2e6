package com.solbeLio.parent.babyinfo.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.mylessons.model.GetBabyAndClassEn;

import java.util.List;

/**
 * The baby info screen: the user's babies, the chosen baby's class, and the answers of its save,
 * class and family actions.
 */
public interface BabyInfoView extends IMvpView {
    void getBabyHeadList(List<BabyEn> babyList);

    void setMyPhotoUrl(String filePath);

    void saveSuccess();

    void quitSuccess();

    void deleteSuccess();

    void getBabyInfo(GetBabyAndClassEn model);

    void failure();

    void cancelApplyHandle(int position);
}
