package com.solbeLio.parent.setting;

import static com.solbeLio.parent.host.Screen.type;
import static com.solbeLio.parent.host.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.utils.MD5Util;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.setting.activity.MoreSettingActivity;
import com.solbeLio.parent.setting.activity.UpdatePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UpdatePasswordActivityTest extends SettingRun {

    private UpdatePasswordActivity fill(String old, String fresh, String sure) {
        logIn(1);
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, fresh);
        type(screen, R.id.et_sure_password, sure);
        tap(screen, R.id.tv_right);
        return screen;
    }

    private String password() {
        return backend.find("users", "Uid", 1).get("Password").getAsString();
    }

    @Test
    public void theNewPasswordReplacesTheOld() {
        MoreSettingActivity settings = drawer(logIn("13800000001", "123456"), "设置", MoreSettingActivity.class);
        tap(settings, R.id.ll_more_password_modify);
        UpdatePasswordActivity screen = follow(settings, UpdatePasswordActivity.class);
        type(screen, R.id.et_old_password, "123456");
        type(screen, R.id.et_new_password, "654321");
        type(screen, R.id.et_sure_password, "654321");
        tap(screen, R.id.tv_right);
        waitUntil(screen::isFinishing);
        assertEquals(MD5Util.md5("654321"), password());
        assertEquals(MD5Util.md5("654321"), SPUtils.get("login_password", ""));

        tap(settings, R.id.btn_exit);
        LoginActivity login = follow(settings, LoginActivity.class);
        type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13800000001", "654321");
    }

    @Test
    public void refusesMissingShortUnequalAndWrongPasswords() {
        String[][] cases = {
                {"", "654321", "654321", "请输入原密码"},
                {"123456", "", "", "请输入新密码"},
                {"123456", "6543", "6543", "密码长度为6到16位"},
                {"123456", "654321", "", "请再次输入新密码"},
                {"123456", "654321", "654322", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            UpdatePasswordActivity screen = fill(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
        UpdatePasswordActivity screen = fill("111111", "654321", "654321");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(MD5Util.md5("123456"), password());
    }
}
