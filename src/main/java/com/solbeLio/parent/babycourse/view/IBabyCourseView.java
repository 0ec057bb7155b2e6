/*
 * View contract letting a presenter push a list of course entries to the screen.
 */
package com.solbeLio.parent.babycourse.view;

import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.base.base.IMvpView;

import java.util.List;

public interface IBabyCourseView extends IMvpView {

    void bindCourseList(List<BabyCourseEn.CourseListEn> courseList);
}
