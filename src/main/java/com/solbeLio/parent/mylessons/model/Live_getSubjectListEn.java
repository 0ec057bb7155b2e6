/*
 * A subject as the server lists it, with a numeric id and a display name, delivered to views
 * through bindSubjectData.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_getSubjectListEn implements Serializable{
    @Expose
    public int SubjectId;
    @Expose
    public String SubjectName;
}
