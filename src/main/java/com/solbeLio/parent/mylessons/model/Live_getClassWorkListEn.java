/*
 * One class-wide work entry keyed by Id: the photo, which baby made it and the course material.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_getClassWorkListEn implements Serializable
{
    @Expose
    public int Id;
    @Expose
    public String WorkPhoto;
    @Expose
    public String  BabyName;
    @Expose
    public String CourseMaterialName;
}
