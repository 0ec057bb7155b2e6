/*
 * Recognises default avatar URLs and turns stored image URLs into thumbnail URLs by appending
 * resize parameters. Host prefixes come from the system properties parent.img.url, parent.app.url
 * and parent.file.url, each with a built-in default. Also holds upload error codes, size constants
 * and an upload callback interface.
 */
package com.solbeLio.parent.base.utils;

import android.text.TextUtils;

public class OssUtil {


    //OSS上传错误状态error
    //图片文件大小超过限制
    public static final int OSS_ERROR_TYPE_LIMISIZE = 1;
    //没有网络
    public static final int OSS_ERROR_TYPE_NO_NET = 2;

    /**
     * 判断头像是否是默认头像
     * return true默认 false不默认
     */
    public static boolean isDefaultOssUrl(String url) {
        // True when url is exactly the image or file host root, or the image root followed
        // directly by the marker @0e_0o_0l_. A null url throws NullPointerException.
        return url.startsWith(System.getProperty("parent.img.url", "http://imgstore.host-one.example/") + "@0e_0o_0l_") || url.equals(System.getProperty("parent.img.url", "http://imgstore.host-one.example/")) || url.equals(System.getProperty("parent.file.url", "http://files.host-one.example/"));
    }

    /**
     * 设置头像尺寸
     */
    public static final int PICTURE_QUALITY_128 = 128;
    public static final int PICTURE_QUALITY_200 = 200;
    /**
     * 设置图片尺寸
     */
    public static final int PICTURE_QUALITY_240 = 240;
    public static final int PICTURE_QUALITY_320 = 320;
    public static final int PICTURE_QUALITY_480 = 480;
    public static final int PICTURE_QUALITY_600 = 600;
    public static final int PICTURE_QUALITY_720 = 720;
    public static final int PICTURE_QUALITY_800 = 800;
    public static final int PICTURE_QUALITY_960 = 960;
    public static final int PICTURE_QUALITY_1280 = 1280;
    /**
     * 拍照时候图片
     */
    public static final int PICTURE_QUALITY_1080 = 1080;
    public static final int PICTURE_QUALITY_1420 = 1420;
    public static final int PICTURE_QUALITY_1920 = 1920;

    /**
     * 获取处理后的头像地址
     */
    public static String getOssThumbHeadUrl(String url) {
        // Avatar thumbnails: 200 by 200 at quality 90.
        return getOssThumbUrl(url, 200, 200, 90);
    }

    /**
     * 获取处理后的缩略图地址
     */
    public static String getOssThumbUrl(String url) {
        // General thumbnails: 240 by 240 at quality 80.
        return getOssThumbUrl(url, 240, 240, 80);
    }

    /**
     * 获取OSS地址的压缩图，无法处理时返回null
     */
    public static String getOssThumbUrl(String url, int widthQuality, int heightQuality, int qualityHigh) {
        // Returns null for empty URLs, for URLs already carrying the marker, for URLs on neither
        // the image host nor the app host, and for the default URLs that isDefaultOssUrl accepts.
        // Only the remaining URLs get parameters appended.
        if (TextUtils.isEmpty(url)
                || url.contains("@0e_0o_0l_")
                || !(url.startsWith(System.getProperty("parent.img.url", "http://imgstore")) || url.startsWith(System.getProperty("parent.app.url", "http://appfiles.host-two.example/")))
                || url.startsWith(System.getProperty("parent.img.url", "http://imgstore.host-one.example/") + "@0e_0o_0l_")
                || url.equals(System.getProperty("parent.img.url", "http://imgstore.host-one.example/"))
                || url.equals(System.getProperty("parent.file.url", "http://files.host-one.example/"))) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder(url);

            // Image host: the marker, then height, width and quality, with height first. For
            // example, 200, 200, 90 gives url + "@0e_0o_0l_200h_200w_90q.src".
            if (url.startsWith(System.getProperty("parent.img.url", "http://imgstore"))) {
                sb.append("@0e_0o_0l_").append(heightQuality).append("h_")
                        .append(widthQuality).append("w").append("_")
                        .append(qualityHigh).append("q").append(".src");
            } else if (url.startsWith(System.getProperty("parent.app.url", "http://appfiles.host-two.example/"))) {
                // App host: an OSS x-oss-process query with width before height. For example, 240,
                // 240, 80 gives url +
                // "?x-oss-process=image/resize,m_lfit,w_240,h_240,limit_0/auto-orient,0/quality,q_80".
                sb.append("?x-oss-process=image/resize,m_lfit,w_").append(widthQuality)
                        .append(",h_").append(heightQuality).append(",")
                        .append("limit_0/auto-orient,0/quality,q_").append(qualityHigh);
            }
            return sb.toString();
        }
    }


    public interface OssUploadCallBack {

        void onStart();

        void progress(long currentSize, long totalSize);

        void onSuccess(String url);

        /**
         * @param error 错误信息
         */
        void onFailur(String error);

    }


}
