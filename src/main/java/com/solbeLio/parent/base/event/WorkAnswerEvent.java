/*
 * Wraps one int classId supplied through the constructor.
 */
package com.solbeLio.parent.base.event;

public class WorkAnswerEvent {
    public int classId;
    public WorkAnswerEvent(int classId) {
        this.classId = classId;
    }
}
