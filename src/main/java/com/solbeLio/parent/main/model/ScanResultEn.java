/*
 * Scan response: HiCourseBookPresenter.scanTextbook reads hiyj when its request type is "hiyj" and
 * reads games for any other type.
 */
package com.solbeLio.parent.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ScanResultEn implements Serializable {

    @Expose
    public SubjectEn.SubjectListEn hiyj;
    @Expose
    public Game games;

    /** 课本扫描 返回的 */
    public static class Game implements Serializable {
        @Expose
        public String url;

        @Expose
        public String title;

    }
}
