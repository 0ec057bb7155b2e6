/*
 * Submits a baby's homework for a course video and reports the outcome to a PreviewCourseView.
 * doHomework sends the endpoint path in one map and the homework fields in a second map. On
 * success the view receives the returned HomeworkEn, which holds the cover, share and photo URLs.
 * A failure shows the server message, if any, and calls doHomeworkFail. An error calls
 * doHomeworkFail without a message.
 */
package com.solbeLio.parent.babycourse.presenter;

import android.text.TextUtils;

import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.babycourse.view.PreviewCourseView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.HashMap;

public class DoHomeWorkPresenter extends BasePresenter<PreviewCourseView> {

    public DoHomeWorkPresenter(PreviewCourseView view) {
        attachView(view);
    }

    /**
     * Results go through getView(), so the view attached in the constructor must still be attached
     * when the response arrives.
     */
    public void doHomework(int babyId, int classId, int courseFinalId, int schoolId, String videoId, String picture, String videoCoverUrl) {
        HashMap<String, Object> map = new RequestBean().pastApiVersionMap("/parent/live/doHomework");

        // Second map carries the homework body; babyId comes from Global.BabyId.
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("babyId", Global.BabyId);//宝贝Id
        map2.put("classId", classId);//班级id
        map2.put("courseFinalId", courseFinalId);//课程id
        map2.put("schoolId", schoolId);//学校Id
        map2.put("videoId", videoId);//视频id
        map2.put("workPhoto", picture);//图片
        map2.put("coverUrl", videoCoverUrl);//视频封面
        addSubscription(RxAppClient.retrofit().doHomework(map, map2), new RxSubscriber<>(new ApiAbsCallback<BabyCourseEn.HomeworkEn>() {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BabyCourseEn.HomeworkEn model, RxResponse response) {
                getView().doHomeworkSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.show(msg);

                getView().doHomeworkFail();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().doHomeworkFail();
            }
        }));
    }
}
