/*
 * Gson-exposed response holding a numeric code, a token, a user id and an error message.
 */
package com.solbeLio.parent.rongcloud.model;

import com.google.gson.annotations.Expose;

public class RongTokenEn {
    @Expose
    public int code;
    @Expose
    public String token;
    @Expose
    public String userId;
    @Expose
    public String errorMessage;
}
