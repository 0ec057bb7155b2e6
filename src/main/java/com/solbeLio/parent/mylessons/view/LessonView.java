/*
 * Marker view contract with no methods beyond IMvpView.
 */
package com.solbeLio.parent.mylessons.view;

import com.solbeLio.parent.base.base.IMvpView;

public interface LessonView extends IMvpView {

}
