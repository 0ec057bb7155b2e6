/*
 * Holds the OSS endpoint and three URL prefixes; each prefix is read from a system property once
 * at class load and otherwise takes its built-in default.
 */
package com.zq.alioss;

public class OSSConstant {
    public static final String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";//endpoint
    public static final String imgket = System.getProperty("parent.img.url", "http://res-img.example/");//图片路径前缀
    public static final String imgket1 = System.getProperty("parent.app.url", "http://res-app.example/");//app图片路径前缀
    public static final String fileket = System.getProperty("parent.file.url", "http://res-file.example/");//文件路径前缀
}
