/*
 * Carries two int positions, a main one and a child one, stored as given without validation.
 */
package com.solbeLio.parent.base.event;

public class DownloadCourseEvent {
    public int mainPosition;
    public int childPosition;

    public DownloadCourseEvent(int mainPosition, int childPosition) {
        this.mainPosition = mainPosition;
        this.childPosition = childPosition;
    }
}
