/*
 * Marks a course video as viewed for the current baby and notifies a PreviewCourseView on success.
 * The view is kept in its own field, not through attachView, and results are sent straight to it.
 * The endpoint path goes in one map and the baby, course and video ids in a second. Failures only
 * show the server message, and errors are ignored.
 */
package com.solbeLio.parent.babycourse.presenter;

import android.text.TextUtils;

import com.solbeLio.parent.babycourse.view.PreviewCourseView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiCallback;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.HashMap;

public class PreviewCoursePresenter extends BasePresenter {
    /**
     * Held directly and used in onSuccess without a null check.
     */
    private PreviewCourseView previewCourseView;

    public PreviewCoursePresenter(PreviewCourseView view) {
        previewCourseView = view;
    }

    public void setVidioViewed(int courseFinalId, String videoId) {
        HashMap<String, Object> map = new RequestBean().pastApiVersionMap("/parent/live/setVidioViewed");

        HashMap<String, Object> map2 = new HashMap<>();
        // Unlike the other presenters, the baby id is sent as a string by concatenating with an
        // empty string.
        map2.put("babyId", "" + Global.BabyId);//宝贝Id
        map2.put("courseFinalId", courseFinalId);//课程id
        map2.put("videoId", videoId);//视频id
        addSubscription(RxAppClient.retrofit().setVidioViewed(map, map2), new RxSubscriber<>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                // The response body is unused; success alone is reported.
                previewCourseView.success();
            }

            @Override
            public void onFailure(int code, String msg) {
                // No view callback on failure, so the view only learns of success.
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.show(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
