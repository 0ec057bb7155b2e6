/*
 * Carries a class id and a week; CourseFragment reloads its list from both when it receives one.
 */
package com.solbeLio.parent.mylessons.event;

public class ChangeWorkEvent {
    public int classId;
    public int week;

    // 换班
    public ChangeWorkEvent(int classId, int week) {
        this.classId = classId;
        this.week = week;
    }
}
