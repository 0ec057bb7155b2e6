/*
 * Loads, edits and saves the current user's profile for the personal-info screen. Building the
 * presenter attaches the view and fetches the user info at once, then passes the reply to the
 * view. updatePhoto uploads an image and gives the returned URL to the view. save sends the name,
 * head URL, phone and sex. Only after the server accepts them does it copy them into Global,
 * announce the change on EventBus and close the screen.
 */
package com.solbeLio.parent.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.event.InfoChangeEvent;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.setting.model.Live_getUserInfoEn;
import com.solbeLio.parent.setting.view.PersonalInfoView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    /**
     * Must be an Activity, because the upload-failure path posts through runOnUiThread and the
     * save-success path calls finish on it.
     */
    private Context mContext;
    private PersonalInfoView mPersonalInfoView;
    public PersonalInfoPresenter(Context mContext, PersonalInfoView mPersonalInfoView) {
        this.mContext = mContext;
        this.mPersonalInfoView = mPersonalInfoView;
        attachView(this.mPersonalInfoView);

        getUserInfo();
    }

    private void getUserInfo() {
        RequestBean requestBean = new RequestBean();
        // Identifies the user and the selected child by the shared Global ids, so those ids must
        // be set before this presenter is built.
        HashMap<String, Object> requestMap = requestBean.pastApiVersionMap("/parent/live/getUserInfo");
        requestMap.put("uid", Global.Uid);
        requestMap.put("babyId", Global.BabyId);
        // The view's dialog control goes to the base callback, and onStart and onCompleted defer
        // to it through their super calls.
        addSubscription(RxAppClient.retrofit().getUserInfo(requestMap), new RxSubscriber<>(new ApiAbsCallback<Live_getUserInfoEn>(mPersonalInfoView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Live_getUserInfoEn live_getUserInfoEn, RxResponse response) {
                mPersonalInfoView.getUserInfoHandle(live_getUserInfoEn);
            }

            @Override
            public void onFailure(int code, String msg) {
                // An empty server message shows no toast.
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

    public void updatePhoto(String url){
        // The dialog is opened here, not in the callback; the failure path below dismisses it, and
        // on success the view receives the URL.
        mPersonalInfoView.getDialogControl().showDialog();
        // Uploads the local file at url as "jpg" with the Global.HeadFile and Global.Image
        // arguments; onSuccess passes the URL string it receives to the view.
        postFileToOssReturnUrl(url, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void progress(long progress, long lenth) {

            }

            @Override
            public void onSuccess(String url) {
                mPersonalInfoView.setMyPhotoUrl(url);
            }

            // The dialog dismissal and the toast are posted to the UI thread through the Activity
            // before they touch any views.
            @Override
            public void onFailur(String url) {

                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPersonalInfoView.getDialogControl().dismissDialog();
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_update_head_fail));
                    }
                });

            }
        });
    }

    /**
     * Sends the edited profile with uid as a string. requestMap comes from pastApiVersionMap, and
     * the profile fields travel separately in map.
     */
    public void save(final String phoneNo, final String userName, final String headUrl, final boolean sex){
        RequestBean requestBean = new RequestBean();
        HashMap<String, Object> requestMap = requestBean.pastApiVersionMap("/parent/live/updUserInfo");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid+"");
        map.put("userName",userName);
        map.put("headUrl", headUrl);
        map.put("phoneNo", phoneNo);
        map.put("sex", sex);
        addSubscription(RxAppClient.retrofit().updUserInfo(requestMap, map), new RxSubscriber<>(new ApiAbsCallback<Object>(mPersonalInfoView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object object, RxResponse response) {
                // Global is updated only after the server accepts the change, so a failed save
                // leaves the cached profile as it was. The InfoChangeEvent lets other EventBus
                // subscribers refresh from these values before the screen closes.
                Global.UserName = userName;
                Global.HeadUrl = headUrl;
                Global.Sex = sex;
                ToastUtil.show(StringUtil.getStringRes(R.string.string_update_info_success));
                EventBus.getDefault().post(new InfoChangeEvent());
                ((Activity)mContext).finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.show(msg);
                }
                // Re-enables the view's right-hand action so the user can retry after a rejected
                // save.
                mPersonalInfoView.setTvRightEnable(true);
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
