/*
 * Carries action and actionType strings plus an isNew flag; the constructor takes the strings
 * first, then the flag.
 */
package com.solbeLio.parent.base.event;

public class RongMsgEvent {
    public boolean isNew;

    public String action;
    public String actionType;
    public RongMsgEvent(String action,String actionType,boolean isNew) {
        this.action = action;
        this.actionType = actionType;
        this.isNew = isNew;
    }
}
