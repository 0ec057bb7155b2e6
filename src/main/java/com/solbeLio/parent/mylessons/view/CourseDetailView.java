package com.solbeLio.parent.mylessons.view;

import com.solbeLio.parent.base.base.IMvpView;

/**
 * 课程 interface
 */
public interface CourseDetailView extends IMvpView {

}
