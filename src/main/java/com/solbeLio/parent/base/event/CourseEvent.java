/*
 * Wraps a list of Live_getResourceEn entries; the constructor keeps the passed list reference
 * rather than a copy.
 */
package com.solbeLio.parent.base.event;

import com.solbeLio.parent.base.model.Live_getResourceEn;

import java.util.ArrayList;

public class CourseEvent {
    public ArrayList<Live_getResourceEn> courseEn;
    public CourseEvent(ArrayList<Live_getResourceEn> curse) {
        this.courseEn = curse;
    }
}
