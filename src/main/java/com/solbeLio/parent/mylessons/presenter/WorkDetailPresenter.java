/*
 * Loads the details of one work item and hands them to a BabyWorkDetailView. The constructor
 * stores the context and view, then attaches the view to the BasePresenter. getOneWorkInfo builds
 * a request map for the getOneWorkInfo path and subscribes through addSubscription. The callback
 * sends a successful result to the view and a failure message to a toast.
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
import com.solbeLio.parent.mylessons.model.Live_getOneWorkInfoEn;
import com.solbeLio.parent.mylessons.view.BabyWorkDetailView;

import java.util.HashMap;

/**
 * 作业详情
 */
public class WorkDetailPresenter extends BasePresenter<BabyWorkDetailView> {
    private static String TAG = "WorkDetailPresenter";
    private Context mContext;
    private BabyWorkDetailView mvpView;

    private boolean isError;


    public WorkDetailPresenter(Context context, BabyWorkDetailView mvpView) {
        this.mContext = context;
        this.mvpView = mvpView;
        attachView(this.mvpView);
    }

    public void getOneWorkInfo(int workId) {
        // The path given to pastApiVersionMap selects the endpoint, and the work id is then added
        // under the key "Id".
        HashMap<String, Object> map = new RequestBean().pastApiVersionMap("/common/live/getOneWorkInfo");
        map.put("Id", workId);
        // The callback is built with the view's dialog control, and its onStart and onCompleted
        // only call the base callback's versions.
        addSubscription(RxAppClient.retrofit().getOneWorkInfo(map), new RxSubscriber<Live_getOneWorkInfoEn>(new ApiAbsCallback<Live_getOneWorkInfoEn>(mvpView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Live_getOneWorkInfoEn data, RxResponse rxResponse) {
                mvpView.bindData(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure is not passed to the view, so the view keeps what it already showed,
                // and a null or empty message shows no toast.
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.show(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }));
    }


}
