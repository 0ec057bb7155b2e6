package com.solbeLio.parent.setting;

import static com.solbeLio.parent.host.Screen.type;
import static com.solbeLio.parent.host.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.setting.activity.MoreSettingActivity;
import com.solbeLio.parent.setting.activity.PersonalInfoActivity;
import com.solbeLio.parent.setting.activity.UpdatePhoneNoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UpdatePhoneNoActivityTest extends SettingRun {

    @Before
    public void noCodeAskedYet() {
        Global.updatePhoneNoTimes.clear();
    }

    private UpdatePhoneNoActivity open() {
        logIn(1);
        return Robolectric.buildActivity(UpdatePhoneNoActivity.class).setup().get();
    }

    private String askCode(UpdatePhoneNoActivity screen, String phone) {
        ShadowToast.reset();
        type(screen, R.id.et_new_phoneno, phone);
        tap(screen, R.id.btn_getcode);
        waitUntil(() -> screen.findViewById(R.id.tv_getcode).getVisibility() == View.VISIBLE
                || ShadowToast.getTextOfLatestToast() != null);
        return backend.find("captchas", "PhoneNo", phone) == null ? null
                : backend.find("captchas", "PhoneNo", phone).get("Code").getAsString();
    }

    private void save(UpdatePhoneNoActivity screen, String code, String password) {
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_password, password);
        tap(screen, R.id.tv_right);
    }

    @Test
    public void theNumberChangesWithTheSmsCodeAndThePassword() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        PersonalInfoActivity info = drawer(home, "个人信息", PersonalInfoActivity.class);
        tap(info, R.id.tv_phone);
        UpdatePhoneNoActivity screen = follow(info, UpdatePhoneNoActivity.class);
        String code = askCode(screen, "13900000009");
        assertEquals(View.GONE, screen.findViewById(R.id.btn_getcode).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.tv_getcode)).getText().toString().matches("\\d+秒后重发"));
        save(screen, code, "123456");
        waitUntil(screen::isFinishing);
        assertEquals("13900000009", backend.find("users", "Uid", 1).get("PhoneNo").getAsString());
        assertEquals("13900000009", Global.PhoneNo);

        MoreSettingActivity settings = drawer(home, "设置", MoreSettingActivity.class);
        tap(settings, R.id.btn_exit);
        logIn(follow(settings, LoginActivity.class), "13900000009", "123456");
    }

    @Test
    public void refusesBadNumbersEarlyCodesAndWrongCodesOrPasswords() {
        UpdatePhoneNoActivity screen = open();
        String[][] early = {{"", "请输入手机号"}, {"1234", "请输入正确的手机号"}};
        for (String[] c : early) {
            type(screen, R.id.et_new_phoneno, c[0]);
            tap(screen, R.id.btn_getcode);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, askCode(screen, "13800000002"));
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String code = askCode(screen, "13900000009");
        tap(screen, R.id.btn_getcode);
        assertEquals("验证码已发送，请稍后再试", ShadowToast.getTextOfLatestToast());
        String[][] fields = {{"", "123456", "请输入验证码"}, {code, "", "请输入密码"}, {code, "1234", "密码长度为6到16位"}};
        for (String[] c : fields) {
            save(screen, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        save(screen, code, "111111");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        save(screen, "000000".equals(code) ? "000001" : "000000", "123456");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("13800000001", backend.find("users", "Uid", 1).get("PhoneNo").getAsString());
    }
}
