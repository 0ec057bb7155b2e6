/*
 * Wraps a single int weekIndex given to the constructor.
 */
package com.solbeLio.parent.base.event;

public class VideoTopIsDoneEvent {
    public int weekIndex;
    public VideoTopIsDoneEvent(int weekIndex) {
        this.weekIndex = weekIndex;
    }
}
