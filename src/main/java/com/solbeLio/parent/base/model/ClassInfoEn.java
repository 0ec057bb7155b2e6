/*
 * Serializable Gson model of a class with its school, status code, timestamps, code and admin
 * flag.
 */
package com.solbeLio.parent.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ClassInfoEn implements Serializable {
    @Expose
    public int ClassId; //班级Id
    @Expose
    public String ClassNick; //班级名
    @Expose
    public int SchoolId; //班级所属的学校Id
    @Expose
    public String SchoolName; //班级所属的学校名
    @Expose
    public int Status;//状态1未激活2正常3解除4撤销
    @Expose
    public long CreateTime; //班级创建时间
    @Expose
    public long AuthTime; //激活家长时间
    @Expose
    public String ClassCode; //班级授权码
    @Expose
    public boolean IsMast; //管理员 true 是 false普通教师

    @Override
    public String toString() {
        // Concatenating with "" gives the text "null" when ClassNick is null, so this never
        // returns null.
        return "" + ClassNick;
    }
}
