/*
 * Serializable Gson model holding a bucket name, two object keys and a nested OssCredential.
 */
package com.solbeLio.parent.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IqeqOssEN implements Serializable {
    @Expose
    public String BucketName;//	String 	Bucket名称
    @Expose
    public String AliyunObjectName;//	String 	Oss访问的Key
    @Expose
    public OssCredential Credentials;
    @Expose
    public String IqeqObjectName; //	String 	Oss另外一个Key
}
