/*
 * Gson model with a version string and a config string, both @Expose.
 */
package com.solbeLio.parent.base.model;

import com.google.gson.annotations.Expose;

public class ArResource {
    @Expose
    public String Version;
    @Expose()
    public String ArConfig;
}
