/*
 * Groups Work items under one date string; both work-list endpoints return a list of these.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getWorkListEn implements Serializable{
    @Expose
    public String Date;
    @Expose
    public List<Work> WorkList;
}
