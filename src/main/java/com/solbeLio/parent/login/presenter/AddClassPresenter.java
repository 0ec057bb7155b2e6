/*
 * Joins a baby to a class in two network steps. getInfo resolves a class code to its id, school
 * and nickname and shows a confirm dialog, and only the confirm button calls add, which sends the
 * join request. Both requests run through addSubscription with an ApiAbsCallback built from the
 * view's dialog control, and any failure message is shown as a toast. After a successful join,
 * type 1 posts NotifyClassEvent and closes the screen. Any other value posts NotifyBabyEvent and
 * restarts at LoginActivity in a fresh task; either way mContext must be an Activity.
 */
package com.solbeLio.parent.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.model.NotifyBabyEvent;
import com.solbeLio.parent.babyinfo.model.NotifyClassEvent;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.login.model.Live_getClassInfoByCodeEn;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddClassPresenter extends BasePresenter<IMvpView> {
    
    /**
     * Kept alongside attachView so the callbacks can reach getDialogControl() directly.
     */
    private IMvpView mMvpView;
    private Context mContext;
    
    public AddClassPresenter(Context context, IMvpView mvpView){
        this.mContext = context;
        this.mMvpView = mvpView;
        attachView(mvpView);
    }
    
    
    /**
     * babyId, headUrl, sex and type are not sent in this request; they are only carried through to
     * add() when the user confirms.
     */
    public void getInfo(String classCode, final int babyId, final String headUrl, final boolean sex, final int type){
        // RequestBean builds the base parameter map for this path; classCode is the only parameter
        // added.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/getClassInfoByCode");
        requestMap.put("classCode", classCode);
        addSubscription(RxAppClient.retrofit().getClassInfoByCode(requestMap),
                new RxSubscriber<>(new ApiAbsCallback(mMvpView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        final Live_getClassInfoByCodeEn en = ((Live_getClassInfoByCodeEn) model);
                        // Global.ClassId is set as soon as the lookup succeeds, before the user
                        // decides, so it keeps this id even if the user cancels.
                        Global.ClassId = en.ClassId;
                        String mast = mContext.getString(R.string.string_join_garden);
                        // The resource string is a format with two placeholders, filled in order:
                        // school name, then class nickname.
                        String nick = String.format(mast,en.SchoolName,en.ClassNick);
                        // The cancel button gets a null listener, so only the confirm button leads
                        // to a join request.
                        DialogUtils.createDoubtnDialog(mContext, nick
                                , true
                                , true
                                , mContext.getString(R.string.string_sure)
                                , new OnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Joins with the id returned by the lookup, not the code
                                        // the caller passed.
                                        add(en.ClassId, babyId, headUrl, sex, type);
                                    }
                                },
                                mContext.getString(R.string.string_cancel),
                                null);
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

                    // Overrides without calling super, so ApiAbsCallback's own onError handling is
                    // skipped for this request.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    public void add(int classId, final int babyId, final String headUrl, final boolean sex, final int type) {
        // The path map and the body map go to joinClass separately; uid comes from Global.Uid,
        // which LoginPresenter sets after a successful login.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/joinClass");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid);
        map.put("classId", classId);
        map.put("babyId", babyId);
        addSubscription(RxAppClient.retrofit().joinClass(requestMap, map),
                new RxSubscriber<>(new ApiAbsCallback(mMvpView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        // The confirmation dialog reuses headUrl and sex from getInfo and offers a
                        // single confirm button, whose click decides what happens next.
                        DialogUtils.createSingleHasPhotoDialog(mContext,
                                sex,
                                headUrl,
                                mContext.getString(R.string.string_join_class_examine),
                                false,
                                false,
                                mContext.getString(R.string.string_sure),
                                new OnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // type 1 tells listeners that babyId's class changed and
                                        // returns to the previous screen.
                                        if (type == 1) {
                                            EventBus.getDefault().post(new NotifyClassEvent(babyId));
                                            ((Activity) mContext).finish();
                                        } else {
                                            // Any type other than 1 takes this path, e.g. type 0
                                            // or 2 both restart at LoginActivity.
                                            EventBus.getDefault().post(new NotifyBabyEvent(1,babyId));
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            // NEW_TASK combined with CLEAR_TASK drops every
                                            // activity in the current task, so LoginActivity is
                                            // the only screen left and back cannot return here.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            mContext.startActivity(intent);
                                            ((Activity) mContext).finish();
                                        }
                                    }
                                });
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

}
