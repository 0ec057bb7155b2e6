/*
 * Drives the password-reset screen. getCode asks the server to send a captcha to a phone number,
 * and forgetPassword submits the phone, that captcha and the new password. On a successful reset,
 * the saved login account and password are blanked and LoginActivity is brought back. Server
 * messages from either call are shown as toasts, and the Context must be an Activity because it is
 * cast in order to finish it.
 */
package com.solbeLio.parent.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.login.view.ForgetPasswordView;

import java.util.HashMap;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    private Context mContext;
    private ForgetPasswordView mForgetPasswordView;

    public ForgetPasswordPresenter(Context context, ForgetPasswordView forgetPasswordView) {
        this.mContext = context;
        this.mForgetPasswordView = forgetPasswordView;
        attachView(forgetPasswordView);
    }

    public void getCode(String phone) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/getcaptcha");
        requestMap.put("phoneNo", phone);
        // actType is fixed at 1 for every captcha request made from this screen.
        requestMap.put("actType", 1);
        addSubscription(RxAppClient.retrofit().getCaptcha(requestMap),
                new RxSubscriber<>(new ApiAbsCallback(mForgetPasswordView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        // Only success reaches the view; a failure shows a toast and leaves the
                        // view untouched.
                        mForgetPasswordView.getCodeHandle(false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)){
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    public void forgetPassword(String phone, String code, String pwd) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/forgetpasswd");
        HashMap<String, Object> map = new HashMap<>();
        // Role is sent as a string by concatenating with an empty string, e.g. a Role of 2 is sent
        // as "2".
        map.put("role", "" + Global.Role);
        map.put("phoneNo", phone);
        // The new password leaves this request only as its MD5 digest, never as plain text.
        map.put("newpwd", MD5Util.md5(pwd));
        map.put("captcha", code);
        addSubscription(RxAppClient.retrofit().forgetPasswd(requestMap, map),
                new RxSubscriber<>(new ApiAbsCallback(mForgetPasswordView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_forgot_password_success));
                        // These are the keys LoginPresenter writes after a successful login;
                        // blanking both drops the stored credentials that no longer match the new
                        // password.
                        SPUtils.put("login_account","");
                        SPUtils.put("login_password","");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        // CLEAR_TOP removes every activity above an existing LoginActivity in the
                        // task, so the app returns to it instead of stacking another copy; this
                        // screen is then finished too.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                        ((Activity)mContext).finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)){
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // Empty and without super, so errors delivered here show no message.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

}
