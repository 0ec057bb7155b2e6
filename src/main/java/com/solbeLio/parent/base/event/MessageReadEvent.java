/*
 * Wraps one boolean isNew flag passed to its single constructor.
 */
package com.solbeLio.parent.base.event;

public class MessageReadEvent {
    public boolean isNew;

    public MessageReadEvent(boolean isNew){
        this.isNew = isNew;
    }
}
