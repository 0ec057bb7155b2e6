/*
 * Response model pairing one baby's profile with the class that baby belongs to, each parsed into
 * its own nested object.
 */
package com.solbeLio.parent.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetBabyAndClassEn implements Serializable{
    @Expose
    public BabyInfo BabyInfo;
    @Expose
    public ClassInfo ClassInfo;

    /**
     * Non-static nested class, so each instance belongs to an enclosing GetBabyAndClassEn; Gson
     * fills it from the BabyInfo object in the JSON.
     */
    public class BabyInfo{
        @Expose
        public String BabyName;     //宝贝名称
        @Expose
        public boolean Sex;  //性别
        @Expose
        public String Birthday;      //生日
        @Expose
        public String HeadUrl;      //头像
        @Expose
        public int BabyId;        //宝贝编号
        @Expose
        public String ParentBNick;
    }

    public class ClassInfo{
        @Expose
        public int ClassId;
        @Expose
        public int Status;
        @Expose
        public String ClassNick;
    }
}
