package com.solbeLio.parent.base.utils;

import android.util.DisplayMetrics;

import com.solbeLio.parent.base.application.ZqwApplication;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return ZqwApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int dpTopx(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getCurrentScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getCurrentScreenHeight() {
        return metrics().heightPixels;
    }
}
