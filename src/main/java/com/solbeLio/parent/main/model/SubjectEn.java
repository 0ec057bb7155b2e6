/*
 * Subject data holding a list of SubjectListEn entries, each with a name and two string lists.
 * ScanResultEn reuses SubjectListEn for a single entry, and because that entry is Serializable it
 * can travel as an Intent extra.
 */
package com.solbeLio.parent.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 科目
 */
public class SubjectEn implements Serializable {
    @Expose
    public List<SubjectListEn> hiyj;

    public static class SubjectListEn implements Serializable {
        @Expose
        public String SubjectName;
        /**
         * 未开启title
         */
        @Expose
        public List<String> NoContent;
        /**
         * 开启title
         */
        @Expose
        public List<String> OpenContent;
    }

}
