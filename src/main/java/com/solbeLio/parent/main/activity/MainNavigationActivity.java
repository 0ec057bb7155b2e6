/*
 * Runs the home screen: a locked side drawer menu, a header with the baby's avatar and name, an
 * ads banner, and one of four content panes chosen from the current baby's state. onCreate calls
 * initData, which asks the presenter for the baby list. The presenter answers through setBabyList,
 * which stores the list in Global and calls onSelectBaby. onSelectBaby picks the pane and requests
 * home info, and the presenter then pushes that info back through per-baby setters that drop
 * results for any baby other than mCurBabyEn. EventBus handlers refetch the list when classes,
 * families or scans change, and NotifyBabyEvent is held in mEvent while the screen is paused and
 * replayed in onResume.
 */
package com.solbeLio.parent.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyAddActivity;
import com.solbeLio.parent.babyinfo.activity.BabyInfoActivity;
import com.solbeLio.parent.babyinfo.activity.ParentListActivity;
import com.solbeLio.parent.babyinfo.model.NotifyBabyEvent;
import com.solbeLio.parent.babyinfo.model.NotifyClassEvent;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.event.BabyWorkReadEvent;
import com.solbeLio.parent.base.event.CourseReadEvent;
import com.solbeLio.parent.base.event.InfoChangeEvent;
import com.solbeLio.parent.base.event.MessageReadEvent;
import com.solbeLio.parent.base.event.RongMsgEvent;
import com.solbeLio.parent.base.event.ScanSuccessEvent;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.base.listener.AdsBarItemCallBack;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.ui.AdsBar;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.NotificationsUtils;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.ScreenUtils;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.adapter.NavMenuAdapter;
import com.solbeLio.parent.main.fragment.FragmentBaby;
import com.solbeLio.parent.main.fragment.FragmentNoBaby;
import com.solbeLio.parent.main.fragment.FragmentNoClassBaby;
import com.solbeLio.parent.main.fragment.FragmentNoPass;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.main.model.NotifyMainBabyEvent;
import com.solbeLio.parent.main.presenter.MainNavPresenter;
import com.solbeLio.parent.main.view.MainNavView;
import com.solbeLio.parent.monthgrowth.activity.MonthlyGrowthReportActivity;
import com.solbeLio.parent.setting.activity.MoreSettingActivity;
import com.solbeLio.parent.setting.activity.PersonalInfoActivity;
import com.solbeLio.parent.setting.activity.SystemMessageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNavigationActivity extends MvpActivity<MainNavPresenter> implements MainNavView, View.OnClickListener {
    /**
     * Each pane fragment is created and added on its first show, then reused; null means it has
     * not been shown yet.
     */
    FragmentBaby fragmentBaby;
    FragmentNoClassBaby fragmentNoClassBaby;
    FragmentNoPass fragmentNoPass;
    DrawerLayout drawer;
    NavMenuAdapter adapter;
    /**
     * The baby the panes currently show. Presenter callbacks compare their babyId with it so that
     * late results for a previously selected baby are ignored.
     */
    BabyEn mCurBabyEn;
    Fragment fragmentNoBaby;
    //head menu
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_baby_name)
    TextView tvBabyName;
    @BindView(R.id.fl_baby)
    View flBaby;
    @BindView(R.id.fl_no_class_baby)
    View flNoClassBaby;
    @BindView(R.id.fl_no_pass)
    View flNoPass;
    @BindView(R.id.fl_no_baby)
    View flNoBaby;
    @BindView(R.id.ll_baby_main)
    View llBabyMain;
    @BindView(R.id.adsbar)
    AdsBar adsbar;
    @BindView(R.id.iv_new_red)
    ImageView ivRed;//是否有新消息红点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        RecyclerView navigationView = (RecyclerView) findViewById(R.id.nav_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        navigationView.setLayoutManager(linearLayoutManager);
        // Locked closed, so a swipe cannot open the drawer; it opens only through openDrawer in
        // onClick.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        adapter = new NavMenuAdapter(this);
        navigationView.setAdapter(adapter);
        // The adapter passes the item's menu id as obj, and onNavigationItemSelected matches it
        // against the R.id.nav_* cases.
        adapter.setListener(new OnMyClickListener<Integer>() {
            @Override
            public void onClick(View v, int position, Integer obj) {
                onNavigationItemSelected(obj);
            }
        });
        // Shows the default avatar for sex false and a blank name until the baby list arrives.
        setHeadUrl("", "", false);
        initTitle();
        initData();
        // When notifications are off, the dialog's settings button asks for permission, and the
        // other button has no action.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            DialogUtils.createDoubtnDialog(this, getString(R.string.to_notifications_request_permission_remind), true, true, getString(R.string.to_setting), new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationsUtils.requestPermission(MainNavigationActivity.this);
                }
            }, getString(R.string.just_take_a_look), null);
        }
    }

    private void initTitle() {
        ivHead.setOnClickListener(this);
        findViewById(R.id.iv_nav_more).setOnClickListener(this);
        findViewById(R.id.fl_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent(MainNavigationActivity.this, SystemMessageActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Banner height is 240/750 of the screen width, using integer division: with 1080 px,
        // 1080*240/750 = 345.
        int screenWitdh = ScreenUtils.getCurrentScreenWidth();
        int height = screenWitdh * 240 / 750;
        adsbar.setLayoutParams(new LinearLayout.LayoutParams(screenWitdh, height));
    }

    private void initData() {
        // The presenter reports back through setBabyList or showNoBaby, so nothing is drawn for a
        // baby until then.
        if (mvpPresenter != null) {
            //get baby list
            mvpPresenter.getBabyList();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reusing this instance for a new intent refetches the list, so the screen reflects
        // changes made elsewhere.
        super.onNewIntent(intent);
        if (mvpPresenter != null) {
            //get baby list
            mvpPresenter.getBabyList();
        }
    }

    @Override
    protected MainNavPresenter createPresenter() {
        return new MainNavPresenter(this, this);
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    public boolean isAvailableBabyList() {
        // A null list and an empty list both count as having no baby.
        return Global.BabyList != null && Global.BabyList.size() != 0;
    }

    /**
     * Returns true for every id. isCloseNow becomes false when the add-baby dialog is shown, so
     * the drawer stays open behind it; the dialog's own button closes the drawer.
     */
    public boolean onNavigationItemSelected(int  id) {
        // Handle navigation view item clicks here.
        boolean isCloseNow = true;
        switch (id) {
            case R.id.nav_head: {
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.nav_baby: {
                if (!isAvailableBabyList()) {
                    isCloseNow = false;
                    showAddBabyDialog(this);
                    break;
                }
                if (mCurBabyEn != null) {
                    Intent intent = new Intent(this, BabyInfoActivity.class);
                    intent.putExtra("babyId", mCurBabyEn.BabyId);
                    startActivity(intent);
                }
                break;
            }
            case R.id.nav_personal: {
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.nav_family: {
                if (!isAvailableBabyList()) {
                    isCloseNow = false;
                    showAddBabyDialog(this);
                    break;
                }
                Intent intent = new Intent(this, ParentListActivity.class);
                intent.putExtra("babyId", mCurBabyEn.BabyId);
                startActivity(intent);
                break;
            }
            case R.id.nav_version: {
                Intent intent = new Intent(this, MoreSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.nav_evaluation: {
                if (!isAvailableBabyList()) {
                    isCloseNow = false;
                    showAddBabyDialog(this);
                    break;
                }
                if (mCurBabyEn != null) {
                    // A nonzero parent status blocks the report with a toast; the same status
                    // makes onSelectBaby show the no-pass pane.
                    if (mCurBabyEn.BabyParentStatus != 0) {
                        ToastUtil.show(getString(R.string.string_not_see_growthvalue));
                        break;
                    }
                    Intent intent = new Intent(this, MonthlyGrowthReportActivity.class);
                    startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
        if (isCloseNow) {
            drawer.closeDrawer(Gravity.START);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both the avatar and the more icon toggle the drawer.
        switch (v.getId()) {
            case R.id.iv_nav_more:
            case R.id.iv_head:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
                break;
        }
    }

    public void showAddBabyDialog(final Context context) {
        DialogUtils.createDoubtnDialog(context,
                "添加宝贝后，该功能才能使用！现在就去创建或关联宝贝吧", true, true, "去添加",
                new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated fast taps are ignored, so only one add-baby screen is started.
                        if (!FastClickUtil.isFastClick()) {
                            if (drawer.isDrawerOpen(Gravity.START)) {
                                drawer.closeDrawer(Gravity.START);
                            }
                            Intent intent = new Intent(context, BabyAddActivity.class);
                            startActivity(intent);
                        }
                    }
                }, "取消", null);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setHeadUrl(String url, String babyName, boolean sex) {
        if (TextUtils.isEmpty(url)) {
            ivHead.setImageURI(Uri.parse("res://" + ivHead.getContext().getPackageName() + "/" + HeadUtil.getBabySexId(sex)));
        } else {
            Phoenix.with(ivHead).load(OssUtil.getOssThumbHeadUrl(url));
        }
        // A null or empty name is shown as blank text.
        babyName = TextUtils.isEmpty(babyName) ? "" : babyName;
        tvBabyName.setText(babyName);
    }

    @Override
    public void setBabyList(List<BabyEn> babyList, int babyId, OnMyClickListener<BabyEn> listener) {
        // The loop keeps the index of the last baby whose BabyId matches, and it falls back to 0.
        // For example, with ids [3, 8], babyId 8 selects index 1, while babyId 9 selects index 0,
        // the first baby.
        Global.BabyList = babyList;
        if (babyList != null) {
            int position = 0;
            for (int i = 0; i < babyList.size(); i++) {
                if (babyId == babyList.get(i).BabyId) {
                    position = i;
                }
            }
            Global.CurrentBaby = babyList.get(position);
            Global.BabyId = babyList.get(position).BabyId;
            Global.IsMast = babyList.get(position).IsMast;
            onSelectBaby(babyList.get(position));
            // The drawer menu gets the list after the pane is chosen, and it receives the drawer
            // as well as the list.
            adapter.setBabyList(Global.BabyList, drawer);
        }
    }

    @Override
    public void showEvaluation(int babyId, String text, int GrowUpRep) {
        // Forwards only when the result belongs to the current baby and the full baby pane exists.
        if (mCurBabyEn != null && mCurBabyEn.BabyId == babyId) {
            if (fragmentBaby != null) {
                fragmentBaby.showEvaluation(babyId, text, GrowUpRep);
            }
        }
    }

    @Override
    public void hideEvaluation(int babyId) {
        if (mCurBabyEn != null && mCurBabyEn.BabyId == babyId) {
            if (fragmentBaby != null) {
                fragmentBaby.hideEvaluation(babyId);
            }
        }
    }

    //set head and baby
    private void onSelectBaby(BabyEn babyEn) {
        // Selecting a baby closes the drawer so that the chosen pane is visible.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
        if (babyEn != null) {
            setHeadUrl(babyEn.HeadUrl, babyEn.BabyName, babyEn.Sex);
            // Pane priority: a nonzero parent status gives the no-pass pane. Otherwise, a nonzero
            // class status or a ClassId of 0 or less gives the no-class pane. Only status 0 with
            // ClassId > 0 gives the full baby pane; for example, status 0 with ClassId 0 gives the
            // no-class pane.
            if (babyEn.BabyParentStatus != 0) {
                showNoPass();
            } else if (babyEn.BabyClassStatus != 0 || babyEn.ClassId <= 0) {
                showNoClassBaby(babyEn);
            } else {
                showBaby(babyEn);
            }
        }
        // mCurBabyEn is set before getHomeInfo, so the presenter's per-baby callbacks match this
        // baby's id.
        mCurBabyEn = babyEn;
        Global.CurrentBaby = babyEn;
        Global.BabyId = babyEn.BabyId;
        if (mvpPresenter != null) {
            mvpPresenter.getHomeInfo(babyEn.BabyId, babyEn.ClassId, Global.Uid);
        }
    }

    //宝贝审核没有通过
    private void showNoPass() {
        // The fragment is added once; later calls only switch visibility.
        if (fragmentNoPass == null) {
            fragmentNoPass = new FragmentNoPass();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_no_pass, fragmentNoPass).commitAllowingStateLoss();
        }
        // The no-baby container sits outside llBabyMain, which holds the three per-baby panes, so
        // llBabyMain is made visible here and flNoBaby is hidden.
        flNoBaby.setVisibility(View.GONE);
        llBabyMain.setVisibility(View.VISIBLE);
        flNoClassBaby.setVisibility(View.GONE);
        flBaby.setVisibility(View.GONE);
        flNoPass.setVisibility(View.VISIBLE);
        ivHead.setVisibility(View.VISIBLE);
        tvBabyName.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAds(int itemCount, final AdsBarItemCallBack callBack) {
        // The banner is shown only when the view, a nonzero count and a callback are all present;
        // otherwise it is hidden.
        if (adsbar != null && itemCount != 0 && callBack != null) {
            adsbar.setVisibility(View.VISIBLE);
            List<View> datas = new ArrayList<>();
            for (int i = 0; i < itemCount; i++) {
                // Each click listener captures its own copy of the index, so a click reports the
                // page it belongs to.
                final int position = i;
                View view = getLayoutInflater().inflate(R.layout.layout_main_ads_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_ads_image);
                String imageUrl = callBack.getAdsImageUrl(position);
                ImageLoader.getInstance().displayImage(imageUrl, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onAdsItemClickListener(v, position);
                    }
                });
                datas.add(view);
            }
            // Pages are handed over as a complete list before auto play starts.
            adsbar.setViewPagerViews(datas);
            adsbar.startAutoPlay();
        } else {
            adsbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAds() {
        adsbar.setVisibility(View.GONE);
    }

    @Override
    public void showNoBaby() {
        // Unlike the other panes, this hides the whole per-baby area and the avatar. The name is
        // set to INVISIBLE, so it keeps its space in the layout.
        if (fragmentNoBaby == null) {
            fragmentNoBaby = new FragmentNoBaby();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_no_baby, fragmentNoBaby)
                    .commitAllowingStateLoss();
        }
        flNoBaby.setVisibility(View.VISIBLE);
        llBabyMain.setVisibility(View.GONE);
        flNoPass.setVisibility(View.GONE);
        ivHead.setVisibility(View.GONE);
        tvBabyName.setVisibility(View.INVISIBLE);
        // The drawer menu still gets the current Global list, which may be null or empty here.
        if (adapter != null && drawer != null) {
            adapter.setBabyList(Global.BabyList, drawer);
        }
    }

    //宝贝没有班级无法上传宝贝成长展示
    @Override
    public void showNoClassBaby(BabyEn babyEn) {
        // The first show creates the fragment with this baby; later shows pass the new baby to the
        // existing instance.
        if (fragmentNoClassBaby == null) {
            fragmentNoClassBaby = FragmentNoClassBaby.create(babyEn);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_no_class_baby, fragmentNoClassBaby).commitAllowingStateLoss();
        } else {
            fragmentNoClassBaby.setBabyEn(babyEn);
        }
        flNoBaby.setVisibility(View.GONE);
        llBabyMain.setVisibility(View.VISIBLE);
        flNoClassBaby.setVisibility(View.VISIBLE);
        flBaby.setVisibility(View.GONE);
        flNoPass.setVisibility(View.GONE);
        ivHead.setVisibility(View.VISIBLE);
        tvBabyName.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBaby(BabyEn babyEn) {
        // Same reuse rule as the no-class pane: create it on the first show, then update it with
        // setBabyEn.
        if (fragmentBaby == null) {
            fragmentBaby = FragmentBaby.create(babyEn, null);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_baby, fragmentBaby).commitAllowingStateLoss();
        } else {
            fragmentBaby.setBabyEn(babyEn);
        }
        flNoBaby.setVisibility(View.GONE);
        llBabyMain.setVisibility(View.VISIBLE);
        flNoClassBaby.setVisibility(View.GONE);
        flBaby.setVisibility(View.VISIBLE);
        flNoPass.setVisibility(View.GONE);
        ivHead.setVisibility(View.VISIBLE);
        tvBabyName.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewMessage() {
        // The null check covers a call that arrives when the view is not bound.
        if (ivRed != null) {
            ivRed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNewMessage() {
        if (ivRed != null) {
            ivRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLatestCourseFinal(int babyId, LiveGetHomeInfoEn.LatestCourseFinal latestCourseFinal) {
        // Course, review and new-work updates all use the same current-baby filter as the
        // evaluation updates.
        if (mCurBabyEn != null && mCurBabyEn.BabyId == babyId) {
            if (fragmentBaby != null) {
                fragmentBaby.setLastCourse(babyId, latestCourseFinal);
            }
        }
    }

    @Override
    public void setIsNeedReview(int babyId, boolean isNeedReview) {
        if (mCurBabyEn != null && mCurBabyEn.BabyId == babyId) {
            if (fragmentBaby != null) {
                fragmentBaby.setIsNeedReview(babyId, isNeedReview);
            }
        }
    }

    @Override
    public void setIsNeedNewWork(int babyId, boolean isNeedNewWork) {
        if (mCurBabyEn != null && mCurBabyEn.BabyId == babyId) {
            if (fragmentBaby != null) {
                fragmentBaby.setIsNeedNewWork(babyId, isNeedNewWork);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A NotifyBabyEvent stored while paused is replayed once and then cleared.
        isOnPause = false;
        if (mEvent != null) {
            refreshBabyList(mEvent);
            mEvent = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    protected void onDestroy() {
        // Marks the screen as paused so that NotifyBabyEvent posts arriving during teardown are
        // stored instead of triggering a refresh.
        isOnPause = true;
        super.onDestroy();
    }

    public BabyEn getCurBabyEn() {
        return mCurBabyEn;
    }

    public void refreshBabyList(NotifyBabyEvent event) {
        if (mvpPresenter != null) {
            // Type 0 asks the presenter to refresh from the cached Global list for event.babyId;
            // any other type fetches the whole list again.
            if (event.type == 0) {
                ((MainNavPresenter) mvpPresenter).refreshBabyList(Global.BabyList, event.babyId);
            } else {
                mvpPresenter.getBabyList();
            }
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyMainBabyEvent event) {
        // Switches the shown baby directly, without fetching the list.
        if (event.babyEn != null) {
            onSelectBaby(event.babyEn);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InfoChangeEvent infoChangeEvent) {
        if (adapter != null) {
            // Only the first row of the drawer menu is redrawn.
            adapter.notifyItemChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyClassEvent event) {
        if (mvpPresenter != null) {
            //get baby list
            mvpPresenter.getBabyList();
        }
    }

    /**
     * Only one pending event is kept, so a later event received while paused replaces an earlier
     * one.
     */
    private NotifyBabyEvent mEvent;
    private boolean isOnPause = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyBabyEvent event) {
        // While paused, the event is stored for onResume instead of refreshing right away.
        if (isOnPause) {
            mEvent = event;
        } else {
            mEvent = null;
            refreshBabyList(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RongMsgEvent event) {
        // A push message with no action type is ignored.
        if (TextUtils.isEmpty(event.actionType)) {
            return;
        }
        // Each listed action refetches the baby list once. The two branches below cover two more
        // actions that also refetch, and no action matches both parts.
        if ((event.actionType.equals("JoinClass")
                || event.actionType.equals("ExitClass")
                || event.actionType.equals("AuditUserJoinFamily")
                || event.actionType.equals("JoinFamily")
                || event.actionType.equals("RemoveParent")
                || event.actionType.equals("BabyGrowUpRepTips")) && mvpPresenter != null) {
            //get baby list
            mvpPresenter.getBabyList();
        }
        if (event.actionType.equals("CourseVideoTips")) {
            if (mvpPresenter != null) {
                //get baby list
                mvpPresenter.getBabyList();
            }
        } else if (event.actionType.equals("BabyWorkTips") && mvpPresenter != null) {
            //get baby list
            mvpPresenter.getBabyList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageReadEvent event) {
        // The red dot follows the read state carried by the event.
        if (event.isNew) {
            showNewMessage();
        } else {
            hideNewMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanSuccessEvent event) {
        if (mvpPresenter != null) {
            //get baby list
            mvpPresenter.getBabyList();
        }
    }

    /**
     * The flag reaches the fragment only when Global.BabyId equals the current baby's id, because
     * setIsNeedNewWork applies that filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BabyWorkReadEvent event) {
        //hide
        setIsNeedNewWork(Global.BabyId, false);
    }

    /**
     * Like the work-read handler, this clears the review flag only for the current baby.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseReadEvent event) {
        //hide
        setIsNeedReview(Global.BabyId, false);
    }

}
