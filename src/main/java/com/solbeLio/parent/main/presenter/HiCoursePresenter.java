/*
 * Requests the open-business data for the current baby and user and passes the result to a
 * HiCourseView. getOpenBusiness builds a request map from Global ids and subscribes an
 * ApiAbsCallback built on the view's dialog control. Success goes to view.onSuccess, and failure
 * goes to a toast plus view.onFailure. The constructor takes the view and also attaches it to the
 * base presenter.
 */
package com.solbeLio.parent.main.presenter;

import android.text.TextUtils;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.model.SubjectEn;
import com.solbeLio.parent.main.view.HiCourseView;

import java.util.HashMap;

/**
 * 到家上课
 */

public class HiCoursePresenter extends BasePresenter {
    /**
     * The view is kept here as well as passed to attachView, so the callbacks below can reach it
     * directly.
     */
    private HiCourseView hiCourseView;

    public HiCoursePresenter(HiCourseView hiCourseView) {
        this.hiCourseView = hiCourseView;
        attachView(hiCourseView);
    }

    public void getOpenBusiness() {
        // RequestBean builds the map for this endpoint path, and babyId, type and uid are added to
        // it, so Global.BabyId and Global.Uid are read at call time.
        HashMap<String, Object> data = new RequestBean().pastApiVersionMap("/parent/live/getOpenBusiness");
        data.put("babyId", Global.BabyId);
        data.put("type", "hiyj");
        data.put("uid", Global.Uid);
        RxSubscriber<SubjectEn> rxSubscriber = new RxSubscriber<>(new
                ApiAbsCallback<SubjectEn>(hiCourseView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(SubjectEn model, RxResponse response) {
                        super.onSuccess(model, response);
                        hiCourseView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Failures with an empty or null message show no toast.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                        hiCourseView.onFailure();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the base callback; neither view.onSuccess nor
                        // view.onFailure is called on this path.
                        super.onError(e);
                    }
                });
                addSubscription(RxAppClient.retrofit().getOpenBusiness(data), rxSubscriber);
    }
}
