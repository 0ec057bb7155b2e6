/*
 * Logs the user out by clearing the session fields in Global and the stored login password, then
 * disconnecting through RongCloudHelper. HandleExitToLogin does this and then opens LoginActivity.
 */
package com.solbeLio.parent.base.utils;

import android.content.Context;
import android.content.Intent;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.rongcloud.RongCloudHelper;

public class ExitUtils {

    /**
     * 处理退出登录
     */
    public static void HandleExitToLogin(Context context){
        HandleExit();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the screen. Together with CLEAR_TASK it wipes
        // the existing back stack, so LoginActivity becomes the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void HandleExit(){
        Global.ReAccount = "";
        Global.Uid = 0;
        Global.UserName = "";
        Global.HeadUrl = "";
        Global.PhoneNo = "";
        Global.Sex = false;
        Global.ACCOUNT = "";
        Global.PASSWORD_MD5 = "";
        Global.BabyList = null;
        Global.setSession("");
        Global.setSn("");
        SPUtils.put("login_password","");
        RongCloudHelper.getInstance().disconnect();
    }
}
