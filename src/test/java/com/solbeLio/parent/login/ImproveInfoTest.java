package com.solbeLio.parent.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyAddActivity;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.model.UserInfo;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.activity.ImproveInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J4: right after registering (no login yet), the name and sex are saved, then on to adding a baby. */
public class ImproveInfoTest extends LoginRun {

    @Test
    public void nameAndSexAreSavedThenABabyIsAdded() {
        JsonObject user = new JsonObject();
        user.addProperty("Uid", 9);
        user.addProperty("Account", "13900000009");
        user.addProperty("PhoneNo", "13900000009");
        user.addProperty("Password", "e99a18c428cb38d5f260853678922e03");
        user.addProperty("UserName", "");
        user.addProperty("Sex", false);
        user.addProperty("HeadUrl", "");
        backend.list("users").add(user);
        // What RegisteredPresenter leaves behind: the phone as sn, no session.
        Global.setSn("13900000009");
        Global.Uid = 9;
        UserInfo info = new UserInfo();
        info.Uid = 9;
        info.PhoneNo = "13900000009";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImproveInfoActivity.class)
                .putExtra("phone", "13900000009").putExtra("userInfo", info);
        ImproveInfoActivity screen = open(ImproveInfoActivity.class, intent);

        Screen.type(screen, R.id.et_name, "周洋");
        tap(screen, R.id.tv_sex);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView sexes = popup.getContentView().findViewById(R.id.lv_items);
        sexes.performItemClick(null, 0, 0);
        tap(popup.getContentView().findViewById(R.id.tv_sure));
        assertEquals("男", text(screen, R.id.tv_sex));
        tap(screen, R.id.btn_save);

        assertEquals(BabyAddActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals("周洋", user.get("UserName").getAsString());
        assertTrue(user.get("Sex").getAsBoolean());
    }
}
