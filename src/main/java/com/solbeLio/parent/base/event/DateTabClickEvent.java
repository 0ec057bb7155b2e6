/*
 * Carries a tab index, a Live_getResourceEn and an isAuto flag; the single constructor stores each
 * unchanged, with no range check on the index.
 */
package com.solbeLio.parent.base.event;

import com.solbeLio.parent.base.model.Live_getResourceEn;

public class DateTabClickEvent {
    public int tabIndex;
    public Live_getResourceEn courseResourceEn;
    public boolean isAuto;
    public DateTabClickEvent(int tabIndex,Live_getResourceEn curse,boolean isAuto) {
        this.tabIndex = tabIndex;
        this.courseResourceEn = curse;
        this.isAuto = isAuto;
    }
}
