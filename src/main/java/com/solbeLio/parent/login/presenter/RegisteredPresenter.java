/*
 * Drives the sign-up screen through two server calls: one asks for a verification code for a phone
 * number, the other submits the phone number, code and password to create the account. Both build
 * their parameter map from RequestBean with an endpoint path, hand the Retrofit observable to
 * addSubscription, and report through an ApiAbsCallback wired to the view's dialog control. A
 * failure that carries a message becomes a toast. A successful sign-up stores the new account
 * globally and in preferences, then opens ImproveInfoActivity and closes the current screen.
 */
package com.solbeLio.parent.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.model.UserInfo;
import com.solbeLio.parent.base.utils.MD5Util;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.login.activity.ImproveInfoActivity;
import com.solbeLio.parent.login.view.RegisteredView;

import java.util.HashMap;

/**
 * 注册（获取验证码、注册接口）
 */
public class RegisteredPresenter extends BasePresenter<RegisteredView> {
    private Context mContext;
    private RegisteredView mRegisteredView;

    public RegisteredPresenter(Context context, RegisteredView registeredView) {
        this.mContext = context;
        this.mRegisteredView = registeredView;
        // Registers the view with BasePresenter as well as keeping it in a field, and the
        // callbacks below use the field directly.
        attachView(mRegisteredView);
    }

    /**
     * Sends phoneNum with actType 3 to the captcha endpoint. On success it only tells the view,
     * passing false for isEnable, and a failure with an empty message shows nothing.
     */
    public void getCode(final String phoneNum) {
        HashMap<String, Object> extraMap = new RequestBean().pastApiVersionMap("/common/live/getcaptcha");
        extraMap.put("phoneNo", phoneNum);
        extraMap.put("actType", 3);
        addSubscription(RxAppClient.retrofit().getCaptcha(extraMap), new RxSubscriber<>(new ApiAbsCallback(mRegisteredView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                mRegisteredView.getCodeHandle(false);
            }
        }));
    }

    public void registered(final String phoneNum, String code, final String password) {
        HashMap<String, Object> extraMap = new RequestBean().pastApiVersionMap("/common/live/register");
        HashMap<String, Object> bodyMap = new HashMap<>();
        // The role is sent as a string, and the password goes into the body only as its MD5
        // digest, not in plain text.
        bodyMap.put("role", Global.Role + "");
        bodyMap.put("phoneNo", phoneNum);
        bodyMap.put("pwd", MD5Util.md5(password));
        bodyMap.put("captcha", code);
        addSubscription(RxAppClient.retrofit().register(extraMap, bodyMap), new RxSubscriber<>(new ApiAbsCallback(mRegisteredView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                // Account fields are written to Global and preferences before the next screen
                // starts, and the stored password is the same MD5 digest that was sent. The model
                // is cast to UserInfo, and mContext is cast to Activity so it can be finished, so
                // this presenter must be built with an Activity as its context.
                Global.setSn(phoneNum);
                Global.Uid = ((UserInfo)model).Uid;
                Global.PhoneNo = phoneNum;
                SPUtils.put("login_account", phoneNum);
                SPUtils.put("login_password", MD5Util.md5(password));
                Intent intent = new Intent(mContext, ImproveInfoActivity.class);
                intent.putExtra("phone", phoneNum);
                intent.putExtra("userInfo", (UserInfo)model);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }
        }));
    }
}
