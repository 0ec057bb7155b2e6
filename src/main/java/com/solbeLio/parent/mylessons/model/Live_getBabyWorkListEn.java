/*
 * One piece of a baby's work as the server lists it: the photo, a display date, the subject id and
 * name, and the course material it was made for.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_getBabyWorkListEn implements Serializable{
    @Expose
    public int Id;
    @Expose
    public String WorkPhoto;
    @Expose
    public String DateDis;
    @Expose
    public String SubjectName;
    @Expose
    public int SubjectId;
    @Expose
    public String CourseMaterialName;
}
