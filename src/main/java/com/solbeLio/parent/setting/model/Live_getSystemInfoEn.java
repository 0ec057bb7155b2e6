/*
 * Gson model for one group of system events that share a YearDate, as read by
 * SystemMessagePresenter.
 */
package com.solbeLio.parent.setting.model;

import com.google.gson.annotations.Expose;
import com.solbeLio.parent.base.model.EventListEn;

import java.io.Serializable;
import java.util.List;

public class Live_getSystemInfoEn implements Serializable {
    @Expose
    public int YearDate;
    @Expose
    public List<EventListEn> EventList;
}
