package com.solbeLio.parent.monthgrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.monthgrowth.activity.ClassBabyListActivity;
import com.solbeLio.parent.monthgrowth.activity.Live_getClassBabyListEn;
import com.solbeLio.parent.monthgrowth.activity.MonthEvaluationActivity;
import com.solbeLio.parent.mylessons.Parents;
import com.solbeLio.parent.mylessons.activity.BabyWorkDetailActivity;
import com.solbeLio.parent.mylessons.activity.BabyWorkListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A class's babies, one baby's month card with its recent works, then all its works.
 */
public class ClassBabiesTest extends AppRun {

    private MonthEvaluationActivity evaluationOf(String babyName) {
        Parents.logIn(backend, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassBabyListActivity.class).putExtra("ClassId", 1);
        ClassBabyListActivity list = Robolectric.buildActivity(ClassBabyListActivity.class, intent).setup().get();
        Screen.waitUntil(() -> Screen.describe(list).contains("小丽"));
        Parents.tapText(list, babyName);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MonthEvaluationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MonthEvaluationActivity.class, next).setup().get();
    }

    @Test
    public void aBabyOfTheClassShowsItsRecentWorks() {
        MonthEvaluationActivity evaluation = evaluationOf("小刚");
        RecyclerView works = evaluation.findViewById(R.id.recyclerview);
        Screen.waitUntil(() -> works.getAdapter().getItemCount() == 3);
        works.getChildAt(0).performClick();
        Intent detail = shadowOf(evaluation).getNextStartedActivity();
        assertEquals(BabyWorkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("workId", 0));
    }

    @Test
    public void moreWorksListsAllTheBabysWorks() {
        MonthEvaluationActivity evaluation = evaluationOf("小明");
        Screen.tap(evaluation, R.id.tv_more_work);
        Intent next = shadowOf(evaluation).getNextStartedActivity();
        assertEquals("小明", ((Live_getClassBabyListEn) next.getSerializableExtra("data")).BabyName);
        BabyWorkListActivity works = Robolectric.buildActivity(BabyWorkListActivity.class, next).setup().get();
        Screen.waitUntil(() -> Screen.describe(works).contains("春天的花"));
        String shown = Screen.describe(works);
        assertTrue(shown, shown.contains("Colors 颜色") && shown.contains("艺术") && shown.contains("英语"));
        Parents.tapText(works, "Colors 颜色");
        assertEquals(1, shadowOf(works).getNextStartedActivity().getIntExtra("workId", 0));
    }

    @Test
    public void aLongListOfWorksLoadsTheRestAtItsEnd() {
        Parents.logIn(backend, 1);
        for (int day = 1; day <= 12; day++) {
            JsonObject work = backend.find("works", "Id", 2).deepCopy();
            work.addProperty("Id", 100 + day);
            backend.list("works").add(work);
        }
        Live_getClassBabyListEn baby = new Live_getClassBabyListEn();
        baby.BabyId = 3;
        baby.BabyName = "小刚";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyWorkListActivity.class).putExtra("data", baby);
        BabyWorkListActivity works = Robolectric.buildActivity(BabyWorkListActivity.class, intent).setup().get();
        XRecyclerView list = works.findViewById(R.id.recyclerview);
        Screen.waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Screen.waitUntil(() -> list.getAdapter().getItemCount() == firstPage + 5);
    }
}
