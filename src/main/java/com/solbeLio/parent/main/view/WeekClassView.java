/*
 * Declares view callbacks that receive the week's course plan list, and a TranslateAnimation
 * paired with a current index.
 */
package com.solbeLio.parent.main.view;

import android.view.animation.TranslateAnimation;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.main.model.Live_getWeekCoursePlanEn;

import java.util.ArrayList;

public interface WeekClassView extends IMvpView {

    void getCourseList(ArrayList<Live_getWeekCoursePlanEn> araryList);

    void setTranslate(TranslateAnimation animation, int currentIndex);

}
