/*
 * Serializable record of three Gson-exposed int ids; each stays 0 when absent from the JSON.
 */
package com.solbeLio.parent.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_checkBindEn implements Serializable {
    @Expose
    public int HardwareId;
    @Expose
    public int SchoolId;
    @Expose
    public int ClassId;
}
