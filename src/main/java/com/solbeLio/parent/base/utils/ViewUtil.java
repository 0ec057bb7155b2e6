package com.solbeLio.parent.base.utils;

import android.view.View;

/**
 * Click handling that lets one tap through and drops the taps that follow it too fast.
 */
public class ViewUtil {

    public static void click(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    listener.onClick(v);
                }
            }
        });
    }
}
