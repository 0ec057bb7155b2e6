package com.solbeLio.parent.babyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.ParentListActivity;
import com.solbeLio.parent.babyinfo.activity.ParentNumberAddActivity;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J11-J14: a baby's family members, the main manager, removing and adding a member by phone. */
public class FamilyTest extends BabyInfoRun {

    /** The user logs in and opens 家庭成员 from the drawer of home. */
    private ParentListActivity openFamily(String account) {
        MainNavigationActivity home = logIn(account, "123456");
        drawer(home, "家庭成员");
        return follow(home, ParentListActivity.class);
    }

    private static View row(ParentListActivity activity, String nick) {
        RecyclerView list = activity.findViewById(R.id.rv_family_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (nick.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theMainParentMakesAnotherParentTheMainManager() {
        secondParent();
        ParentListActivity activity = openFamily("13800000001");
        RecyclerView list = activity.findViewById(R.id.rv_family_list);
        Screen.waitUntil(() -> list.getChildCount() == 2);
        View father = row(activity, "爸爸");
        assertEquals("13800000002", ((TextView) father.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.VISIBLE, father.findViewById(R.id.ll_mast).getVisibility());

        tap(father.findViewById(R.id.btn_set_mast));
        assertEquals("确定将爸爸设为主要联系人吗？", dialogText());
        tapDialog(R.id.btn_sure);
        Screen.waitUntil(() -> family(1, 2).get("IsMast").getAsBoolean());
        assertFalse(family(1, 1).get("IsMast").getAsBoolean());
        Screen.waitUntil(() -> row(activity, "爸爸").findViewById(R.id.iv_main_parent).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, row(activity, "妈妈").findViewById(R.id.ll_mast).getVisibility());
    }

    @Test
    public void theMainParentRemovesAParent() {
        secondParent();
        ParentListActivity activity = openFamily("13800000001");
        RecyclerView list = activity.findViewById(R.id.rv_family_list);
        Screen.waitUntil(() -> list.getChildCount() == 2);

        tap(row(activity, "爸爸").findViewById(R.id.btn_delete_family));
        tapDialog(R.id.btn_sure);
        Screen.waitUntil(() -> list.getChildCount() == 1);
        assertNull(family(1, 2));
    }

    @Test
    public void aParentWhoIsNotTheMainManagerOnlySeesTheFamily() {
        secondParent();
        ParentListActivity activity = openFamily("13800000002");
        RecyclerView list = activity.findViewById(R.id.rv_family_list);
        Screen.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(View.INVISIBLE, row(activity, "妈妈").findViewById(R.id.ll_mast).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void addsAParentByPhoneNumber() {
        ParentListActivity family = openFamily("13800000001");
        RecyclerView babies = family.findViewById(R.id.rv_baby_list);
        Screen.waitUntil(() -> babies.getChildCount() == 2);
        tap(babies.getChildAt(1));
        Screen.waitUntil(() -> ((RecyclerView) family.findViewById(R.id.rv_family_list)).getChildCount() == 1);
        TextView add = babies.getChildAt(1).findViewById(R.id.tv_delete_baby);
        assertEquals("添加家庭成员", add.getText().toString());
        tap(add);
        Intent next = org.robolectric.Shadows.shadowOf(family).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("babyId"));

        ParentNumberAddActivity activity = Robolectric.buildActivity(ParentNumberAddActivity.class, next).setup().get();
        tap(activity, R.id.ll_parent_call);
        choose("爷爷");
        Screen.type(activity, R.id.et_parent_phone, "13900000001");
        tap(activity, R.id.tv_right);
        Screen.waitUntil(activity::isFinishing);

        JsonObject user = backend.find("users", "PhoneNo", "13900000001");
        JsonObject link = family(2, user.get("Uid").getAsInt());
        assertEquals("爷爷", link.get("ParentNick").getAsString());
        assertEquals(0, link.get("BabyParentStatus").getAsInt());
        Screen.waitUntil(() -> ((RecyclerView) family.findViewById(R.id.rv_family_list)).getChildCount() == 2);
    }

    @Test
    public void addingAParentChecksTheFieldsAndTheServerRefusesAMember() {
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentNumberAddActivity.class).putExtra("babyId", "1");
        ParentNumberAddActivity activity = Robolectric.buildActivity(ParentNumberAddActivity.class, intent).setup().get();
        tap(activity, R.id.tv_right);
        assertEquals("请选择与宝贝的关系", toast());
        Screen.type(activity, R.id.et_parent_call, "外婆");
        tap(activity, R.id.tv_right);
        assertEquals("请输入手机号", toast());
        Screen.type(activity, R.id.et_parent_phone, "12345");
        tap(activity, R.id.tv_right);
        assertEquals("请输入正确的手机号", toast());
        Screen.type(activity, R.id.et_parent_phone, "13800000001");
        tap(activity, R.id.tv_right);
        Screen.waitUntil(() -> "该家长已经是宝贝的家庭成员".equals(toast()));
        assertFalse(activity.isFinishing());
        assertTrue(family(1, 1).get("IsMast").getAsBoolean());
    }
}
