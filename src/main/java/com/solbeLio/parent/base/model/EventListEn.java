package com.solbeLio.parent.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Event record from the server; EventType and Status codes follow the noted tables.
 */
public class EventListEn implements Serializable {
    @Expose
    public int Id;
    @Expose
    public int EventUid;
    @Expose
    public int ToEventUid;
    @Expose
    public int EventType; //1:考勤 2:布置作业 3:发布家园互动 4:成绩单 5:校历 6:课表 7:通知 8：公告
    @Expose
    public long EventTime;
    @Expose
    public String EventContent;
    @Expose
    public String Title;
    @Expose
    public int Status;//int 状态 0草稿1待审核2待发布3未读4已读5删除
    /**
     * Not exposed, so Gson leaves these at 0 and false when exposure filtering is on; the app sets
     * them itself.
     */
    public int EventTimeDate;
    public boolean isRead;
}
