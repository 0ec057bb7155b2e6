package com.solbeLio.parent.monthgrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;
import com.solbeLio.parent.monthgrowth.activity.GrowthValueActivity;
import com.solbeLio.parent.monthgrowth.activity.MonthlyGrowthReportActivity;
import com.solbeLio.parent.mylessons.Parents;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * A baby's growth values of a month, as a chart and then as the monthly report against the class.
 */
public class GrowthReportTest extends AppRun {

    /** Logs in with last month's works, once home offers that month's report. */
    private MainNavigationActivity homeOfferingTheReport() {
        Parents.worksOfLastMonth(backend);
        MainNavigationActivity home = logIn("13800000001", "123456");
        Screen.waitUntil(() -> home.findViewById(R.id.tv_evaluation) != null && home.findViewById(R.id.tv_evaluation).getVisibility() == View.VISIBLE);
        assertEquals(LocalDate.now().minusMonths(1).getMonthValue() + "月", text(home, R.id.tv_evaluation));
        return home;
    }

    private static MonthlyGrowthReportActivity report(MainNavigationActivity home) {
        tap(home, R.id.tv_evaluation);
        return follow(home, MonthlyGrowthReportActivity.class);
    }

    private GrowthValueActivity growthValue() {
        Parents.logIn(backend, 1);
        Parents.worksOfLastMonth(backend);
        return Robolectric.buildActivity(GrowthValueActivity.class).setup().get();
    }

    private MonthlyGrowthReportActivity next(GrowthValueActivity growth) {
        Screen.tap(growth, R.id.ll_bottom_next);
        Intent intent = shadowOf(growth).getNextStartedActivity();
        assertEquals(MonthlyGrowthReportActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MonthlyGrowthReportActivity.class, intent).setup().get();
    }

    private static int shownImage(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeOffersLastMonthsReportOfABabyWithWorksOnly() {
        backend.find("babies", "BabyId", 2).addProperty("ClassId", 1);
        backend.find("babies", "BabyId", 2).addProperty("BabyClassStatus", 0);
        MainNavigationActivity home = homeOfferingTheReport();
        MonthlyGrowthReportActivity report = report(home);
        Screen.waitUntil(() -> Screen.describe(report).contains("艺术"));
        String shown = Screen.describe(report);
        LocalDate lastMonth = LocalDate.now().minusMonths(1);
        assertTrue(shown, shown.contains("小明\n" + lastMonth.getYear() + "." + lastMonth.getMonthValue() + "\n"));
        assertTrue(shown, shown.contains("英语\n宝贝：6分\n班级平均：4分\n") && shown.contains("艺术\n宝贝：1分\n班级平均：2分\n"));

        // 小红, now in the class, has no works: home hides the entry for her.
        chooseBaby(home, 1);
        Screen.waitUntil(() -> home.findViewById(R.id.tv_evaluation).getVisibility() == View.GONE);
        assertEquals("小红", text(home, R.id.tv_baby_name));
    }

    @Test
    public void growthValueChartsLastMonthAndLeadsToTheReport() {
        GrowthValueActivity growth = growthValue();
        Screen.waitUntil(() -> growth.findViewById(R.id.iv_growth_histogram).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, growth.findViewById(R.id.iv_growth).getVisibility());
        MonthlyGrowthReportActivity report = next(growth);
        assertTrue(growth.isFinishing());
        Screen.waitUntil(() -> Screen.describe(report).contains("艺术"));
        assertTrue(Screen.describe(report).contains("小明\n" + LocalDate.now().minusMonths(1).getMonthValue() + "月\n"));
    }

    @Test
    public void otherMonthsHaveNoReportAndThisMonthHasNoneYet() {
        MonthlyGrowthReportActivity report = report(homeOfferingTheReport());
        Screen.waitUntil(() -> Screen.describe(report).contains("英语"));
        ImageView growth = report.findViewById(R.id.iv_growth);
        LocalDate twoMonthsAgo = LocalDate.now().minusMonths(2);
        Screen.tap(report, R.id.ll_spiner_month);
        String label = twoMonthsAgo.getYear() + "." + twoMonthsAgo.getMonthValue();
        Parents.tapText(Parents.dialogWith(label).getWindow(), label);
        Screen.waitUntil(() -> growth.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_monthgrowth_empty, shownImage(growth));
        assertEquals(View.GONE, report.findViewById(R.id.RecyclerCoverFlow).getVisibility());
        Parents.pause();
        Screen.tap(report, R.id.ll_spiner_month);
        String thisMonth = LocalDate.now().getYear() + "." + LocalDate.now().getMonthValue();
        Parents.tapText(Parents.dialogWith(thisMonth).getWindow(), thisMonth);
        assertEquals(R.drawable.ic_monthgrowth_curmonth, shownImage(growth));
    }

    @Test
    public void aBabyWithNoClassIsAskedToJoinOneAndHasNoReport() {
        GrowthValueActivity growth = growthValue();
        Screen.waitUntil(() -> growth.findViewById(R.id.iv_growth_histogram).getVisibility() == View.VISIBLE);
        Screen.tap(growth, R.id.ll_spiner_class);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        Parents.dialogWith("宝贝还未加入班级，快去加入班级吧").dismiss();
        MonthlyGrowthReportActivity report = next(growth);
        Dialog join = Parents.dialogWith("宝贝还未加入班级，快去加入班级吧");
        ImageView image = report.findViewById(R.id.iv_growth);
        Screen.waitUntil(() -> !Screen.describe(report).contains("英语"));
        assertTrue(Screen.describe(report).contains("小红"));
        assertEquals(R.drawable.ic_monthgrowth_empty, shownImage(image));
        Parents.tapText(join.getWindow(), "去加入");
        Intent intent = shadowOf(report).getNextStartedActivity();
        assertEquals(OnlineCourseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("babyId", 0));
    }
}
