/*
 * Declares one view callback that receives a photo URL string.
 */
package com.solbeLio.parent.main.view;

import com.solbeLio.parent.base.base.IMvpView;

public interface WebViewView extends IMvpView {

    void setMyPhotoUrl(String url);

}
