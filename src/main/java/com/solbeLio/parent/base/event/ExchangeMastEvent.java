/*
 * Pairs a class id with a current teacher id, both plain ints copied from the constructor.
 */
package com.solbeLio.parent.base.event;

public class ExchangeMastEvent {
    public int classId;
    public int curMastTeacherId;

    public ExchangeMastEvent(int classId, int curMastTeacherId) {
        this.classId = classId;
        this.curMastTeacherId = curMastTeacherId;
    }
}
