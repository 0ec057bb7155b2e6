/*
 * Gson model of a class contact list: a list of babies and a list of teachers, each marked
 * @Expose, with every baby holding its own parent list. Parent entries carry three more fields
 * beside the parsed ones.
 */
package com.solbeLio.parent.babyinfo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ClassContactEn  implements Serializable {
    @Expose
    public List<BabyiesEn> Babyies;
    @Expose
    public List<TeacheresEn> Teacheres;

    public class TeacheresEn  implements Serializable{
        @Expose
        public boolean IsMast;
        @Expose
        public String NickName;
        @Expose
        public String HeadUrl;
        @Expose
        public String UserName;
        @Expose
        public int Uid;
        @Expose
        public boolean Sex;

    }

    public class BabyiesEn  implements Serializable{
        @Expose
        public String HeadUrl;
        @Expose
        public String BabyName;
        @Expose
        public int BabyId;
        @Expose
        public String SeatNumber;
        @Expose
        public List<ParentListEn> ParentList;

        public class ParentListEn  implements Serializable{
            @Expose
            public boolean IsMast;
            @Expose
            public String NickName;
            @Expose
            public String HeadUrl;
            @Expose
            public String UserName;
            @Expose
            public int Uid;
            @Expose
            public boolean Sex;

            //非网络字段
            public int  index;
            public boolean isExpand;
            public BabyiesEn babyListEn;
        }



    }
}
