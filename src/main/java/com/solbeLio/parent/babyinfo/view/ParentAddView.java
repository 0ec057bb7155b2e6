package com.solbeLio.parent.babyinfo.view;

import com.solbeLio.parent.base.base.IMvpView;

/**
 * The add-a-family-member screen: the uploaded head photo comes back through setMyPhotoUrl, and
 * success once the member is added.
 */
public interface ParentAddView extends IMvpView {
    void success();

    void setMyPhotoUrl(String filePath);
}
