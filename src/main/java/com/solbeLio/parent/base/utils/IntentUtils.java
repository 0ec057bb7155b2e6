package com.solbeLio.parent.base.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen, with one text extra when given.
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }

    public static void startActivity(Context context, Class<?> screen, String key, String value) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
