package com.solbeLio.parent.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.LoginRun;
import com.solbeLio.parent.main.activity.HiCourseActivity;
import com.solbeLio.parent.main.activity.HiCourseBookActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.main.activity.WebViewActivity;

import org.junit.Test;

/** J9: the lessons of a course, each opening its page in the web view. */
public class TextbookTest extends LoginRun {

    @Test
    public void aCoursesLessonsOpenTheirPagesAndOneWithoutLessonsSaysSo() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        tapText(home.findViewById(R.id.bottom_recyclerview_horizontal), "Hi课程");
        HiCourseActivity hi = open(HiCourseActivity.class, started(home));
        Screen.waitUntil(() -> Screen.describe(hi).contains("英语一级"));

        tapText(hi.findViewById(R.id.rv_course), "英语二级");
        HiCourseBookActivity none = open(HiCourseBookActivity.class, started(hi));
        Screen.waitUntil(() -> none.findViewById(R.id.ll_empty) != null && none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        tapText(hi.findViewById(R.id.rv_course), "英语一级");
        HiCourseBookActivity book = open(HiCourseBookActivity.class, started(hi));
        Screen.waitUntil(() -> Screen.describe(book).contains("Colours"));
        tapText(book.findViewById(R.id.vp_view), "Hello");
        Intent lesson = started(book);
        assertEquals("Hello", lesson.getStringExtra("title"));
        WebViewActivity page = open(WebViewActivity.class, lesson);
        assertEquals(backend.url() + "/files/pages/english-1-hello.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
