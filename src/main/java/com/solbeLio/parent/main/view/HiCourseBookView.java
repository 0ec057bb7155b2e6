/*
 * Declares one view callback that delivers a list of BookEn items to the view.
 */
package com.solbeLio.parent.main.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.main.model.BookEn;

import java.util.List;

public interface HiCourseBookView extends IMvpView {

    void getCourseBookList(List<BookEn> list);

}
