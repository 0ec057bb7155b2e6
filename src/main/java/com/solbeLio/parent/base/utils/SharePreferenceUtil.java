/*
 * Stores and reads simple settings in one private SharedPreferences file, held in static fields
 * shared by all callers. init or the constructor must run first, because every get dereferences sp
 * and every put dereferences editor, and both start null. Each put commits synchronously and
 * returns whether the write succeeded.
 */
package com.solbeLio.parent.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbeLio.parent.base.application.ZqwApplication;

import java.util.Set;

/**
 * SharePreferenceUtil
 */

public class SharePreferenceUtil {
    private static SharedPreferences sp;
    /**
     * One editor serves all writes; each put stages a single value and commits at once, so nothing
     * stays pending between calls.
     */
    private static SharedPreferences.Editor editor;
    private final static String SP_NAME = "ZqwLive";

    /**
     * Unlike init, this always reopens the file and replaces the shared editor, even after init
     * has run.
     */
    public SharePreferenceUtil() {
        sp = ZqwApplication.getInstance().getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static void init() {
        // Only the first call opens the file; later calls keep the existing objects.
        if (sp == null) {
            sp = ZqwApplication.getInstance().getSharedPreferences(
                    SP_NAME, Context.MODE_PRIVATE);
            editor = sp.edit();
        }
    }

    public static void cleanAllDada() {
        // Does nothing before init; afterwards it removes every key in the file, not only keys
        // written through this class.
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }

    // --------------------- String
    public static boolean putString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Returns null for an absent key; the two-argument overload takes another fallback.
     */
    public static String getString(String key) {
        return sp.getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * set相关
     */
    public static boolean putSet(String key, Set<String> value) {
        editor.putStringSet(key, value);
        return editor.commit();
    }

    public static Set<String> getSet(String key) {
        return sp.getStringSet(key, null);
    }

    // --------------------- boolean
    public static boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(String key) {
        // An absent key reads as false.
        return sp.getBoolean(key, false);
    }

    // ---------------------- int
    public static boolean putInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    // ---------------------- float
    public static boolean putFloat(String key, float value) {
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(String key, float def) {
        return sp.getFloat(key, def);
    }

    // ----------------------- long
    public static boolean putLong(String key, long value) {
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(String key, long def) {
        return sp.getLong(key, def);
    }


    // ---------------------- booleans
    public static boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public static boolean contains(String key) {
        return sp.contains(key);
    }

}
