/*
 * Declares the callbacks a main navigation screen implements: the header avatar and name with a
 * test flag, showing and hiding an ad item, the baby list with its index and click listener, the
 * new-message badge, the no-baby, no-class-baby and baby states, the latest course remark,
 * per-position red-dot flags for new work and review, and an evaluation panel. It also exposes the
 * hosting Activity through getActivity.
 */
package com.solbeLio.parent.main.view;

import android.app.Activity;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.base.listener.AdsBarItemCallBack;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;

import java.util.List;

public interface MainNavView extends IMvpView {

    /**
     * 更新头像信息
     */
    void setHeadUrl(String headUrl, String name, boolean isTest);

    /**
     * 显示广告项
     */
    void showAds(int type, AdsBarItemCallBack callBack);

    void hideAds();

    void setBabyList(List<BabyEn> babyList, int babyIndex, OnMyClickListener<BabyEn> listener);

    Activity getActivity();

    //新消息
    void showNewMessage();

    void hideNewMessage();

    //无宝贝
    void showNoBaby();

    //无班级宝贝
    void showNoClassBaby(BabyEn baby);

    //展示baby
    void showBaby(BabyEn baby);

    //更新-本次课-评语
    void setLatestCourseFinal(int teachStatus, LiveGetHomeInfoEn.LatestCourseFinal c);

    //更新课程红点提醒
    void setIsNeedNewWork(int position, boolean isNeedNewWork);

    //更新课程红点作业提醒
    void setIsNeedReview(int position, boolean isNeedReview);

    void showEvaluation(int settingId, String babyHeadUrl, int teachStatus);

    void hideEvaluation(int teachStatus);

}
