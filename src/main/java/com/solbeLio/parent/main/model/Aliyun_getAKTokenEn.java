/*
 * Serializable holder for an access key id, its secret, an expiration value and a security token,
 * all strings.
 */
package com.solbeLio.parent.main.model;

import java.io.Serializable;

public class Aliyun_getAKTokenEn implements Serializable {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String Expiration;
    public String SecurityToken;


}
