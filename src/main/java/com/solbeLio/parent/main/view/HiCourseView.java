/*
 * Declares success and failure callbacks, the success one carrying a SubjectEn result.
 */
package com.solbeLio.parent.main.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.main.model.SubjectEn;

public interface HiCourseView extends IMvpView {

    void onSuccess(SubjectEn subjectEn);

    void onFailure();

}
