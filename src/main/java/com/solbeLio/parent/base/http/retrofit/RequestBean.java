/*
 * Builds the signing query parameters for a request: the device sn, a Unix timestamp in seconds,
 * an MD5 authkey over both plus the lower-cased path, the session token if one exists, and the
 * language. Each call returns a new map.
 */
package com.solbeLio.parent.base.http.retrofit;

import android.text.TextUtils;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.utils.MD5Util;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 公共的类传参
 */

public class RequestBean implements Serializable {

    public String authkey;


    public HashMap<String, Object> pastMap(String url) {
        HashMap<String, Object> map = new HashMap<>();
        String sn = Global.getSn();
        String timestamp = System.currentTimeMillis() / 1000 + "";//转换时间戳
        // For sn "S", timestamp "T" and url "/Parent/Live/GetBabyList", the hashed text is
        // "S-T-/parent/live/getbabylist"; only the path is lower-cased.
        String authkey = MD5Util.md5(sn + "-" + timestamp + "-" + url.toLowerCase());
        map.put("sn", sn);
        map.put("timestamp", timestamp);
        String token = Global.getSession();
        if (!TextUtils.isEmpty(token))
            map.put("token", token);
        map.put("authkey", authkey);
        map.put("lan", Global.getLan());
        return map;
    }

    public HashMap<String, Object> pastApiVersionMap(String url) {
        HashMap<String, Object> map = new HashMap<>();
        String sn = Global.getSn();
        String timestamp = System.currentTimeMillis() / 1000 + "";//转换时间戳
        // This differs from pastMap only in putting "/api/v3" before the url. For example,
        // "/parent/live/getBabyList" hashes as "S-T-/api/v3/parent/live/getbabylist".
        String authkey = MD5Util.md5(sn + "-" + timestamp + "-" + "/api/v3" + url.toLowerCase());
        map.put("sn", sn);
        map.put("timestamp", timestamp);
        String token = Global.getSession();
        if (!TextUtils.isEmpty(token))
            map.put("token", token);
        map.put("authkey", authkey);
        map.put("lan", Global.getLan());
        return map;
    }



}
