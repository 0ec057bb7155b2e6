/*
 * One work item inside Live_getWorkListEn.WorkList: photo, new flag, subject, material and baby
 * name.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Work implements Serializable{
    @Expose
    public int Id;
    @Expose
    public String WorkPhoto;
    public String Date;
    @Expose
    public boolean IsNew;
    @Expose
    public int SubjectId;
    @Expose
    public String SubjectName;
    @Expose
    public String CourseMaterialName;
    @Expose
    public String  BabyName;
}
