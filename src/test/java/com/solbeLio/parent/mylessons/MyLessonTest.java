package com.solbeLio.parent.mylessons;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.mylessons.activity.MyLessonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * The class's works by subject and period, as the answer screen opens it after grading.
 */
public class MyLessonTest extends AppRun {

    /** What the page of the pager in view shows. */
    private static String page(MyLessonActivity lessons) {
        ViewPager pager = lessons.findViewById(R.id.vp_content);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return Parents.texts(pager.getChildAt(i));
            }
        }
        return "";
    }

    @Test
    public void showsTheClassWorksOfTheSubjectAndPeriod() {
        Parents.logIn(backend, 1);
        backend.list("works").forEach(work -> work.getAsJsonObject().addProperty("Date", LocalDate.now().toString()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLessonActivity.class)
                .putExtra("classNick", Global.CurrentBaby).putExtra("SubjectId", 103);
        MyLessonActivity lessons = Robolectric.buildActivity(MyLessonActivity.class, intent).setup().get();
        Screen.waitUntil(() -> Screen.describe(lessons).contains("大一班") && page(lessons).contains("小丽"));
        String shown = Screen.describe(lessons) + page(lessons);
        assertTrue(shown, shown.contains("本周") && shown.contains("小明\n数一数\n"));
        assertFalse(shown, page(lessons).contains("Colors 颜色"));
        Screen.tap(lessons, R.id.ll_spiner_week);
        ListView periods = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        periods.performItemClick(null, 0, 0);
        Screen.waitUntil(() -> !page(lessons).contains("小丽"));
        assertTrue(Screen.describe(lessons).contains("上周"));
    }
}
