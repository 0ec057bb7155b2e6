/*
 * Plain object carrying one class id in a public mutable field.
 */
package com.solbeLio.parent.mylessons.model;

public class NotifyMainNavEvent {
    public int classId;

    public NotifyMainNavEvent(int mClassId) {
        classId = mClassId;
    }
}
