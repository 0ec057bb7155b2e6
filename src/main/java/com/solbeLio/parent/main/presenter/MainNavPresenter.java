/*
 * Drives the main navigation screen: construction connects RongCloud and loads the baby list, and
 * choosing a baby loads that baby's home info. Home info results are written into Global as
 * school, mall and course URLs. They are also compared with ids kept in Global to decide the
 * per-baby new-message, new-work, review and evaluation marks. A missing or failed baby list
 * clears Global's baby state but still loads home info with zero ids. Ads show only when the
 * response has ads and Global.BabyList is non-empty.
 */
package com.solbeLio.parent.main.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiCallback;
import com.solbeLio.parent.base.listener.AdsBarItemCallBack;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.activity.WebViewActivity;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.main.view.MainNavView;
import com.solbeLio.parent.rongcloud.RongCloudHelper;

import java.util.HashMap;
import java.util.List;

public class MainNavPresenter extends BasePresenter<MainNavView> {
    private HashMap<String, Long> lastJoinClassTime;
    private long spanTime = 60 * 1000;
    private Context mContext;

    /**
     * attachView must run before initData, because initData and the requests it starts call
     * getView().
     */
    public MainNavPresenter(Context context, MainNavView view) {
        mContext = context;
        attachView(view);
        initData();
    }


    private void initData() {
        // 连接融云
        RongCloudHelper.getInstance().connect(getView().getActivity());
        getBabyList();
    }

    public void getBabyList() {
        //获取宝贝列表
        HashMap<String, Object> maps = new RequestBean().pastApiVersionMap("/parent/live/getBabylist");
        maps.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().getBabyList(maps), new RxSubscriber<>(new ApiCallback<List<BabyEn>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<BabyEn> model, RxResponse response) {
                // Global.BabyId is passed as the preferred selection; refreshBabyList falls back
                // to the first baby when it is 0.
                refreshBabyList(model, Global.BabyId);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only code 1 is treated as having no babies; any other failure code just shows
                // its message and leaves the current list as it was.
                if (code == 1) {
                    doWithNoBabyList();
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error is handled the same way as an empty list.
                doWithNoBabyList();
            }
        }));
    }

    public void refreshBabyList(List<BabyEn> list, int babyId) {
        if (list != null && list.size() > 0) {
            // A babyId of 0 means none is chosen, so the first baby is used: with babyId 0 and
            // babies 7 and 9, 7 is selected; with babyId 9, 9 is kept without checking the list.
            int currentBabyId = babyId == 0 ? list.get(0).BabyId : babyId;
            // Clicking a baby reloads home info with that baby's own BabyId and ClassId.
            getView().setBabyList(list, currentBabyId, new OnMyClickListener<BabyEn>() {
                @Override
                public void onClick(View v, int position, BabyEn babyEn) {
                    getHomeInfo(babyEn.BabyId, babyEn.ClassId, Global.Uid);
                }
            });
        } else {
            doWithNoBabyList();
        }
    }

    /**
     * 无宝贝列表的处理
     */
    private void doWithNoBabyList() {
        // Global.BabyList becomes null here, so showAds hides ads for the zero-id request that
        // follows, and the work and review marks are skipped because they need babyId above 0.
        Global.BabyList = null;
        Global.CurrentBaby = null;
        getView().showNoBaby();
        getHomeInfo(0, 0, Global.Uid);
    }

    public void getHomeInfo(int babyId, int classId, int uid) {
        // Final copy so the callback can tie each per-baby result to the baby the request was made
        // for.
        final int BabyId = babyId;
        HashMap<String, Object> map = new RequestBean().pastApiVersionMap("/parent/live/getHomeInfo");
        map.put("babyId", babyId);
        map.put("classId", classId);
        map.put("uid", uid);

        addSubscription(RxAppClient.retrofit().live_getHomeInfo(map), new RxSubscriber<LiveGetHomeInfoEn>(new
                ApiCallback<LiveGetHomeInfoEn>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(LiveGetHomeInfoEn model, RxResponse response) {
                        // A null body is treated like a failure: ads are hidden and nothing else
                        // changes.
                        if (model != null) {
                            showAds(model.AdList);
                            if (model.OtherInfo != null) {
                                // Empty URLs never overwrite Global, so a value received earlier
                                // is kept.
                                if (!TextUtils.isEmpty(model.OtherInfo.SchoolUrl)) {
                                    Global.SchoolUrl = model.OtherInfo.SchoolUrl;
                                }
                                if (!TextUtils.isEmpty(model.OtherInfo.MallUrl)) {
                                    Global.MallUrl = model.OtherInfo.MallUrl;
                                }
                            }
                            parseEventId(model.EventId);
                            parseBabyCourseTips(BabyId, model.CourseVideoId);
                            parseWorkDetailId(BabyId, model.WorkDetailId);
                            parseGrowUpRep(BabyId, model.GrowUpRep);
                            parseLatestCourseFinal(BabyId, model.LatestCourseFinal);
                            parseUrl(model.HiCourseUrl, model.OnLineCourseUrl);
                        } else {
                            showAds(null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                        // Failures and errors hide ads but leave the Global URLs and all marks as
                        // they were.
                        showAds(null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showAds(null);
                    }
                }));
    }

    /**
     * Same rule as the school and mall URLs: only non-empty values replace the stored ones.
     */
    private void parseUrl(String hiCourseUrl, String onLineCourseUrl) {
        if (!TextUtils.isEmpty(hiCourseUrl)) {
            Global.hiCourseUrl = hiCourseUrl;
        }
        if (!TextUtils.isEmpty(onLineCourseUrl)) {
            Global.onLineCourseUrl = onLineCourseUrl;
        }
    }


    /**
     * Compares the server's latest event id with the one stored in Global. Example: if 3 is stored
     * and 5 is received, the mark shows, 5 is stored and the open flag is cleared. If 5 arrives
     * again, the mark keeps showing until Global.isOpenMail() is true. If 0 or less is received,
     * the mark is hidden and stored state is left alone.
     */
    public void parseEventId(int eventId) {
        int last = Global.getLastEventId();
        int current = eventId;
        if (current > 0) {
            if (last != current) {
                //有新反馈
                getView().showNewMessage();
                Global.setLastEventId(current);
                Global.setOpenMail(false);
            } else {
                //已经有新反馈
                if (Global.isOpenMail()) {
                    getView().hideNewMessage();
                } else {
                    getView().showNewMessage();
                }
            }
        } else {
            getView().hideNewMessage();
        }
    }

    /**
     * Follows the same pattern as parseEventId but is keyed by baby, and does nothing when babyId
     * is 0 or less.
     */
    public void parseWorkDetailId(int babyId, int workDetailId) {
        if (babyId > 0) {
            int last = Global.getLastWorkDetailId(babyId);
            int current = workDetailId;
            if (current > 0) {
                // On a new id the mark is shown and the stored id and flag are reset.
                if (last != current) {
                    //有新作业
                    getView().setIsNeedNewWork(babyId, true);
                    Global.setLastWorkDetailId(babyId, current);
                    Global.setOpenWorkDetail(babyId, false);
                } else {
                    //已经有新作业
                    if (Global.isOpenWorkDetail(babyId)) {
                        getView().setIsNeedNewWork(babyId, false);
                    } else {
                        getView().setIsNeedNewWork(babyId, true);
                    }
                }
            } else {
                getView().setIsNeedNewWork(babyId, false);
            }
        }
    }

    /**
     * 解析回顾课程
     *
     * @param babyId
     * @param CourseVideoId
     */
    public void parseBabyCourseTips(int babyId, int CourseVideoId) {
        // Any change of video id, including a drop to 0, is stored and resets the opened flag; the
        // mark then shows only for a positive id not yet opened. Example: with 0 stored, receiving
        // 12 stores 12 and shows the mark; receiving 12 again after the flag is set hides it.
        if (babyId > 0) {
            int last = Global.getBabyCourseVideoId(babyId);
            int current = CourseVideoId;
            if (current != last) {
                Global.setOpenBabyCourseTips(babyId, false);
                Global.setBabyCourseVideoId(babyId, current);
            }
            if (current > 0 && !Global.isOpenBabyCourseTips(babyId)) {
                getView().setIsNeedReview(babyId, true);
            } else {
                getView().setIsNeedReview(babyId, false);
            }
        }
    }

    /**
     * 月度评价
     *
     * @param babyId
     * @param GrowUpRep
     */
    public void parseGrowUpRep(int babyId, int GrowUpRep) {
        // Values of 0 or less hide the evaluation; babyId is not checked here, so the zero-id
        // request also reaches the view.
        if (GrowUpRep > 0) {
            try {
                // The last two digits give the month; for example 201805 gives 5.
                String month = String.valueOf(GrowUpRep % 100);
                String text = month + "月";
                // The view gets both the label, e.g. 5月, and the full value, e.g. 201805.
                getView().showEvaluation(babyId, text, GrowUpRep);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getView().hideEvaluation(babyId);
        }
    }

    /**
     * 首页课程显示
     *
     * @param babyId
     */
    public void parseLatestCourseFinal(int babyId, LiveGetHomeInfoEn.LatestCourseFinal latestCourseFinal) {
        getView().setLatestCourseFinal(babyId, latestCourseFinal);
    }

    public boolean isAvailableBabyList() {
        // Reads Global.BabyList, not the list given to refreshBabyList; true only when it is
        // non-null with at least one entry.
        return Global.BabyList != null && Global.BabyList.size() != 0;
    }

    private void showAds(final List<LiveGetHomeInfoEn.AdListEn> adList) {
        try {
            int adsCount = adList == null ? 0 : adList.size();
            // Ads need both a non-empty ad list and a non-empty Global.BabyList; if either is
            // missing, the bar is hidden.
            if (adsCount == 0 || !isAvailableBabyList()) {
                getView().hideAds();
            } else {
                getView().showAds(adsCount, new AdsBarItemCallBack() {
                    @Override
                    public String getAdsImageUrl(int index) {
                        // Both callbacks read from the adList captured by this call, so any index
                        // must stay below adsCount.
                        return adList.get(index).TitleImg;
                    }

                    @Override
                    public void onAdsItemClickListener(View v, int index) {
                        // Each click opens WebViewActivity with the chosen ad's fields; the
                        // ShareImageUrl extra is filled from the ad's ShareUrl.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", adList.get(index).Title);
                        intent.putExtra("ShareRedirectUrl", adList.get(index).ShareRedirectUrl);
                        intent.putExtra("ShareImageUrl", adList.get(index).ShareUrl);
                        intent.putExtra("TitleImg", adList.get(index).TitleImg);
                        intent.putExtra("url", adList.get(index).RedirectUrl);
                        mContext.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
