/*
 * Event object carrying only the int id of a baby.
 */
package com.solbeLio.parent.babyinfo.model;

public class NotifyClassEvent {

    public int  babyId;


    public NotifyClassEvent(int babyId) {
        this.babyId = babyId;
    }
}
