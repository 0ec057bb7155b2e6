package com.zq.ar.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zq.ar.R;

/**
 * The overlay shown while the camera looks for a target: a frame to aim with, a hint and the way
 * back.
 */
public class ScanUIView {
    private final View view;

    public ScanUIView(final Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.layout_ar_scan, null);
        view.findViewById(R.id.ar_scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        view.setVisibility(View.GONE);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
