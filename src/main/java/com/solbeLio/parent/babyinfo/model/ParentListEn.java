/*
 * Gson model for one parent record, with an int Status and both an Id and a ParentId field.
 */
package com.solbeLio.parent.babyinfo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ParentListEn  implements Serializable {
    @Expose
    public String HeadUrl;
    @Expose
    public String ParentNick;
    @Expose
    public int Status;
    @Expose
    public int Id;
    @Expose
    public long PhoneNo;
    @Expose
    public boolean IsMast;
    @Expose
    public int ParentId;

}
