/*
 * Carries one week number as a public, mutable event payload.
 */
package com.solbeLio.parent.mylessons.event;

public class ChangeWeekEvent {
    public int week;

    public ChangeWeekEvent(int week) {
        this.week = week;
    }
}
