/*
 * Declares the upload callback contract and two error-type codes, and tests whether a URL is a
 * bare resource prefix or a default image URL.
 */
package com.zq.alioss.util;

import com.zq.alioss.OSSConstant;

/**
 * oss上传通用类
 */

public class OssUtil {
    /**
     * 文件上传的回调
     */
    public interface OssUploadCallBack {
        public void onStart();

        public void onSuccess(String path);

        public void progress(long length, long currentSize);

        public void onFailur();

        public void onFailur(int errorType, String info);
    }

    /**
     * 文件上传的时候出现的错误类型
     */
    public static final int OSS_ERROR_TYPE_LIMISIZE = 1;
    /**
     * Error types are meant to be passed as errorType to the two-argument onFailur.
     */
    public static final int OSS_ERROR_TYPE_NO_NET = 2;

    /**
     * 判断是否默认的头像或者图片
     */
    public static boolean isDefaultOssUrl(String headPath) {
        // headPath must be non-null because startsWith is called on it directly. The exact image
        // prefix matches, and so does that prefix followed by the fixed marker; the same prefix
        // followed by an ordinary file name does not.
        if (headPath.startsWith(OSSConstant.imgket + "@0e_0o_0l_") || headPath.equals(OSSConstant.imgket) ||
                headPath.equals(OSSConstant.fileket) ||
                headPath.equals(OSSConstant.imgket1)) {
            return true;
        }
        return false;
    }


}
