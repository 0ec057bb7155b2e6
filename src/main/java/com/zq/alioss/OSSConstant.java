package com.zq.alioss;

/**
 * Base URLs for the object storage endpoint and the prefixes used to build image, app image and
 * file URLs.
 */
public class OSSConstant {
    public static final String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";//endpoint
    public static final String imgket = "http://res-img.example/";//图片路径前缀
    public static final String imgket1 = "http://res-app.example/";//app图片路径前缀
    public static final String fileket = "http://res-file.example/";//文件路径前缀
}
