package com.solbeLio.parent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.LoginRun;
import com.solbeLio.parent.main.activity.HiCourseActivity;
import com.solbeLio.parent.main.activity.HiCourseBookActivity;
import com.solbeLio.parent.main.activity.HiCourseItemActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J7, J8: the Hi course subjects opened for the baby, and all contents of one subject. */
public class HiCourseTest extends LoginRun {

    private HiCourseActivity openHiCourse() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        tapText(home.findViewById(R.id.bottom_recyclerview_horizontal), "Hi课程");
        return open(HiCourseActivity.class, started(home));
    }

    @Test
    public void theOpenedSubjectsAreListedWithTheIntroVideo() {
        HiCourseActivity screen = openHiCourse();
        Screen.waitUntil(() -> Screen.describe(screen).contains("数学一级"));
        // On mobile data the player asks before it streams.
        tap(dialog("您当前使用的是数据流量，是否继续播放？").findViewById(R.id.btn_sure));
        VideoView intro = screen.findViewById(R.id.videoview);
        Screen.waitUntil(() -> String.valueOf(shadowOf(intro).getVideoURIString()).contains("/files/pages/intro"));
        String shown = Screen.describe(screen);
        assertTrue(shown, shown.contains("英语\n更多\n英语一级\n英语二级\n英语三级\n英语四级\n数学\n数学一级\n"));
        tapText(screen.findViewById(R.id.rv_course), "英语二级");
        Intent book = started(screen);
        assertEquals(HiCourseBookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("英语二级", book.getStringExtra("book"));
        assertEquals("英语", book.getStringExtra("subjectName"));
    }

    @Test
    public void allContentsOfASubjectAndOneNotYetOnline() {
        HiCourseActivity screen = openHiCourse();
        Screen.waitUntil(() -> Screen.describe(screen).contains("更多"));
        tapText(screen.findViewById(R.id.rv_course), "更多");
        HiCourseItemActivity all = open(HiCourseItemActivity.class, started(screen));
        Screen.waitUntil(() -> Screen.describe(all).contains("英语五级"));
        tapText(all.findViewById(R.id.rv_subject), "英语五级");
        waitForToast("内容尚未上线");
        tapText(all.findViewById(R.id.rv_subject), "英语四级");
        assertEquals("英语四级", started(all).getStringExtra("book"));
    }

    /** Nothing opened for the baby: the screen's not-opened state; no network: its offline state. */
    @Test
    public void notOpenedAndOffline() {
        while (backend.list("opened").size() > 0) {
            backend.list("opened").remove(0);
        }
        HiCourseActivity screen = openHiCourse();
        waitForToast("宝贝还没有开通嗨课程");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_unopen_subject).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_course).getVisibility());

        // Offline, the requests do not get through either.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        String server = RxAppClient.baseUrl;
        RxAppClient.baseUrl = "http://127.0.0.1:9/";
        try {
            HiCourseActivity offline = open(HiCourseActivity.class, null);
            waitForToast("网络不可用，请检查网络设置");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, offline.findViewById(R.id.ll_unopen_subject).getVisibility());
            assertEquals("网络不可用", text(offline, R.id.tv_course));
            assertFalse(offline.findViewById(R.id.ll_scan_course).isEnabled());
        } finally {
            RxAppClient.baseUrl = server;
        }
    }
}
