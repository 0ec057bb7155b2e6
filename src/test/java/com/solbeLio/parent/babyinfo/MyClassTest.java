package com.solbeLio.parent.babyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyInfoActivity;
import com.solbeLio.parent.babyinfo.activity.MyClassActivity;
import com.solbeLio.parent.host.Screen;

import org.junit.Test;

/** J7-J9: my classes, a class's contact list, and handing the class master role over. */
public class MyClassTest extends BabyInfoRun {

    @Test
    public void showsTheClassContactsExpandsParentsAndOpensABaby() {
        secondParent();
        MyClassActivity activity = open(4);
        Screen.waitUntil(() -> row(activity, "小明妈妈") != null);
        TabLayout tabs = activity.findViewById(R.id.tl_tab);
        assertEquals(1, tabs.getTabCount());
        assertEquals("大一班", tabs.getTabAt(0).getText().toString());
        assertEquals("100001", ((TextView) activity.findViewById(R.id.tv_classcode)).getText().toString());
        assertEquals(View.VISIBLE, row(activity, "赵老师").findViewById(R.id.tv_mast).getVisibility());
        assertEquals(View.VISIBLE, row(activity, "钱老师").findViewById(R.id.btn_exchangemast).getVisibility());
        View baby = row(activity, "小明");
        assertEquals("2个家长", ((TextView) baby.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("1", ((TextView) baby.findViewById(R.id.tv_num)).getText().toString());
        assertNull(row(activity, "小明爸爸"));

        tap(row(activity, "小明妈妈").findViewById(R.id.iv_expand));
        Screen.waitUntil(() -> row(activity, "小明爸爸") != null);
        tap(row(activity, "小明爸爸").findViewById(R.id.iv_expand));
        Screen.waitUntil(() -> row(activity, "小明爸爸") == null);

        tap(row(activity, "小明").findViewById(R.id.ll_baby));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BabyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("babyId", 0));
    }

    @Test
    public void theMasterHandsTheClassOver() {
        MyClassActivity activity = open(4);
        Screen.waitUntil(() -> row(activity, "钱老师") != null);
        assertEquals("添加老师 添加宝贝 添加班级", menu(activity));

        tap(row(activity, "钱老师").findViewById(R.id.btn_exchangemast));
        assertEquals("确定把班主任转给钱老师吗？", dialogText());
        tapDialog(R.id.btn_sure);
        Screen.waitUntil(() -> row(activity, "钱老师").findViewById(R.id.tv_mast).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(activity, "赵老师").findViewById(R.id.tv_mast).getVisibility());
        assertEquals(true, teacher(5).get("IsMast").getAsBoolean());
        assertEquals("添加宝贝 添加班级", menu(activity));
    }

    @Test
    public void aParentSeesTheClassOfTheirBabyAndAUserWithoutOneSeesNone() {
        MyClassActivity parent = open(1);
        Screen.waitUntil(() -> row(parent, "小明妈妈") != null);
        assertEquals(View.INVISIBLE, row(parent, "钱老师").findViewById(R.id.btn_exchangemast).getVisibility());
        assertEquals("添加宝贝 添加班级", menu(parent));

        MyClassActivity none = open(2);
        Screen.waitUntil(() -> none.findViewById(R.id.vp_content).getVisibility() == View.GONE);
        assertEquals("添加班级", menu(none));
    }
}
