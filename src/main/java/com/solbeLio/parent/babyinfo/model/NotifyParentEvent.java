/*
 * Event object carrying a baby id, held as a String here.
 */
package com.solbeLio.parent.babyinfo.model;

public class NotifyParentEvent {
    public String babyId;

    public NotifyParentEvent(String babyId) {
        this.babyId = babyId;
    }
}
