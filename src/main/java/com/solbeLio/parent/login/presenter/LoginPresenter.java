/*
 * Logs a user in and, on success, fills the app-wide Global state with the session and profile. It
 * then stores the credentials through SPUtils and opens MainNavigationActivity. Before the
 * request, Global's sn is set to the account and the session is blanked. Device brand, model, OS
 * release and app version travel with the credentials. When lastPrepared is 1 and the login fails,
 * the saved password is wiped and the view's loginHandler is called.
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
import com.solbeLio.parent.base.utils.DeviceUtils;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.base.utils.VersionUtil;
import com.solbeLio.parent.login.model.Live_teacherLoginEn;
import com.solbeLio.parent.login.view.LoginView;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginView> {

    private LoginView loginView;
    private Context context;

    /**
     * 5 * 60 * 1000 = 300000, which is five minutes in milliseconds.
     */
    private final int CUTDOWN_TIME = 5 * 60 * 1000;

    public LoginPresenter(Context context, LoginView loginView){
        this.context = context;
        this.loginView = loginView;
        attachView(loginView);
    }

    /**
     * password is sent and stored exactly as passed; no hashing happens in this class.
     */
    public void login(final String account, final String password, final int lastPrepared){
        Global.setSn(account);
        // Blanking first means no session from an earlier login stays in Global while this request
        // runs.
        Global.setSession("");
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/login");
        HashMap<String, Object> map = new HashMap<>();
        map.put("role","" + Global.Role);
        map.put("account",account);
        map.put("pwd",password);
        map.put("phone", DeviceUtils.getDeviceBrand());
        map.put("phoneType",DeviceUtils.getDeviceModel());
        map.put("os",DeviceUtils.getDeviceRelease());
        map.put("softVersion", VersionUtil.getAppVersionName());
        map.put("clientType", 1);
        addSubscription(RxAppClient.retrofit().login(requestMap,map),
                new RxSubscriber<>(new ApiAbsCallback(loginView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        // A null model returns here without saving credentials or navigating, so
                        // the login screen stays open.
                        if (model!=null){
                            Live_teacherLoginEn loginEn = (Live_teacherLoginEn) model;
                            // Every profile field is copied into Global; a null UserInfo in a
                            // non-null model would throw a NullPointerException here.
                            Global.ReAccount = loginEn.UserInfo.Account;
                            Global.Uid = loginEn.UserInfo.Uid;
                            Global.UserName = loginEn.UserInfo.UserName;
                            Global.HeadUrl = loginEn.UserInfo.HeadUrl;
                            Global.PhoneNo = loginEn.UserInfo.PhoneNo;
                            Global.Sex = loginEn.UserInfo.Sex;
                            Global.ACCOUNT = account;
                            // PASSWORD_MD5 receives the password argument unchanged.
                            Global.PASSWORD_MD5 = password;
                            Global.setSession(loginEn.Session);
                            Global.setSn(account);
                        }else {
                            return;
                        }
                        //保存账号密码
                        SPUtils.put("login_account",account);
                        // These are the same keys ForgetPasswordPresenter blanks after a password
                        // reset.
                        SPUtils.put("login_password",password);
                        Intent intent = new Intent(context, MainNavigationActivity.class);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)){
                            ToastUtil.show(msg);
                        }
                        // Only lastPrepared 1 clears the saved password, e.g. lastPrepared 0 keeps
                        // both stored values and shows just the toast.
                        if (lastPrepared == 1){
                            SPUtils.put("login_password","");
                            loginView.loginHandler();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // Empty and without super, so errors delivered here neither show a toast nor
                    // call loginHandler.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

}
