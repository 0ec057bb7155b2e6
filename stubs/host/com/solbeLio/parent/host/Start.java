/*
 * Part of the host: the program's start. Run as a test class, it starts the app under Robolectric,
 * whose application (HostApplication) starts the backend replacement, opens the launcher
 * (LoginActivity) and prints what it shows; with -Dstart.account and -Dstart.password it logs in
 * on that screen and prints the home screen too:
 *
 *   mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.account=13800000001 -Dstart.password=123456]
 */
package com.solbeLio.parent.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println(Screen.describe(login));
        String account = System.getProperty("start.account");
        if (account == null) {
            return;
        }
        Screen.type(login, R.id.et_account, account);
        Screen.type(login, R.id.et_password, System.getProperty("start.password", ""));
        Screen.tap(login, R.id.btn_login);
        Screen.waitUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        if (home == null) {
            System.out.println(Screen.describe(login) + "(toast) " + ShadowToast.getTextOfLatestToast());
            return;
        }
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class, home).setup().get();
        Screen.waitUntil(() -> main.findViewById(R.id.fl_no_baby).getVisibility() == View.VISIBLE
                || ((TextView) main.findViewById(R.id.tv_baby_name)).length() > 0);
        System.out.println(Screen.describe(main));
    }
}
