package com.solbeLio.parent.base.utils;

import android.content.Context;
import android.media.AudioManager;

import java.util.regex.Pattern;

/**
 * Checks of phone numbers, the screen and the ringer.
 */
public class Util {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isRingerModeVibrate(Context context) {
        return ringerMode(context) == AudioManager.RINGER_MODE_VIBRATE;
    }

    public static boolean isRingerModeSilent(Context context) {
        return ringerMode(context) == AudioManager.RINGER_MODE_SILENT;
    }

    private static int ringerMode(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? AudioManager.RINGER_MODE_NORMAL : audio.getRingerMode();
    }
}
