package com.solbeLio.parent.babyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.MyClassActivity;
import com.solbeLio.parent.babyinfo.activity.TeacherAddActivity;
import com.solbeLio.parent.host.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J10: the class master adds a teacher to the class. */
public class TeacherAddTest extends BabyInfoRun {

    private TeacherAddActivity openAdd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherAddActivity.class)
                .putExtra("SchoolId", 1).putExtra("ClassId", 1);
        return Robolectric.buildActivity(TeacherAddActivity.class, intent).setup().get();
    }

    private void fill(TeacherAddActivity activity) {
        Screen.type(activity, R.id.et_teacher_name, "孙");
        Screen.type(activity, R.id.et_teacher_phone, "13900000002");
        tap(activity, R.id.iv_pop_sex);
        choose("女");
    }

    @Test
    public void theClassMasterAddsATeacherFromTheMenuOfMyClass() {
        MyClassActivity myClass = open(4);
        Screen.waitUntil(() -> row(myClass, "钱老师") != null);
        menu(myClass);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(list).performItemClick(0);
        TeacherAddActivity activity = follow(myClass, TeacherAddActivity.class);
        tap(activity, R.id.tv_right);
        assertEquals("请输入老师姓名", toast());
        fill(activity);
        tap(activity, R.id.tv_right);
        Screen.waitUntil(activity::isFinishing);
        assertEquals("孙老师添加成功", toast());

        JsonObject user = backend.find("users", "PhoneNo", "13900000002");
        assertFalse(user.get("Sex").getAsBoolean());
        assertNotNull(teacher(user.get("Uid").getAsInt()));
        Screen.waitUntil(() -> row(myClass, "孙") != null);
    }

    @Test
    public void aTeacherWhoIsNotTheMasterIsRefused() {
        logIn(5);
        TeacherAddActivity activity = openAdd();
        fill(activity);
        tap(activity, R.id.tv_right);
        Screen.waitUntil(() -> "只有班主任可以管理老师".equals(toast()));
        assertFalse(activity.isFinishing());
    }
}
