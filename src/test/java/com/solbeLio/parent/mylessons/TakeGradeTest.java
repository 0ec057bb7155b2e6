package com.solbeLio.parent.mylessons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.camera.CameraInterface;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.mylessons.activity.AnswerActivity;
import com.solbeLio.parent.mylessons.activity.TakeGradeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/**
 * Photographing each baby's work of a course, uploading the photos and adding them as the works.
 */
public class TakeGradeTest extends AppRun {

    static LiveGetHomeInfoEn.WorkListEn countingCourse() {
        LiveGetHomeInfoEn.WorkListEn course = new LiveGetHomeInfoEn.WorkListEn();
        course.ClassId = 1;
        course.SubjectId = 103;
        course.SubjectName = "数学";
        course.CourseMaterialId = 2;
        course.CourseMaterialName = "数一数";
        course.CourseFinalId = 2;
        return course;
    }

    private TakeGradeActivity open() {
        Parents.logIn(backend, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeGradeActivity.class)
                .putExtra("WorkListEn", countingCourse()).putExtra("ClassId", 1).putExtra("SchoolId", 1);
        TakeGradeActivity take = Robolectric.buildActivity(TakeGradeActivity.class, intent).setup().get();
        RecyclerView babies = take.findViewById(R.id.recyclerview);
        Screen.waitUntil(() -> babies.getAdapter() != null && babies.getAdapter().getItemCount() == 3);
        Screen.waitUntil(() -> Screen.describe(take).contains("0/3") && Screen.describe(take).contains("完成拍照"));
        Screen.waitUntil(() -> CameraInterface.getInstance().isPreviewing());
        return take;
    }

    /** Takes the current baby's photo and keeps it. */
    private static void shoot(TakeGradeActivity take) {
        Parents.pause();
        Screen.tap(take, R.id.iv_take_pick);
        Parents.pause();
        Screen.tap(take, R.id.iv_take_pick);
    }

    private int worksAdded() {
        int added = 0;
        for (JsonElement work : backend.list("works")) {
            if (work.getAsJsonObject().get("CourseFinalId").getAsInt() == 2
                    && work.getAsJsonObject().get("WorkPhoto").getAsString().startsWith(System.getProperty("parent.img.url"))) {
                added++;
            }
        }
        return added;
    }

    @Test
    public void photographsEveryBabyAndAddsTheWorks() {
        TakeGradeActivity take = open();
        for (int i = 1; i <= 3; i++) {
            shoot(take);
            int taken = i;
            Screen.waitUntil(() -> Screen.describe(take).contains(taken + "/3"));
        }
        Parents.pause();
        Screen.tap(take, R.id.btn_right);
        Screen.waitUntil(() -> take.isFinishing());
        Intent answer = shadowOf(take).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(3, worksAdded());
    }

    @Test
    public void finishingWithBabiesNotPhotographedAsksFirst() {
        TakeGradeActivity take = open();
        shoot(take);
        Screen.waitUntil(() -> Screen.describe(take).contains("1/3"));
        Parents.pause();
        Screen.tap(take, R.id.btn_right);
        Parents.tapText(Parents.dialogWith("还有2位宝贝没有拍照，确定完成拍照吗？").getWindow(), "是");
        Screen.waitUntil(() -> take.isFinishing());
        assertEquals(1, worksAdded());
    }
}
