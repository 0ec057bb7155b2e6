/*
 * Extends CourseView with a background image accessor and redeclares setMaxProgress.
 */
package com.solbeLio.parent.mylessons.view;

import android.widget.ImageView;

import com.solbeLio.parent.main.view.CourseView;

/**
 * 备课 interface
 */
public interface PrepareLessonView extends CourseView {

    ImageView getBgCourse();

    @Override
    void setMaxProgress(int maxProgress);
}
