/*
 * Stand-in for MobSDK, the start of ShareSDK (a sharing service served by no registry): keeps the
 * app's context, which the share platforms use to look for their client apps.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
