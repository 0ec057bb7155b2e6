/*
 * Changes the logged-in user's password for a screen that needs only the base IMvpView.
 * modifyPasswd sends the old and new passwords as MD5Util.md5 hashes along with the user's uid. On
 * success it stores the new hash under "login_password", shows a confirmation and closes the
 * Activity. On failure it shows the server's message.
 */
package com.solbeLio.parent.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.MD5Util;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.HashMap;

public class UpdatePasswordPresenter extends BasePresenter<IMvpView> {
    private Context mContext;
    private IMvpView mvpView;

    public UpdatePasswordPresenter(Context mContext, IMvpView mvpView) {
        // Must be an Activity, because a successful change calls finish on it.
        this.mContext = mContext;
        this.mvpView = mvpView;
        attachView(this.mvpView);
    }

    public void modifyPasswd(final String oldPassword, final String newPassword){
        RequestBean requestBean = new RequestBean();
        HashMap<String, Object> requestMap = requestBean.pastApiVersionMap("/common/live/modifypasswd");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid+"");
        // Only the hashes go into the request; the plain passwords are not put in the map.
        map.put("oldpwd",MD5Util.md5(oldPassword));
        map.put("newpwd", MD5Util.md5(newPassword));
        addSubscription(RxAppClient.retrofit().modifyPasswd(requestMap,map), new RxSubscriber<>(new ApiAbsCallback<Object>(mvpView.getDialogControl()) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object o, RxResponse response) {
                // Overwrites the locally stored hash so that it matches the password just accepted
                // by the server.
                SPUtils.put("login_password", MD5Util.md5(newPassword));
                ToastUtil.show(StringUtil.getStringRes(R.string.string_update_password_success));
                ((Activity)mContext).finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // An empty message shows no toast, and the screen stays open for another try.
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

            }
        }));
    }
}
