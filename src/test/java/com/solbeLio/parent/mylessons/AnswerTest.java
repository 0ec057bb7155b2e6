package com.solbeLio.parent.mylessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.mylessons.activity.AnswerActivity;
import com.solbeLio.parent.mylessons.activity.MyLessonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Grading each baby's work of a course, question by question, as the take grade screen opens it.
 */
public class AnswerTest extends AppRun {

    private AnswerActivity open() {
        Parents.logIn(backend, 1);
        LiveGetHomeInfoEn.WorkListEn course = TakeGradeTest.countingCourse();
        course.CourseFinalId = 7;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putExtra("WorkListEn", course).putExtra("ClassId", 1).putExtra("SchoolId", 1);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        Screen.waitUntil(() -> Screen.describe(answer).contains("小丽"));
        return answer;
    }

    private int scoreOf(int babyId, int questionId) {
        for (JsonElement element : backend.list("answers")) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.get("BabyId").getAsInt() == babyId && answer.get("QuestionId").getAsInt() == questionId) {
                return answer.get("GetScore").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void gradesEveryBabyAndGoesOnToTheClassWorks() {
        AnswerActivity answer = open();
        assertTrue(Screen.describe(answer).contains("1/2\n能点数到几？"));
        Parents.tapText(answer, "小明");
        Parents.tapText(answer, "能点数到五。");
        Parents.tapText(answer, "小刚");
        Parents.tapText(answer, "小丽");
        assertTrue(Screen.describe(answer).contains("B选项已选择2位小朋友\n本题已选3/3"));
        Screen.tap(answer, R.id.btn_right);
        assertTrue(Screen.describe(answer).contains("2/2\n圈出的数量对吗？"));
        Parents.tapText(answer, "小明");
        Parents.tapText(answer, "小刚");
        Parents.tapText(answer, "小丽");
        Parents.tapText(answer, "圈错了一些。");
        Parents.tapText(answer, "小丽");
        Screen.tap(answer, R.id.btn_right);
        Screen.waitUntil(answer::isFinishing);
        Intent lessons = shadowOf(answer).getNextStartedActivity();
        assertEquals(MyLessonActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(103, lessons.getIntExtra("SubjectId", 0));
        assertEquals(3, scoreOf(1, 3));
        assertEquals(2, scoreOf(4, 3));
        assertEquals(2, scoreOf(3, 4));
        assertEquals(1, scoreOf(4, 4));
    }

    @Test
    public void leavingBabiesUngradedAsksBeforeTheNextQuestion() {
        AnswerActivity answer = open();
        Parents.tapText(answer, "小明");
        Screen.tap(answer, R.id.btn_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("本题还有2名宝贝未进行答题\n是否确认进入下一题？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        Parents.tapText(dialog.getWindow(), "继续本题");
        assertTrue(Screen.describe(answer).contains("1/2"));
        Screen.tap(answer, R.id.btn_right);
        Parents.tapText(ShadowDialog.getLatestDialog().getWindow(), "下一题");
        String shown = Screen.describe(answer);
        assertTrue(shown, shown.contains("2/2") && shown.contains("小明") && !shown.contains("小刚"));
    }
}
