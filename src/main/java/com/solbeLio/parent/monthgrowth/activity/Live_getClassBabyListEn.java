/*
 * Serializable record of a baby in a class list: id, name, head image URL and seat number, each
 * marked for Gson with @Expose.
 */
package com.solbeLio.parent.monthgrowth.activity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_getClassBabyListEn implements Serializable{
    @Expose
    public int BabyId;
    @Expose
    public String BabyName;
    @Expose
    public String HeadUrl;
    @Expose
    public String SeatNumber;
}
