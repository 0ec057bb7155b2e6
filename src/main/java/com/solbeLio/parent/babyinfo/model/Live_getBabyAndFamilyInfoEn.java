/*
 * Gson model pairing one baby's record, including its class id and seat number, with a list of
 * family member entries.
 */
package com.solbeLio.parent.babyinfo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getBabyAndFamilyInfoEn  implements Serializable {
    @Expose
    public BabyInfo BabyInfo;
    @Expose
    public List<FamilyListEn> FamilyList;

    public class BabyInfo  {
        @Expose
        public String ClassNick;
        /**
         * SeatNumber is an int here, whereas ClassContactEn keeps a baby's SeatNumber as a String.
         */
        @Expose
        public int SeatNumber;
        @Expose
        public String HeadUrl;
        @Expose
        public String Birthday;
        @Expose
        public int BabyId;
        @Expose
        public boolean Sex;
        @Expose
        public String BabyName;
        @Expose
        public int ClassId;

    }

    public class FamilyListEn  {
        @Expose
        public String UserName;
        @Expose
        public boolean IsMast;
        @Expose
        public String ParentNick;
        @Expose
        public String HeadUrl;
        /**
         * PhoneNo is a long here, while the presenters send phone numbers as Strings.
         */
        @Expose
        public long PhoneNo;
        @Expose
        public int Id;

    }
}
