/*
 * Loads the global subject list and the user's class list for the lesson screen and passes each
 * result to the MyLessionView. Each request is queued through addSubscription. The subject request
 * also drives the view's loading dialog, while the class request runs without one. Failures show
 * up only as a toast, and only when the server supplies a message.
 */
package com.solbeLio.parent.mylessons.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.model.ClassInfoEn;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.parent.mylessons.view.MyLessionView;

import java.util.HashMap;
import java.util.List;

public class MyLessonPresenter extends BasePresenter<MyLessionView>  {

    private static String TAG = "MyLessonPresenter";
    private boolean isError;
    private Context mContext;
    private MyLessionView mvpView;

    public MyLessonPresenter(Context context, MyLessionView lessionView) {
        this.mContext = context;
        mvpView = lessionView;
        attachView(mvpView);
    }
    /**
     * Unlike BabyWorkPresenter.getSubjectList, no class id is sent, so this fetches the full
     * subject list rather than one class's subjects.
     */
    public void getSubjectList(){
        HashMap<String, Object> requestMap =new RequestBean().pastApiVersionMap("/common/live/getSubjectList");//教学课程资源--科目列表
        addSubscription(RxAppClient.retrofit().getSubjectList(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<List<Live_getSubjectListEn>>(mvpView.getDialogControl()) {//有loading加载框传参
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(List<Live_getSubjectListEn> list, RxResponse res) {
                        // The list is passed straight through; an empty list is bound like any
                        // other.
                        mvpView.bindSubjectData(list);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtil.show(errMsg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }));
    }

    /**
     * The classes of the user, for the class selector.
     */
    public void getClassList() {
        // Calls the teacher class-list endpoint with no parameters beyond those pastApiVersionMap
        // sets up, and binds the result as ClassInfoEn items.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/teacher/live/getClassList");
        addSubscription(RxAppClient.retrofit().live_getClassList(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<List<ClassInfoEn>>() {
                    @Override
                    public void onSuccess(List<ClassInfoEn> list, RxResponse res) {
                        mvpView.bindClassData(list);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // An empty error message is ignored, which leaves the class selector as it
                        // was.
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtil.show(errMsg);
                        }
                    }
                }));
    }
}
