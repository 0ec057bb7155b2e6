/*
 * Holds a connect flag and an int state; the constructor always overwrites state's default of 0.
 */
package com.solbeLio.parent.base.event;

public class NetWorkChangeEvent {
    public int state = 0;
    public boolean isConnect;
    public NetWorkChangeEvent(boolean isConnect,int state) {
        this.isConnect = isConnect;
        this.state = state;
    }
}
