/*
 * Holds a single Gson-exposed string carrying the key value.
 */
package com.solbeLio.parent.rongcloud.model;

import com.google.gson.annotations.Expose;

public class RongKeyEn {
    @Expose
    public String AppRongKey;//融云key
}
