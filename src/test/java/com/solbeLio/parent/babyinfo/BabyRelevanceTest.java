package com.solbeLio.parent.babyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyRelevanceActivity;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J3: link an existing baby by the phone number of one of its parents. */
public class BabyRelevanceTest extends BabyInfoRun {

    @Test
    public void findsTheBabiesOfAPhoneAndAppliesToJoinOnesFamily() {
        MainNavigationActivity home = logIn("13800000002", "123456");
        tap(home, R.id.iv_correlaton_baby);
        BabyRelevanceActivity activity = follow(home, BabyRelevanceActivity.class);
        Screen.type(activity, R.id.et_phone, "13800000001");
        tap(activity, R.id.tv_search);
        RecyclerView list = activity.findViewById(R.id.rv_baby);
        Screen.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("小明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        tap(list.getChildAt(0).findViewById(R.id.ll_baby));
        tap(list.getChildAt(0).findViewById(R.id.iv_select));
        choose("爸爸");
        tap(activity, R.id.btn_apply);
        Screen.waitUntil(() -> "已申请加入家庭，请等待审核".equals(dialogText()));
        tapDialog(R.id.btn_sure);
        assertTrue(activity.isFinishing());

        JsonObject family = family(1, 2);
        assertEquals(2, family.get("BabyParentStatus").getAsInt());
        assertEquals("爸爸", family.get("ParentNick").getAsString());
        assertTrue(family.get("EventId").getAsInt() > 0);
    }

    @Test
    public void refusesAPhoneThatIsNotRegistered() {
        logIn(2);
        BabyRelevanceActivity activity = Robolectric.buildActivity(BabyRelevanceActivity.class).setup().get();
        Screen.type(activity, R.id.et_phone, "13900000009");
        tap(activity, R.id.tv_search);
        Screen.waitUntil(() -> "该手机号还没有注册".equals(toast()));
    }
}
