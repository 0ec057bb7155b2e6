/*
 * Wraps a single success flag, set through the constructor, as an event payload.
 */
package com.solbeLio.parent.mylessons.event;

public class TakePickCallback {
    public TakePickCallback(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess;
}
