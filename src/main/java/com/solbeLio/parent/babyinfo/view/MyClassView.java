package com.solbeLio.parent.babyinfo.view;

import android.app.Activity;

import com.solbeLio.parent.base.base.IMvpView;

import java.util.List;

/**
 * One class's contact list: its rows (titles, teachers, babies, parents), the end of a refresh and
 * the new class master.
 */
public interface MyClassView extends IMvpView {
    Activity getContextActivity();

    void setClassContactList(List<Object> list);

    void exchangeMastTeacherSuccess(int teacherId);

    void onRefreshCompleted();
}
