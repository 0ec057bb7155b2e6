/*
 * Loads one week of courses for a class and turns the server's per-day groups into a single row
 * list for IBabyCourseView. getCourseList either reports no courses right away, or shows the
 * view's dialog and sends the request. On success, parseCourseList emits a date header row
 * followed by that day's courses. Empty results, failure code 1 and errors all reach the view as
 * bindCourseList(null). The dialog is dismissed in onCompleted and onError.
 */
package com.solbeLio.parent.babycourse.presenter;

import android.text.TextUtils;

import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.babycourse.model.BabyCourseEn.CourseListEn;
import com.solbeLio.parent.babycourse.view.IBabyCourseView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiCallback;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BabyCoursePresenter extends BasePresenter<IBabyCourseView> {


    public BabyCoursePresenter(IBabyCourseView iCoureView) {
        attachView(iCoureView);
    }

    public void getCourseList(int classId, int weekIndex) {
        // A class id of 0 or less means the baby has no class; the view gets an empty list and no
        // request or dialog is made.
        if (classId <= 0) {
            doWithNoCourseList();
            return;
        }
        if (getView() != null && getView().getDialogControl() != null) {
            getView().getDialogControl().showDialog();
        }
        // The endpoint path goes into the versioned request map; the baby id is always the global
        // one, not passed in.
        HashMap<String, Object> map = new RequestBean().pastApiVersionMap("/parent/live/getCourseList");
        map.put("babyId", Global.BabyId);
        map.put("classId", classId);
        map.put("weekIndex", weekIndex);
        addSubscription(RxAppClient.retrofit().getCourseList(map), new RxSubscriber<>(new ApiCallback<List<BabyCourseEn>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<BabyCourseEn> model, RxResponse response) {
                parseCourseList(model);//解析课程列表
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure code of 1 is handled as an empty result; other codes leave the current
                // list on screen and only show the message.
                if (code == 1)
                    doWithNoCourseList();
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.show(msg);
            }

            @Override
            public void onCompleted() {
                if (getView() != null && getView().getDialogControl() != null) {
                    getView().getDialogControl().dismissDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parsing error clears the list to the empty state.
                doWithNoCourseList();
                if (getView() != null && getView().getDialogControl() != null) {
                    getView().getDialogControl().dismissDialog();
                }
            }
        }));
    }

    private void doWithNoCourseList(){
        if (getView() != null)
            getView().bindCourseList(null);
    }

    /**
     * Example: days A with courses of status [2,1,3] and B with none give [headerA, c1, c2, c3,
     * headerB]. headerA gets ClassStatus 1, and headerB keeps 0.
     */
    private void parseCourseList(List<BabyCourseEn> list) {
        if (list == null || list.size() == 0) {
            doWithNoCourseList();
            return;
        }
        List<CourseListEn> listEns = new ArrayList<>();
        for (int i = 0; i< list.size(); i ++) {
            BabyCourseEn babyCourseEn = list.get(i);
            CourseListEn courseListEn = new CourseListEn();
            courseListEn.itemType = CourseListEn.itemType_date;
            courseListEn.MonthDay = babyCourseEn.MonthDay;
            courseListEn.WeekDay = babyCourseEn.WeekDay;
            courseListEn.DayFlag = babyCourseEn.DayFlag;
            if (babyCourseEn.CourseList != null && babyCourseEn.CourseList.size() > 0) {
                // Starts at 2 (all classes over, per the comment) and takes the first course
                // status that is not 2, after which the check stops changing it; it stays 2 only
                // if every course is 2.
                courseListEn.ClassStatus = 2;//用来标识全部下课
                for (CourseListEn cEn : babyCourseEn.CourseList) {
                    cEn.WeekDay = babyCourseEn.WeekDay;
                    cEn.DayFlag = babyCourseEn.DayFlag;
                    if (courseListEn.ClassStatus == 2 && cEn.ClassStatus != 2)
                        courseListEn.ClassStatus = cEn.ClassStatus;
                }
            }
            // The header always precedes its day's courses, so a day without courses still shows
            // as a lone header.
            listEns.add(courseListEn);
            if (babyCourseEn.CourseList != null && babyCourseEn.CourseList.size() > 0)
                listEns.addAll(babyCourseEn.CourseList);
        }
        if (getView() != null)
            getView().bindCourseList(listEns);
    }

}
