/*
 * Event object carrying a type, LIST (0) or BABY (1), and an int baby id.
 */
package com.solbeLio.parent.babyinfo.model;

public class NotifyBabyEvent {

    public  static final int LIST = 0, BABY = 1;
    public int type, babyId;

    public NotifyBabyEvent(int type, int babyId) {
        this.type = type;
        this.babyId = babyId;
    }
}
