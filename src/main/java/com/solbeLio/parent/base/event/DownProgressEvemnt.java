/*
 * Wraps one int progress value; the constructor applies no bounds check.
 */
package com.solbeLio.parent.base.event;

public class DownProgressEvemnt {
    public int curProgress;
    public DownProgressEvemnt(int curProgress) {
        this.curProgress = curProgress;
    }
}
