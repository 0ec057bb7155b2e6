package com.solbeLio.parent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.LoginRun;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;

import org.junit.Test;

/** J6: join a baby to a class by the class's code, from the home panel of a baby with no class. */
public class JoinClassTest extends LoginRun {

    /** Logs in, picks 小红 (no class) in the drawer and opens the online course screen from her panel. */
    private OnlineCourseActivity openOnlineCourse() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        chooseBaby(home, 1);
        Screen.waitUntil(() -> "小红".equals(text(home, R.id.tv_baby_name)) && home.findViewById(R.id.no_hi_online_course) != null);
        tap(home, R.id.no_hi_online_course);
        return open(OnlineCourseActivity.class, started(home));
    }

    @Test
    public void theClassOfTheCodeIsAskedAndHomeShowsIt() {
        OnlineCourseActivity screen = openOnlineCourse();
        Screen.type(screen, R.id.et_class_code, "100002");
        tap(screen, R.id.btn_sure);
        tap(dialog("确定加入阳光幼儿园中二班吗？").findViewById(R.id.btn_sure));
        Dialog asked = dialog("已申请加入班级，请等待老师审核");
        JsonObject baby = backend.find("babies", "BabyId", 2);
        assertEquals(2, baby.get("ClassId").getAsInt());
        assertEquals(2, baby.get("BabyClassStatus").getAsInt());
        tap(asked.findViewById(R.id.btn_sure));

        // The app starts again at the login screen, which logs in with the stored account.
        Intent again = started(screen);
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, again);
        MainNavigationActivity home = home(started(login));
        RecyclerView drawer = home.findViewById(R.id.nav_view);
        Screen.waitUntil(() -> texts(drawer.getChildAt(0)).toString().equals("[小明, 大一班, 小红, 中二班, , ]"));
    }

    @Test
    public void anUnknownCodeIsRefused() {
        OnlineCourseActivity screen = openOnlineCourse();
        Screen.type(screen, R.id.et_class_code, "999999");
        tap(screen, R.id.btn_sure);
        waitForToast("班级邀请码不存在");
        assertTrue(backend.find("babies", "BabyId", 2).get("ClassId").getAsInt() == 0);
    }
}
