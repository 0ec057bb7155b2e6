package com.solbeLio.parent.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.model.UserInfo;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.activity.ImproveInfoActivity;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.login.activity.RegisteredActivity;

import org.junit.Test;

/** J2: register with a phone number, the SMS code the backend sent to it and a password. */
public class RegisterTest extends LoginRun {

    private RegisteredActivity openRegister() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_registered);
        return open(RegisteredActivity.class, started(login));
    }

    /** Asks for a code for the typed phone number and waits until the screen counts down. */
    private void getCode(RegisteredActivity screen) {
        tap(screen, R.id.btn_getcode);
        Screen.waitUntil(() -> screen.findViewById(R.id.tv_getcode).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewPhoneRegistersAndGoesOnToImproveInfo() {
        RegisteredActivity screen = openRegister();
        Screen.type(screen, R.id.et_phone, "13900000009");
        getCode(screen);
        Screen.type(screen, R.id.et_code, backend.find("captchas", "PhoneNo", "13900000009").get("Code").getAsString());
        Screen.type(screen, R.id.et_password, "abc123");
        tap(screen, R.id.btn_registered);
        Intent next = started(screen);
        assertEquals(ImproveInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", next.getStringExtra("phone"));
        JsonObject user = backend.find("users", "PhoneNo", "13900000009");
        assertEquals(((UserInfo) next.getSerializableExtra("userInfo")).Uid, user.get("Uid").getAsInt());
        assertEquals("e99a18c428cb38d5f260853678922e03", user.get("Password").getAsString());
    }

    @Test
    public void aTakenPhoneAndAWrongCodeAreRefused() {
        RegisteredActivity screen = openRegister();
        Screen.type(screen, R.id.et_phone, "13800000001");
        tap(screen, R.id.btn_getcode);
        waitForToast("该手机号已注册");
        Screen.type(screen, R.id.et_phone, "13900000009");
        getCode(screen);
        Screen.type(screen, R.id.et_code, "000000".equals(backend.find("captchas", "PhoneNo", "13900000009").get("Code").getAsString()) ? "111111" : "000000");
        Screen.type(screen, R.id.et_password, "abc123");
        tap(screen, R.id.btn_registered);
        waitForToast("验证码错误");
        assertNull(backend.find("users", "PhoneNo", "13900000009"));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
