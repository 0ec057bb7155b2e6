package com.solbeLio.parent.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyCreateActivity;
import com.solbeLio.parent.babyinfo.activity.BabyRelevanceActivity;
import com.solbeLio.parent.login.LoginRun;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import org.junit.Test;

/** J5: home of a user with no baby offers to create one or to link one. */
public class HomeTest extends LoginRun {

    @Test
    public void aUserWithoutBabiesIsOfferedToCreateOrLinkOne() {
        MainNavigationActivity home = logIn("13800000002", "123456");
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_no_baby).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_baby_main).getVisibility());
        tap(home, R.id.iv_create_baby);
        assertEquals(BabyCreateActivity.class.getName(), started(home).getComponent().getClassName());
        tap(home, R.id.iv_correlaton_baby);
        assertEquals(BabyRelevanceActivity.class.getName(), started(home).getComponent().getClassName());
    }
}
