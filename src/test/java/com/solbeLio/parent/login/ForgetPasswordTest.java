package com.solbeLio.parent.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.activity.ForgetPasswordActivity;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J3: reset a forgotten password with an SMS code. */
public class ForgetPasswordTest extends LoginRun {

    /** The resend throttle keeps its send times in Global, which lives as long as the test JVM. */
    @Before
    public void forgetSendTimes() {
        Global.forgetPasswordTimes.clear();
    }

    private ForgetPasswordActivity openForgetPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_forget_password);
        return open(ForgetPasswordActivity.class, started(login));
    }

    private void getCode(ForgetPasswordActivity screen, String phone) {
        Screen.type(screen, R.id.et_phone, phone);
        tap(screen, R.id.btn_getcode);
        Screen.waitUntil(() -> screen.findViewById(R.id.tv_getcode).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        ForgetPasswordActivity screen = openForgetPassword();
        getCode(screen, "13800000001");
        Screen.type(screen, R.id.et_code, backend.find("captchas", "PhoneNo", "13800000001").get("Code").getAsString());
        Screen.type(screen, R.id.et_password, "newpass1");
        Screen.type(screen, R.id.et_repassword, "newpass1");
        tap(screen, R.id.btn_save);
        Intent next = started(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());

        LoginActivity login = open(LoginActivity.class, next);
        Screen.type(login, R.id.et_account, "13800000001");
        Screen.type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        waitForToast("账号或密码错误");
        Screen.type(login, R.id.et_password, "newpass1");
        tap(login, R.id.btn_login);
        assertEquals(MainNavigationActivity.class.getName(), started(login).getComponent().getClassName());
    }

    /** The field checks and the one-minute wait before a number gets another code. */
    @Test
    public void badFieldsAndARepeatedCodeWithinAMinuteAreRefused() {
        ForgetPasswordActivity screen = openForgetPassword();
        Screen.type(screen, R.id.et_phone, "1380000");
        tap(screen, R.id.btn_getcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        getCode(screen, "13800000001");
        Screen.type(screen, R.id.et_code, "123456");
        Screen.type(screen, R.id.et_password, "12345");
        Screen.type(screen, R.id.et_repassword, "12345");
        tap(screen, R.id.btn_save);
        assertEquals("密码长度为6到16位", ShadowToast.getTextOfLatestToast());
        Screen.type(screen, R.id.et_password, "123456");
        tap(screen, R.id.btn_save);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        ForgetPasswordActivity again = openForgetPassword();
        Screen.type(again, R.id.et_phone, "13800000001");
        Object code = backend.find("captchas", "PhoneNo", "13800000001").get("Code");
        tap(again, R.id.btn_getcode);
        assertEquals("验证码已发送，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(code, backend.find("captchas", "PhoneNo", "13800000001").get("Code"));
    }
}
