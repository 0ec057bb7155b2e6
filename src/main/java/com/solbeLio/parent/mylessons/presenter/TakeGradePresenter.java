/*
 * Drives the photo-grading flow. It lists the babies still missing work, checks whether any work
 * exists yet, uploads one photo at a time to OSS and then submits the collected work list. Upload
 * and submit results are not returned to the view; they are posted on the default EventBus as
 * PostOssBaskEvent and TakePickCallback, so the screen must be registered to receive them. A
 * photo's baby id is read from its file name, which ties the naming at capture time to this
 * upload.
 */
package com.solbeLio.parent.mylessons.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.TLog;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.mylessons.event.PostOssBaskEvent;
import com.solbeLio.parent.mylessons.event.TakePickCallback;
import com.solbeLio.parent.mylessons.model.Live_getEvaListEn;
import com.solbeLio.parent.mylessons.model.NoWorkBabyListEn;
import com.solbeLio.parent.mylessons.view.TakeGradeView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeGradePresenter extends BasePresenter<TakeGradeView>  {

    private static String TAG = "TakeGradePresenter";
    private boolean isError;
    private Context mContext;
    private TakeGradeView mvpView;

    public TakeGradePresenter(Context context, TakeGradeView gradeView) {
        mContext = context;
        mvpView = gradeView;
        attachView(mvpView);
    }
    /**
     * 拍照上传班级作业
     * @param workList
     */
    public void getNoWorkBabyList(LiveGetHomeInfoEn.WorkListEn workList){
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/teacher/live/getNoWorkBabyList");
        requestMap.put("courseFinalId",workList.CourseFinalId);
        requestMap.put("classId",workList.ClassId);
        addSubscription(RxAppClient.retrofit().getNoWorkBabyList(requestMap),
                new RxSubscriber<List<NoWorkBabyListEn>>(new ApiAbsCallback<List<NoWorkBabyListEn>>(){
                    @Override
                    public void onSuccess(List<NoWorkBabyListEn> model, RxResponse res) {
                        mvpView.initBabyWorkData(model);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtil.show(errMsg);
                        }
                    }
                }));

    }

    /**
     * Sends the same request as AnswerPresenter.getEvaList but uses only whether work was
     * submitted: a non-empty BabyList reports true to isHasPhoto, and a null or empty one reports
     * false.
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
                        if (model.BabyList != null && model.BabyList.size() > 0){
                            mvpView.isHasPhoto(true);
                        }else{
                            mvpView.isHasPhoto(false);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)){
                            ToastUtil.show(errMsg);
                        }
                    }
                }));
    }
    /**
     * Oss上传图片
     * @param path 拍照的图片名称包含宝贝id拼接的下标
     */
    public void postImageToOss(String foldePath,String path) {
        // 文件名以宝贝id开头，以下划线分隔
        int babyId = Integer.valueOf(path.substring(0, path.indexOf("_")));
        // The full path is the folder and the name joined directly, so foldePath needs its
        // trailing separator; for the name 1024_3.jpg, the baby id parsed above is 1024. A name
        // without an underscore makes substring throw, and a non-numeric prefix makes
        // Integer.valueOf throw, both before any upload starts.
        postFileToOss(babyId, foldePath + path, "baby", 1,"jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {
                TLog.log("123", "postToOss onStart");
            }

            @Override
            public void progress(long l, long l1) {
            }

            @Override
            public void onSuccess(String result) {
                TLog.log("123", "postToOss onSuccess = " + result);
                // An empty result counts as a failed upload and posts false with an empty string,
                // so subscribers see true only together with a non-empty result.
                if (!TextUtils.isEmpty(result)){
                    EventBus.getDefault().post(new PostOssBaskEvent(true,result));
                }else{
                    EventBus.getDefault().post(new PostOssBaskEvent(false,""));
                }
            }

            @Override
            public void onFailur(String result) {
                TLog.log("123", "postToOss onFailur");
                ToastUtil.show("上传图片失败，请重新上传");
                // This path also shows a fixed toast, then posts false carrying the failure text.
                EventBus.getDefault().post(new PostOssBaskEvent(false,result));
            }
        });

    }
    /**
     * workMasLis goes into the WorkList body field exactly as given, so the caller must already
     * have serialized it; addWorkAnswer, by contrast, serializes its list itself.
     */
    public void addWork(final int classId, final int schoolId, final LiveGetHomeInfoEn.WorkListEn workList, String workMasLis){
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/teacher/live/addWork");
        HashMap<String, Object> bodyMap = new HashMap<>();
        // The body keys mirror addWorkAnswer and add CourseMaterialId and SubjectId from the work
        // entry.
        bodyMap.put("Uid", Global.Uid);
        bodyMap.put("CourseFinalId",workList.CourseFinalId);
        bodyMap.put("CourseMaterialId",workList.CourseMaterialId);
        bodyMap.put("SubjectId",workList.SubjectId);
        bodyMap.put("ClassId",classId);
        bodyMap.put("SchoolId",schoolId);
        bodyMap.put("WorkList", workMasLis);
        addSubscription(RxAppClient.retrofit().addWork(requestMap,bodyMap),
                new RxSubscriber<>(new ApiAbsCallback<Object>(){

                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onSuccess(Object model, RxResponse res) {
                        // The outcome reaches the screen only as a TakePickCallback on the
                        // EventBus.
                        EventBus.getDefault().post(new TakePickCallback(true));
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // The false event is posted before the toast, whether or not a message is
                        // present.
                        EventBus.getDefault().post(new TakePickCallback(false));
                        if (!TextUtils.isEmpty(errMsg)){
                            ToastUtil.show(errMsg);

                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onError posts its own false event after the base handling, so an Rx
                        // error also reports failure to subscribers.
                        EventBus.getDefault().post(new TakePickCallback(false));
                    }
                }));

    }
}
