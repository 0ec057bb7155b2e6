/*
 * One entry of a baby list: identity, display name, avatar URL, parent nickname, a status and two
 * flags, all exposed to Gson.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetBabyListEn implements Serializable {

    @Expose
    public int BabyId;
    @Expose
    public String BabyName;
    @Expose
    public String HeadUrl;
    @Expose
    public String ParentNick;
    @Expose
    public int Status;
    @Expose
    public boolean Sex;
    @Expose
    public boolean isMast;
}
