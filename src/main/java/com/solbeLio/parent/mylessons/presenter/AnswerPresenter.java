/*
 * Loads the evaluation questions for a lesson's submitted work and sends the chosen answers back.
 * getEvaList fills the AnswerView, or leaves for MyLessonActivity when no baby has work.
 * addWorkAnswer posts the answers, then opens MyLessonActivity, broadcasts a WorkAnswerEvent and
 * closes the current screen. Both requests go through addSubscription, and a failure that carries
 * a message only raises a toast. The Context must be an Activity, because both paths cast it in
 * order to finish it.
 */
package com.solbeLio.parent.mylessons.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.event.WorkAnswerEvent;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.GsonUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.mylessons.activity.MyLessonActivity;
import com.solbeLio.parent.mylessons.model.Live_getEvaListEn;
import com.solbeLio.parent.mylessons.model.WorkAnswerEn;
import com.solbeLio.parent.mylessons.view.AnswerView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerPresenter extends BasePresenter<AnswerView> {

    private static String TAG = "AnswerPresenter";
    private Context mContext;
    private AnswerView mvpView;

    public AnswerPresenter(Context context, AnswerView answerView) {
        mContext = context;
        mvpView = answerView;
        attachView(mvpView);
    }
    /**
     * Query parameters come from the home-page work entry: its material, class and course-final
     * ids are sent as materialId, classId and courseFinalId.
     */
    public void getEvaList(LiveGetHomeInfoEn.WorkListEn workList){
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/teacher/live/getEvaList");
        requestMap.put("materialId",workList.CourseMaterialId);
        requestMap.put("classId",workList.ClassId);
        requestMap.put("courseFinalId",workList.CourseFinalId);
        addSubscription(RxAppClient.retrofit().getEvaList(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<Live_getEvaListEn>(){
                    @Override
                    public void onSuccess(Live_getEvaListEn model, RxResponse res) {
                        // A null or empty BabyList means there is no submitted work to grade, so
                        // the screen is replaced by MyLessonActivity instead of binding an empty
                        // list.
                        if (model.BabyList == null || model.BabyList.size() == 0){
                            Intent intent = new Intent(mContext, MyLessonActivity.class);
                            mContext.startActivity(intent);
                            ((Activity)mContext).finish();
                        }else{

                            mvpView.bindData(model);
                        }

                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // A failure with an empty message is dropped silently.
                        if (!TextUtils.isEmpty(errMsg)){
                            ToastUtil.show(errMsg);
                        }
                    }
                }));
    }
    /**
     * classId, schoolId and workList are final because the success callback reads them later;
     * WorkAnswerList is used only while the body is built.
     */
    public void addWorkAnswer(final int classId, final int schoolId, final LiveGetHomeInfoEn.WorkListEn workList, List<WorkAnswerEn> WorkAnswerList){
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/teacher/live/addWorkAnswer");
        HashMap<String, Object> bobyMap = new HashMap<>();
        bobyMap.put("Uid", Global.Uid);
        bobyMap.put("CourseFinalId",workList.CourseFinalId);
        bobyMap.put("ClassId",classId);
        bobyMap.put("SchoolId",schoolId);
        // The answer list travels as a JSON string inside the body map, not as a nested object.
        bobyMap.put("WorkAnswerList", GsonUtil.getGson().toJson(WorkAnswerList));
        addSubscription(RxAppClient.retrofit().addWorkAnswer(requestMap,bobyMap),
                new RxSubscriber<>(new ApiAbsCallback(){
                    @Override
                    public void onSuccess(Object model, RxResponse res) {
                        Intent intent = new Intent(mContext, MyLessonActivity.class);
                        intent.putExtra("classNick",Global.CurrentBaby);
                        intent.putExtra("SubjectId", workList.SubjectId);
                        mContext.startActivity(intent);
                        // The event is posted before finish so that subscribers learn this class's
                        // answers were saved. finish does not destroy the activity at once, so
                        // updateMain below still reaches the view.
                        EventBus.getDefault().post(new WorkAnswerEvent(classId));
                        ((Activity)mContext).finish();
                        mvpView.updateMain();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)){
                            ToastUtil.show(errMsg);
                        }
                    }
                }));
    }
}
