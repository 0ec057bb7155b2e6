/*
 * Requests the babies matching a phone number. getBabyList builds the request map for the
 * getBabiesByPhoneNo endpoint and adds the number. It then registers the call with an
 * ApiAbsCallback through BasePresenter.addSubscription.
 */
package com.solbeLio.parent.babyinfo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.babyinfo.model.Live_getBabiesByPhoneNoEn;
import com.solbeLio.parent.babyinfo.view.BabyAddView;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.HashMap;

public class BabyAddPresenter extends BasePresenter<BabyAddView> {
    /**
     * View given at construction. Only its dialog control is read here, and it is passed into the
     * request callback.
     */
    private BabyAddView babyAddView;
    private Context context;

    public BabyAddPresenter(Context context,BabyAddView babyAddView) {
        this.context = context;
        this.babyAddView = babyAddView;
    }

    /**
     * 调用接口获取宝宝列表
     *
     * @param phoneNo
     */
    public void getBabyList(String phoneNo) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/teacher/live/getBabiesByPhoneNo");
        // The phone number goes into the same map that pastApiVersionMap returned for the path.
        // This read call builds no separate body map.
        requestMap.put("phoneNo", phoneNo);
        addSubscription(RxAppClient.retrofit().live_getBabiesByPhoneNo(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<Live_getBabiesByPhoneNoEn>(babyAddView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Live_getBabiesByPhoneNoEn model, RxResponse response) {
                        super.onSuccess(model, response);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Only a non-empty server message is toasted; a null or empty msg shows
                        // nothing.
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtil.show(msg);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

}
