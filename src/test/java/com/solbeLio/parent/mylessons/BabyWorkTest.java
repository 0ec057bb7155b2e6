package com.solbeLio.parent.mylessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;
import com.solbeLio.parent.mylessons.activity.BabyWorkActivity;
import com.solbeLio.parent.mylessons.activity.BabyWorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The current baby's works and its class's works, by subject.
 */
public class BabyWorkTest extends AppRun {

    /** What the shown page of the shown tab's pager holds. */
    static String page(BabyWorkActivity works) {
        return page(works.getWindow().getDecorView());
    }

    private static String page(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    return Parents.texts(pager.getChildAt(i));
                }
            }
        }
        StringBuilder found = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.append(page(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found.toString();
    }

    @Test
    public void showsTheBabysWorksThenTheClasssFromHome() {
        Parents.logIn(backend, 1);
        MainNavigationActivity home = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        Screen.waitUntil(() -> Screen.describe(home).contains("宝贝作品"));
        Parents.tapText(home, "宝贝作品");
        BabyWorkActivity works = Robolectric.buildActivity(BabyWorkActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screen.waitUntil(() -> page(works).contains("Colors 颜色"));
        String shown = Screen.describe(works);
        assertTrue(shown, shown.contains("全部\n英语\n思维\n艺术\n数学\n"));
        assertTrue(page(works), page(works).contains("数学\n数一数\n") && page(works).contains("艺术\n春天的花\n"));
        Screen.tap(works, R.id.tv_tab_right);
        Screen.waitUntil(() -> page(works).contains("小刚"));
        Parents.tapText(works, "小丽");
        Intent detail = shadowOf(works).getNextStartedActivity();
        assertEquals(BabyWorkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("workId", 0));
        assertEquals(2, detail.getIntExtra("type", 0));
    }

    @Test
    public void aBabyWithNoClassHasItsOwnWorksAndIsAskedToJoinOne() {
        Parents.logIn(backend, 1);
        Parents.choose(Global.BabyList.get(1));
        BabyWorkActivity works = Robolectric.buildActivity(BabyWorkActivity.class).setup().get();
        Screen.waitUntil(() -> Screen.describe(works).contains("还没有作品哦~"));
        Screen.tap(works, R.id.tv_tab_right);
        Parents.tapText(Parents.dialogWith("宝贝还未加入班级，无法查看班级作品，快去加入班级吧").getWindow(), "去加入");
        Intent join = shadowOf(works).getNextStartedActivity();
        assertEquals(OnlineCourseActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(2, join.getIntExtra("babyId", 0));
    }

    @Test
    public void theParentIsToldOfANewWorkAndOpensBabyWorksFromTheMessage() {
        Parents.logIn(backend, 1);
        Robolectric.buildActivity(MainNavigationActivity.class).setup();
        HashMap<String, Object> work = new HashMap<>();
        work.put("Uid", 4);
        work.put("CourseFinalId", 2);
        work.put("CourseMaterialId", 2);
        work.put("SubjectId", 103);
        work.put("ClassId", 1);
        work.put("SchoolId", 1);
        work.put("WorkList", "[{\"BabyId\":1,\"WorkPhoto\":\"files/work/work.png\"}]");
        RxAppClient.retrofit().addWork(new RequestBean().pastApiVersionMap("/teacher/live/addWork"), work).toBlocking().first();
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Screen.waitUntil(() -> !shadowOf(notices).getAllNotifications().isEmpty());
        Intent tapped = shadowOf(shadowOf(notices).getAllNotifications().get(0).contentIntent).getSavedIntent();
        BabyWorkActivity works = Robolectric.buildActivity(BabyWorkActivity.class, tapped).setup().get();
        Screen.waitUntil(() -> page(works).contains("数一数"));
        assertEquals(2, page(works).split("数一数", -1).length - 1);
    }
}
