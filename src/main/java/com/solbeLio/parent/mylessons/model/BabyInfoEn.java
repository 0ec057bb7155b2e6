/*
 * Serializable holder for a single baby identifier, exposed to Gson.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BabyInfoEn implements Serializable{
    @Expose
    public int BabyId;    //宝贝编号
}
