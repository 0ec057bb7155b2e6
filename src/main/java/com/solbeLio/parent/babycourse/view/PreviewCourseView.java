/*
 * View callbacks a presenter uses to report a plain success and each homework request outcome.
 */
package com.solbeLio.parent.babycourse.view;

import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.base.base.IMvpView;

public interface PreviewCourseView extends IMvpView {
    void success();

    void doHomeworkSuccess(BabyCourseEn.HomeworkEn homework);

    void doHomeworkFail();
}
