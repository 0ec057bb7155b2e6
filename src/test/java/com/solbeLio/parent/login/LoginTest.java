package com.solbeLio.parent.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J1: log in, and the stored login that the launcher tries first. */
public class LoginTest extends LoginRun {

    @Test
    public void anAccountOfTheBackendReachesHomeWithItsBabies() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        assertEquals("小明", text(home, R.id.tv_baby_name));
        // The drawer's head lists the babies.
        RecyclerView drawer = home.findViewById(R.id.nav_view);
        assertEquals("[小明, 大一班, 小红, , , ]", texts(drawer.getChildAt(0)).toString());
        assertEquals(1, Global.Uid);
        assertEquals("e10adc3949ba59abbe56e057f20f883e", SPUtils.get("login_password", ""));
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenWithTheServersMessage() {
        LoginActivity login = open(LoginActivity.class, null);
        Screen.type(login, R.id.et_account, "13800000001");
        Screen.type(login, R.id.et_password, "654321");
        tap(login, R.id.btn_login);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = open(LoginActivity.class, null);
        Screen.type(login, R.id.et_account, "13800000001");
        tap(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        Screen.type(login, R.id.et_account, "");
        Screen.type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // login(...) names the account as the requests' sn before it sends anything.
        assertEquals("", Global.getSn());
    }

    /** A refused stored login clears the stored password and leaves the form to a typed login. */
    @Test
    public void aRefusedStoredLoginLeavesTheForm() {
        SPUtils.put("login_account", "13800000001");
        SPUtils.put("login_password", "0123456789abcdef0123456789abcdef");
        LoginActivity login = open(LoginActivity.class, null);
        waitForToast("账号或密码错误");
        assertEquals("", SPUtils.get("login_password", ""));
        assertEquals("13800000001", text(login, R.id.et_account));
        Screen.type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        assertTrue(started(login).getComponent().getClassName().endsWith("MainNavigationActivity"));
    }
}
