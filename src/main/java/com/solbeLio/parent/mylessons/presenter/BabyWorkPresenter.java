/*
 * Fetches the subjects for a class and two kinds of work list, one for a single baby and one for a
 * whole class, and hands each result to a BabyWorkView. Both work lists land in bindBabyData and
 * both failures in bindBabyDataFail, so the callback alone does not tell the view which list
 * arrived; callers must track the last request themselves. Only the subject request passes the
 * view's dialog control, so only that request drives a loading dialog.
 */
package com.solbeLio.parent.mylessons.presenter;

import android.text.TextUtils;

import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.parent.mylessons.model.Live_getWorkListEn;
import com.solbeLio.parent.mylessons.view.BabyWorkView;

import java.util.HashMap;
import java.util.List;

public class BabyWorkPresenter extends BasePresenter<BabyWorkView> {


    private BabyWorkView mBabyWorkView;

    public BabyWorkPresenter(BabyWorkView presenter) {
        mBabyWorkView = presenter;
        attachView(mBabyWorkView);
    }


    /**
     * The dialog control given to ApiAbsCallback lets this request show a loading box; the onStart
     * and onCompleted overrides add nothing beyond the base behaviour.
     */
    public void getSubjectList(int classId) {

        HashMap<String, Object> requestMap =new RequestBean().pastApiVersionMap("/common/live/getClassSubjectList");//教学课程资源--科目列表(班级)
        requestMap.put("classId",classId);
        addSubscription(RxAppClient.retrofit().getClassSubjectList(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<List<Live_getSubjectListEn>>(mBabyWorkView.getDialogControl()) {//有loading加载框传参
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(List<Live_getSubjectListEn> list, RxResponse res) {
                        mBabyWorkView.bindSubjectData(list);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // Errors only raise a toast, and only when the message is non-empty; the
                        // view gets no failure callback for subjects.
                        if (!TextUtils.isEmpty(errMsg)){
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
     * Id, babyId and subjectId are sent unchanged as query parameters, and the response is a
     * date-grouped list of Work.
     */
    public void  getBabyWorkList(int Id, int babyId, int subjectId){
        HashMap<String, Object> requestMap =new RequestBean().pastApiVersionMap("/parent/live/getBabyWorkList");//教学课程资源--我的优秀作业(宝贝)
        requestMap.put("Id",Id);
        requestMap.put("babyId",babyId);
        requestMap.put("subjectId",subjectId);
        addSubscription(RxAppClient.retrofit().getBabyWorkList(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<List<Live_getWorkListEn>>() {
                    @Override
                    public void onSuccess(List<Live_getWorkListEn> list, RxResponse res) {
                        mBabyWorkView.bindBabyData(list);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // Unlike the subject request, the message is passed on even when empty,
                        // which leaves its display to the view.
                        mBabyWorkView.bindBabyDataFail(errMsg);

                    }

                }));
    }

    /**
     * Same flow as getBabyWorkList but keyed by classId, with the same view callbacks and no
     * loading dialog.
     */
    public void  getClassWorkList(int Id, int classId, int subjectId){
        HashMap<String, Object> requestMap =new RequestBean().pastApiVersionMap("/parent/live/getClassWorkList");//教学课程资源--我的优秀作业(班级)
        requestMap.put("Id",Id);
        requestMap.put("classId",classId);
        requestMap.put("subjectId",subjectId);
        addSubscription(RxAppClient.retrofit().getClassWorkList(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<List<Live_getWorkListEn>>(){
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(List<Live_getWorkListEn> list, RxResponse res) {
                        mBabyWorkView.bindBabyData(list);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        mBabyWorkView.bindBabyDataFail(errMsg);

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }));
    }

}
