package com.solbeLio.parent.babyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyAddActivity;
import com.solbeLio.parent.babyinfo.activity.BabyCreateActivity;
import com.solbeLio.parent.babyinfo.activity.BabyInfoActivity;
import com.solbeLio.parent.babyinfo.activity.BabyRelevanceActivity;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J1 and J2: the add-a-baby chooser, and creating a baby with a head photo. */
public class BabyCreateTest extends BabyInfoRun {

    @Test
    public void theChooserLeadsToLinkingOrCreating() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        drawer(home, "宝贝信息");
        BabyInfoActivity info = follow(home, BabyInfoActivity.class);
        tap(info, R.id.tv_right);
        BabyAddActivity chooser = follow(info, BabyAddActivity.class);
        tap(chooser, R.id.iv_correlaton_baby);
        assertEquals(BabyRelevanceActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        tap(chooser, R.id.iv_create_baby);
        assertEquals(BabyCreateActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createsABabyWithAHeadPhotoAndStartsAgainAtHome() throws Exception {
        MainNavigationActivity home = logIn("13800000002", "123456");
        tap(home, R.id.iv_create_baby);
        BabyCreateActivity activity = follow(home, BabyCreateActivity.class);
        Screen.type(activity, R.id.et_name, "小雨");
        Screen.type(activity, R.id.et_english_name, "Rain");
        tap(activity, R.id.ll_sex);
        choose("男");
        tap(activity, R.id.tv_birth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2021, 0, 5);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(activity.findViewById(R.id.btn_finish).isEnabled());
        tap(activity, R.id.ll_parent_call);
        choose("爸爸");
        pickHeadPhoto(activity);
        tap(activity, R.id.btn_finish);

        Screen.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonObject baby = backend.find("babies", "BabyName", "小雨");
        assertEquals("2021-01-05", baby.get("Birthday").getAsString());
        assertTrue(baby.get("Sex").getAsBoolean());
        assertEquals("Rain", baby.get("NickName").getAsString());
        assertTrue(baby.get("HeadUrl").getAsString().endsWith(".jpg"));
        JsonObject family = family(baby.get("BabyId").getAsInt(), 2);
        assertTrue(family.get("IsMast").getAsBoolean());
        assertEquals("爸爸", family.get("ParentNick").getAsString());

        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        LoginActivity login = follow(activity, LoginActivity.class);
        Screen.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainNavigationActivity again = follow(login, MainNavigationActivity.class);
        Screen.waitUntil(() -> Screen.describe(again).contains("小雨"));
    }

    @Test
    public void aMissingSexIsRefusedAndLeavingAsksFirst() {
        logIn(2);
        BabyCreateActivity activity = Robolectric.buildActivity(BabyCreateActivity.class).setup().get();
        Screen.type(activity, R.id.et_name, "小雨");
        Screen.type(activity, R.id.et_parent_call, "妈妈");
        tap(activity, R.id.btn_finish);
        assertEquals("请填写完整信息", toast());
        tap(activity, R.id.iv_left);
        assertEquals("宝贝还未创建，确定离开吗？", dialogText());
        tapDialog(R.id.btn_sure);
        assertTrue(activity.isFinishing());
        assertEquals(null, backend.find("babies", "BabyName", "小雨"));
    }
}
