package com.solbeLio.parent.monthgrowth.presenter;

import android.text.TextUtils;

import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.monthgrowth.ui.TypeInfoEn;
import com.solbeLio.parent.monthgrowth.view.IGrowValueView;

import java.util.HashMap;
import java.util.List;

/**
 * Loads a baby's growth values of one month, one per kind, with the class's average.
 */
public class GrowthValuePresenter extends BasePresenter<IGrowValueView> {

    private IGrowValueView mvpView;

    public GrowthValuePresenter(IGrowValueView view) {
        mvpView = view;
        attachView(mvpView);
    }

    /**
     * monthYear is the year and month as yyyymm; an empty report reaches the view as null.
     */
    public void getBabyMonthGrowRep(int babyId, int monthYear) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/getBabyMonthGrowRep");
        requestMap.put("babyId", babyId);
        requestMap.put("monthYear", monthYear);
        addSubscription(RxAppClient.retrofit().getBabyMonthGrowRep(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<List<TypeInfoEn>>(mvpView.getDialogControl()) {
                    @Override
                    public void onSuccess(List<TypeInfoEn> list, RxResponse res) {
                        mvpView.setBabyMonthGrowRep(list);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtil.show(errMsg);
                        }
                    }
                }));
    }
}
