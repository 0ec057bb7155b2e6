/*
 * Serializable holder for a class found by code: its id, nickname and school name, each marked
 * @Expose for Gson.
 */
package com.solbeLio.parent.login.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_getClassInfoByCodeEn implements Serializable {

       @Expose public int ClassId;
       @Expose public String ClassNick;
       @Expose public String SchoolName;
}
