/*
 * Declares the view callbacks for a course screen: image position, completion, current and maximum
 * progress, and a play flag.
 */
package com.solbeLio.parent.main.view;

import com.solbeLio.parent.base.base.IMvpView;

public interface CourseView extends IMvpView {

    void updateImage(int position);

    void playCompletion();

    void setCurrentProgress(int i);

    void setMaxProgress(int maxProgress);

    void setIsPlay(boolean isPlay);

}
