/*
 * Bundles a show flag with one CoursewaresListEn entry nested under Live_getResourceEn.CourseEn;
 * the constructor stores both arguments unchanged in public fields.
 */
package com.solbeLio.parent.base.event;

import com.solbeLio.parent.base.model.Live_getResourceEn;

public class CourseWareClickEvent {
    public boolean show;
    public Live_getResourceEn.CourseEn.CoursewaresListEn courseWareEn;
    public CourseWareClickEvent(boolean show,Live_getResourceEn.CourseEn.CoursewaresListEn courseWareEn) {
        this.show = show;
        this.courseWareEn = courseWareEn;
    }
}
