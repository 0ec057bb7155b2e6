/*
 * Wraps a long service time, stored in mServiceTime by the constructor.
 */
package com.solbeLio.parent.base.event;

public class TimeTipEvent {
    public long mServiceTime;

    public TimeTipEvent(long serviceTime){
        this.mServiceTime = serviceTime;
    }
}
