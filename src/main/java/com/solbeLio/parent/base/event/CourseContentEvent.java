/*
 * Pairs a boolean show flag with one Live_getResourceEn.CourseEn, both stored unchanged by the
 * constructor in public fields.
 */
package com.solbeLio.parent.base.event;

import com.solbeLio.parent.base.model.Live_getResourceEn;

public class CourseContentEvent {
    public boolean mShow;
    public Live_getResourceEn.CourseEn courseEn;
    public CourseContentEvent(boolean mShow,Live_getResourceEn.CourseEn courseEn) {
        this.mShow = mShow;
        this.courseEn = courseEn;
    }
}
