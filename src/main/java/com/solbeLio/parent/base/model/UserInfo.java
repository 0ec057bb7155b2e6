/*
 * Serializable Gson model of a user's account, phone number, name, head URL, id and sex flag.
 */
package com.solbeLio.parent.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @Expose
    public String Account;
    @Expose
    public String PhoneNo;
    @Expose
    public String UserName;
    @Expose
    public String HeadUrl;
    @Expose
    public int Uid;
    @Expose
    public boolean Sex;
}
