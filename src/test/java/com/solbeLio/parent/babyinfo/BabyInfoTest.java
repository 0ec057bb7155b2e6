package com.solbeLio.parent.babyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyInfoActivity;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;

import org.junit.Test;

/** J4-J6: a baby's info, its class and the user's link to it. */
public class BabyInfoTest extends BabyInfoRun {

    private MainNavigationActivity home;

    /** The user logs in and opens 宝贝信息 from the drawer of home. */
    private BabyInfoActivity open(String account) {
        home = logIn(account, "123456");
        drawer(home, "宝贝信息");
        return follow(home, BabyInfoActivity.class);
    }

    /** The tile of the baby in the strip of the user's babies. */
    private static View tile(BabyInfoActivity activity, String name) {
        RecyclerView babies = activity.findViewById(R.id.recyclerview);
        View[] found = new View[1];
        Screen.waitUntil(() -> {
            for (int i = 0; i < babies.getChildCount(); i++) {
                if (name.equals(((TextView) babies.getChildAt(i).findViewById(R.id.tv_baby)).getText().toString())) {
                    found[0] = babies.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void showsSwitchesAndSavesABabyWithANewHeadPhoto() throws Exception {
        BabyInfoActivity activity = open("13800000001");
        Screen.waitUntil(() -> "大一班".equals(text(activity, R.id.tv_class_name)));
        assertEquals("小明", text(activity, R.id.et_name));
        assertEquals("男", text(activity, R.id.tv_sex_boy));
        assertEquals("2019-05-01", text(activity, R.id.tv_birth));
        assertEquals("Tom", text(activity, R.id.et_english_name));
        assertEquals("妈妈", text(activity, R.id.tv_parent_call));
        assertEquals("退出班级", text(activity, R.id.btn_quit_class));

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildCount());
        tap(tile(activity, "小红"));
        Screen.waitUntil(() -> "申请加入班级".equals(text(activity, R.id.tv_add_class)));
        assertEquals("小红", text(activity, R.id.et_name));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_class).getVisibility());

        tap(tile(activity, "小明"));
        Screen.waitUntil(() -> "大一班".equals(text(activity, R.id.tv_class_name)));
        Screen.type(activity, R.id.et_name, "明明");
        pickHeadPhoto(activity);
        tap(activity, R.id.tv_save);
        Screen.waitUntil(() -> "宝贝信息保存成功".equals(toast()));
        JsonObject baby = backend.find("babies", "BabyId", 1);
        assertEquals("明明", baby.get("BabyName").getAsString());
        assertTrue(baby.get("HeadUrl").getAsString().endsWith(".jpg"));
        Screen.waitUntil(() -> Screen.describe(home).contains("明明"));
    }

    /** On one open screen: out of the class, a request to join another, and the request taken back. */
    @Test
    public void theMainParentTakesTheBabyOutOfItsClassThenAsksAnotherAndCancels() {
        BabyInfoActivity activity = open("13800000001");
        Screen.waitUntil(() -> "退出班级".equals(text(activity, R.id.btn_quit_class)));
        tap(activity, R.id.btn_quit_class);
        assertEquals("确定退出大一班", dialogText());
        tapDialog(R.id.btn_sure);
        Screen.waitUntil(() -> "申请加入班级".equals(text(activity, R.id.tv_add_class)));
        assertEquals("已退出班级", toast());
        JsonObject baby = backend.find("babies", "BabyId", 1);
        assertEquals(0, baby.get("ClassId").getAsInt());

        tap(activity, R.id.tv_add_class);
        OnlineCourseActivity join = follow(activity, OnlineCourseActivity.class);
        Screen.type(join, R.id.et_class_code, "100002");
        tap(join, R.id.btn_sure);
        Screen.waitUntil(() -> "确定加入阳光幼儿园中二班吗？".equals(dialogText()));
        tapDialog(R.id.btn_sure);
        Screen.waitUntil(() -> "已申请加入班级，请等待老师审核".equals(dialogText()));
        tapDialog(R.id.btn_sure);
        assertTrue(join.isFinishing());
        Screen.waitUntil(() -> "取消加入".equals(text(activity, R.id.btn_quit_class)));
        assertEquals("中二班", text(activity, R.id.tv_class_name));
        assertEquals(2, baby.get("ClassId").getAsInt());

        tap(activity, R.id.btn_quit_class);
        tapDialog(R.id.btn_sure);
        Screen.waitUntil(() -> activity.findViewById(R.id.ll_class).getVisibility() == View.GONE);
        assertEquals("申请加入班级", text(activity, R.id.tv_add_class));
        assertEquals(0, baby.get("ClassId").getAsInt());
    }

    @Test
    public void resendsThenCancelsARequestToJoinAClass() {
        JsonObject baby = backend.find("babies", "BabyId", 2);
        baby.addProperty("ClassId", 2);
        baby.addProperty("BabyClassStatus", 2);
        BabyInfoActivity activity = open("13800000001");
        Screen.waitUntil(() -> "大一班".equals(text(activity, R.id.tv_class_name)));
        tap(tile(activity, "小红"));
        Screen.waitUntil(() -> "取消加入".equals(text(activity, R.id.btn_quit_class)));
        assertEquals("等待班级老师审核", text(activity, R.id.tv_wait_examine));
        tap(activity, R.id.tv_resent);
        Screen.waitUntil(() -> "审核已重新发送".equals(toast()));
        tap(activity, R.id.btn_quit_class);
        assertEquals("确定取消加入中二班吗？", dialogText());
        tapDialog(R.id.btn_sure);
        Screen.waitUntil(() -> activity.findViewById(R.id.ll_class).getVisibility() == View.GONE);
        assertEquals("申请加入班级", text(activity, R.id.tv_add_class));
        assertEquals(0, baby.get("ClassId").getAsInt());
    }

    @Test
    public void aParentWaitingForApprovalResendsThenCancelsTheApplication() {
        BabyInfoActivity activity = open("13800000003");
        Screen.waitUntil(() -> "重新发送审核".equals(text(activity, R.id.tv_save)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_wait_examine).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_baby_info).getVisibility());
        tap(activity, R.id.tv_save);
        Screen.waitUntil(() -> "已申请加入家庭，请等待审核".equals(dialogText()));
        tapDialog(R.id.btn_sure);

        RecyclerView babies = activity.findViewById(R.id.recyclerview);
        TextView cancel = babies.getChildAt(0).findViewById(R.id.tv_delete_baby);
        assertEquals("取消申请", cancel.getText().toString());
        tap(cancel);
        assertEquals("确定取消关注小明的申请吗？", dialogText());
        tapDialog(R.id.btn_sure);
        Screen.waitUntil(activity::isFinishing);
        assertNull(family(1, 3));
        assertNull(backend.find("events", "Id", 1));
    }

    @Test
    public void aParentStopsFollowingTheirOnlyBaby() {
        secondParent();
        BabyInfoActivity activity = open("13800000002");
        Screen.waitUntil(() -> "取消关注".equals(text(activity, R.id.tv_add_class)));
        tap(activity, R.id.tv_add_class);
        assertEquals("取消关注后将不再接收小明的消息，确定取消关注吗？", dialogText());
        tapDialog(R.id.btn_sure);
        Screen.waitUntil(activity::isFinishing);
        assertNull(family(1, 2));
    }
}
