/*
 * Serializable Gson model of a child record with parent, class and school fields, each marked
 * @Expose. The field comments list the meaning of each status and flag code.
 */
package com.solbeLio.parent.base.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class BabyEn implements Serializable {
    @Expose
    public String BabyName;
    @Expose
    public String HeadUrl;
    @Expose
    public String ParentPhoneNo;
    @Expose
    public String Birthday;
    @Expose
    public int BabyClassStatus; //0未激活1已激活
    @Expose
    public int BabyId;
    @Expose
    public int BabyParentStatus;//0未激活1家长联系删除2家长已删除小孩3已激活
    @Expose
    public boolean IsMast;//是否是mast在班级的联系人 false普通 true 是
    @Expose
    public String NickName;
    @Expose
    public String ParentNick;
    @Expose
    public boolean ScanOnce; //是否需要家长扫一扫
    @Expose
    public boolean Sex;//是否是家长是否是爸爸 false是妈妈 true 是爸爸
    @Expose
    public int ClassId;//班级Id
    @Expose
    public String ClassNick;//班级名
    @Expose
    public int EventId;
    @Expose
    public List<String> OptionSwitch;
    @Expose
    public int SchoolId;//学校Id
    @Expose
    public int RollType;//班级角色 0普通非草根班级 1草根班级

    /**
     * Returns BabyName for display. TextUtils.isEmpty treats both null and "" as empty, and the
     * method writes "" back into the field in that case, so it never returns null.
     */
    @Override
    public String toString() {
        if (TextUtils.isEmpty(BabyName))
            BabyName = "";
        return BabyName;
    }
}
