package com.solbeLio.parent.monthgrowth.ui;

import com.google.gson.annotations.Expose;

/**
 * One kind of growth value in a month's report: its name, the baby's score and the class average.
 */
public class TypeInfoEn {
    @Expose
    public String TypeName;
    @Expose
    public float Score;
    @Expose
    public float AvgScore;
}
