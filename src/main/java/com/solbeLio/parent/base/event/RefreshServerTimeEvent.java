/*
 * Wraps one long server time value given to the constructor.
 */
package com.solbeLio.parent.base.event;

public class RefreshServerTimeEvent {
    public long serverTime;
    public RefreshServerTimeEvent(long time) {
        this.serverTime = time;
    }
}
