package com.zq.ar.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zq.ar.R;
import com.zq.ar.activity.ARMainActivity;

/**
 * The overlay shown while a target is tracked: take a screenshot, or go back.
 */
public class ARMenuUIView {
    private final View view;

    public ARMenuUIView(final Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.layout_ar_menu, null);
        view.findViewById(R.id.ar_menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        view.findViewById(R.id.ar_menu_screenshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ARMainActivity) activity).screenshot();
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
