package com.solbeLio.parent.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Temporary OSS credentials; Expiration is kept as the server string, not parsed.
 */
public class OssCredential implements Serializable {
    @Expose
    public String AccessKeyId;//	String 	Oss客户端的 AccessKeyId
    @Expose
    public String AccessKeySecret;//String 	Oss客户端的 AccessKeySecret
    @Expose
    public String SecurityToken;//	String 	Oss客户端的 SecurityToken
    @Expose
    public String Expiration;//	String 	有效期
}
