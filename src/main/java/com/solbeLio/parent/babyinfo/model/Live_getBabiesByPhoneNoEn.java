/*
 * Gson model for the babies returned for a phone number: a list of name, head image URL and id
 * entries, plus the user's Uid.
 */
package com.solbeLio.parent.babyinfo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getBabiesByPhoneNoEn {
    @Expose
    public List<BabyListEn> BabyList;
    @Expose
    public UserInfo UserInfo;

    public class UserInfo  implements Serializable{
        @Expose
        public int Uid;

    }

    public class BabyListEn  implements Serializable{
        @Expose
        public String BabyName;
        @Expose
        public String HeadUrl;
        @Expose
        public int BabyId;

    }
}
