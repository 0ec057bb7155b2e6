package com.solbeLio.parent.base.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.solbeLio.parent.base.application.ZqwApplication;

/**
 * Toasts that need no Context: one toast at a time, the newest replacing the one on screen.
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(String text) {
        replace(Toast.makeText(ZqwApplication.getInstance(), text, Toast.LENGTH_SHORT));
    }

    public static void show(int resId) {
        show(ZqwApplication.getInstance().getString(resId));
    }

    /**
     * Shows a custom view in the middle of the screen.
     */
    public static void showViewCenter(View view) {
        Toast centered = new Toast(ZqwApplication.getInstance());
        centered.setView(view);
        centered.setDuration(Toast.LENGTH_SHORT);
        centered.setGravity(Gravity.CENTER, 0, 0);
        replace(centered);
    }

    private static void replace(Toast next) {
        if (toast != null) {
            toast.cancel();
        }
        toast = next;
        toast.show();
    }
}
