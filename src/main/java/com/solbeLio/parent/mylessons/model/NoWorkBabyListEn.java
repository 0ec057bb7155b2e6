/*
 * A baby who still has no uploaded work, with a seat number and an avatar.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NoWorkBabyListEn implements Serializable{
    @Expose
    public int BabyId;
    @Expose
    public String BabyName;
    @Expose
    public int SeatNumber;
    @Expose
    public String HeadUrl;

    public String LocalPhoto;
    public boolean hasPhoto;
}
