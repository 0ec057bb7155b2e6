/*
 * Wraps one BabyCourseEn.HomeworkEn reference, kept as passed, with no null check on the argument.
 */
package com.solbeLio.parent.base.event;

import com.solbeLio.parent.babycourse.model.BabyCourseEn;

public class DoHomeWorkSuccessEvent {
    public BabyCourseEn.HomeworkEn homeworkEn;
    public DoHomeWorkSuccessEvent(BabyCourseEn.HomeworkEn homeworkEn) {
        this.homeworkEn = homeworkEn;
    }
}
