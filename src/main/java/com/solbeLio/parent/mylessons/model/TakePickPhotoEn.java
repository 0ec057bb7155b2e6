/*
 * Gson pair of a baby id and a work photo; not Serializable.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

public class TakePickPhotoEn {
    @Expose
    public int BabyId;
    @Expose
    public String WorkPhoto;
}
