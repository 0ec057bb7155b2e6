/*
 * Fetches teacher-side work lists and passes them to a WorkListView. Each method builds a request
 * map for its path, adds the page and filter ids, and subscribes through addSubscription. On
 * success the list goes to the view. On failure the view gets bindData(null) and any non-empty
 * message is shown as a toast. The constructor attaches the view, so it is in place before either
 * fetch runs.
 */
package com.solbeLio.parent.mylessons.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.parent.mylessons.model.Live_getClassWorkListEn;
import com.solbeLio.parent.mylessons.view.WorkListView;

import java.util.HashMap;
import java.util.List;

/**
 * 作业列表
 */
public class WorkListPresenter extends BasePresenter<WorkListView> {
    private static String TAG = "WorkFragmentPresenter";
    private Context mContext;
    private WorkListView mvpView;

    private boolean isError;


    public WorkListPresenter(Context context, WorkListView mvpView) {
        this.mContext = context;
        this.mvpView = mvpView;
        attachView(this.mvpView);
    }

    /**
     * 获取班级作业列表
     */
    public void getClassWorkList(int page, int classId, int subjectId, int weekIndex) {
        // The page number goes under the key "Id", next to the class, subject and week filters.
        HashMap<String, Object> map = new RequestBean().pastApiVersionMap("/teacher/live/getClassWorkList");
        map.put("Id", page);
        map.put("classId", classId);
        map.put("subjectId", subjectId);
        map.put("weekIndex", weekIndex);
        // This callback gets the view's dialog control, and its onStart and onCompleted only call
        // their base versions.
        addSubscription(RxAppClient.retrofit().getTeacherClassWorkList(map), new RxSubscriber<List<Live_getClassWorkListEn>>(new ApiAbsCallback<List<Live_getClassWorkListEn>>(mvpView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<Live_getClassWorkListEn> data, RxResponse rxResponse) {
                mvpView.bindData(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Because null is passed as the failed result, the view's bindData must accept
                // null.
                mvpView.bindData(null);
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.show(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }));
    }

    public void getBabyWorkList(int page, int babyId) {
        HashMap<String, Object> map = new RequestBean().pastApiVersionMap("/teacher/live/getBabyWorkList");
        map.put("Id", page);
        map.put("babyId", babyId);
        // Unlike the class list, this callback is built without the view's dialog control.
        addSubscription(RxAppClient.retrofit().getTeacherBabyWorkList(map), new RxSubscriber<List<Live_getBabyWorkListEn>>(new ApiAbsCallback<List<Live_getBabyWorkListEn>>() {
            @Override
            public void onSuccess(List<Live_getBabyWorkListEn> data, RxResponse rxResponse) {
                mvpView.bindBabyData(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure here also reports through bindData(null) rather than bindBabyData, so
                // the same null handling applies.
                mvpView.bindData(null);
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.show(msg);
            }
        }));
    }


}
