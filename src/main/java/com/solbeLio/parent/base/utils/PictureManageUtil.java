/*
 * Picks a target image edge length in pixels from the screen size and a requested size class.
 * getSysQuality measures the screen once, buckets its shorter side into a tier and caches that
 * tier in a static field. getPicSize then maps the tier and a small, medium or large request onto
 * one of the fixed-size constants. The only precondition is that ScreenUtils can report the screen
 * size on the first call.
 */
package com.solbeLio.parent.base.utils;

import android.os.Build;

public class PictureManageUtil {
    /**
     * String tags for image categories; no code in this class reads them, so they serve only as
     * shared constants.
     */
    public static final String IMG_TYPE_ALBUM = "album";
    public static final String IMG_TYPE_NOTICE = "notice";
    public static final String IMG_TYPE_BABY = "baby";
    public static final String IMG_TYPE_BABYWORK = "babywork";
    public static final String IMG_TYPE_CHAT = "chat";
    public static final String IMG_TYPE_USER = "user";
    public static final String IMG_TYPE_CLASS = "class";
    public static final String IMG_TYPE_OA = "oa";
    public static final String IMG_TYPE_PHOTO = "actphoto";
    public static final String IMG_TYPE_BLOG = "blog";
    public static final String IMG_TYPE_COURSE = "course";

    /**
     * Size classes accepted by getPicSize: 1 small, 2 medium, 3 large; any other value takes that
     * method's outer default.
     */
    public static final int PICTURE_QUALITY_MIN = 2;//中等质量
    public static final int PICTURE_QUALITY_HIGHT = 3;//最高质量
    public static final int PICTURE_QUALITY_LOW = 1;//最低质量

    /*固定尺寸*/
    public static final int PICTURE_QUALITY_128 = 128;
    /**
     * Pixel sizes used both as results of getPicSize and, for 600, 800, 1080, 1280 and 1920, as
     * the tier values getSysQuality stores and getPicSize switches on.
     */
    public static final int PICTURE_QUALITY_200 = 200;
    public static final int PICTURE_QUALITY_240 = 240;
    public static final int PICTURE_QUALITY_320 = 320;
    public static final int PICTURE_QUALITY_480 = 480;
    public static final int PICTURE_QUALITY_600 = 600;
    public static final int PICTURE_QUALITY_720 = 720;
    public static final int PICTURE_QUALITY_800 = 800;
    public static final int PICTURE_QUALITY_960 = 960;
    public static final int PICTURE_QUALITY_1080 = 1080;
    public static final int PICTURE_QUALITY_1280 = 1280;
    public static final int PICTURE_QUALITY_1420 = 1420;
    public static final int PICTURE_QUALITY_1920 = 1920;
    /**
     * Cached tier where 0 means not yet measured; after the first call it is never recomputed,
     * even if the screen size changes.
     */
    private static int mPictureQuality = 0;

    public static int getSysQuality() {
        if (mPictureQuality == 0) {
            int w = ScreenUtils.getCurrentScreenWidth();
            int h = ScreenUtils.getCurrentScreenHeight();
            // Using the shorter side gives portrait and landscape the same tier, e.g. 1080x1920
            // and 1920x1080 both give 1080.
            int min = Math.min(w, h);
            // Below API level 14 the tier is fixed at 600 whatever the screen size.
            if (Build.VERSION.SDK_INT < 14) {
                mPictureQuality = PICTURE_QUALITY_600;
            } else {
                // A shorter side under 1080 keeps 800, e.g. a 720x1280 screen gives tier 800.
                mPictureQuality = PICTURE_QUALITY_800;
                if (min >= 1080 && min < 1280) {
                    mPictureQuality = PICTURE_QUALITY_1080;
                } else if (min >= 1280 && min < 1920) {
                    mPictureQuality = PICTURE_QUALITY_1280;
                } else if (min >= 1920) {
                    mPictureQuality = PICTURE_QUALITY_1920;
                }
            }
        }
        return mPictureQuality;
    }

    /**
     * @param type 1-小图 2-中图 3-大图
     */
    public static int getPicSize(int type) {
        int quality = PICTURE_QUALITY_800;
        int _q = getSysQuality();
        // Example: at tier 1080, type 1 gives 240, type 2 gives 960 and type 3 gives 1080; at tier
        // 1920 they give 320, 1280 and 1420.
        switch (type) {
            case PICTURE_QUALITY_LOW:
                switch (_q) {
                    case PICTURE_QUALITY_600:
                        quality = PICTURE_QUALITY_128;
                        break;
                    case PICTURE_QUALITY_800:
                    case PICTURE_QUALITY_1080:
                    case PICTURE_QUALITY_1280:
                        quality = PICTURE_QUALITY_240;
                        break;
                    case PICTURE_QUALITY_1920:
                        quality = PICTURE_QUALITY_320;
                        break;
                    default:
                        quality = PICTURE_QUALITY_240;
                        break;
                }
                break;
            case PICTURE_QUALITY_MIN:
                switch (_q) {
                    case PICTURE_QUALITY_600:
                        quality = PICTURE_QUALITY_600;
                        break;
                    case PICTURE_QUALITY_800:
                    case PICTURE_QUALITY_1080:
                        quality = PICTURE_QUALITY_960;
                        break;
                    case PICTURE_QUALITY_1280:
                        quality = PICTURE_QUALITY_1080;
                        break;
                    case PICTURE_QUALITY_1920:
                        quality = PICTURE_QUALITY_1280;
                        break;
                    default:
                        quality = PICTURE_QUALITY_800;
                        break;
                }
                break;
            case PICTURE_QUALITY_HIGHT:
                switch (_q) {
                    case PICTURE_QUALITY_600:
                        quality = PICTURE_QUALITY_800;
                        break;
                    case PICTURE_QUALITY_800:
                    case PICTURE_QUALITY_1080:
                        quality = PICTURE_QUALITY_1080;
                        break;
                    case PICTURE_QUALITY_1280:
                        quality = PICTURE_QUALITY_1280;
                        break;
                    case PICTURE_QUALITY_1920:
                        quality = PICTURE_QUALITY_1420;
                        break;
                    default:
                        quality = PICTURE_QUALITY_1080;
                        break;
                }
                break;
            // A type outside 1 to 3 yields 1080 at every tier.
            default:
                quality = PICTURE_QUALITY_1080;
                break;
        }
        return quality;
    }
}
