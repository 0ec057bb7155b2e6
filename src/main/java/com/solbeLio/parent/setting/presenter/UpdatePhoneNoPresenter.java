package com.solbeLio.parent.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.MD5Util;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.setting.view.UpdatePhoneNoView;

import java.util.HashMap;

/**
 * 修改手机号: the SMS code for the new number, then the change, confirmed with the password.
 */
public class UpdatePhoneNoPresenter extends BasePresenter<UpdatePhoneNoView> {

    private Context mContext;
    private UpdatePhoneNoView mUpdatePhoneNoView;

    public UpdatePhoneNoPresenter(Context context, UpdatePhoneNoView updatePhoneNoView) {
        this.mContext = context;
        this.mUpdatePhoneNoView = updatePhoneNoView;
        attachView(updatePhoneNoView);
    }

    public void getCode(String phone) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/getcaptcha");
        requestMap.put("phoneNo", phone);
        requestMap.put("actType", 2);
        addSubscription(RxAppClient.retrofit().getCaptcha(requestMap),
                new RxSubscriber<>(new ApiAbsCallback(mUpdatePhoneNoView.getDialogControl()) {
                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        mUpdatePhoneNoView.getCodeHandle(false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    public void changePhoneNo(final String phone, String password, String code) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/changephoneno");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid + "");
        map.put("phoneNo", phone);
        map.put("pwd", MD5Util.md5(password));
        map.put("captcha", code);
        addSubscription(RxAppClient.retrofit().changePhoneNo(requestMap, map),
                new RxSubscriber<>(new ApiAbsCallback(mUpdatePhoneNoView.getDialogControl()) {
                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        Global.PhoneNo = phone;
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_update_info_success));
                        ((Activity) mContext).finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }
}
