/*
 * Version-check result read by Gson. VersionCode is a string rather than a number, so comparing
 * codes needs parsing first. The two booleans stay false when the JSON omits them, which means no
 * prompt and no forced update.
 */
package com.solbeLio.parent.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 版本号实体
 */
public class VersionModel implements Serializable {

    @Expose
    public String VersionCode;
    /**
     * 新版地址
     */
    @Expose
    public String FileUrl;
    /**
     * 更新描述
     */
    @Expose
    public String UpdateDescript;
    /**
     * 是否需要弹出弹框 提醒用户升级
     */
    @Expose
    public boolean IsUpdate;
    /**
     * 是否强制更新
     */
    @Expose
    public boolean IsMandatory;
    @Expose
    public String PackageName;
    /**
     * 发布时间
     */
    @Expose
    public String PublishTime;
    @Expose
    public String VersionName;
    @Expose
    public String FileUrlDesc;
}
