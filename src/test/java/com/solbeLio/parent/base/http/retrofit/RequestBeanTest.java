package com.solbeLio.parent.base.http.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RequestBeanTest {

    @After
    public void logOut() {
        Global.setSn("");
        Global.setSession("");
    }

    @Test
    public void theVersionedMapSignsTheV3PathInLowerCase() {
        Global.setSn("13800000001");
        Global.setSession("session-1");
        HashMap<String, Object> map = new RequestBean().pastApiVersionMap("/Common/Live/Login");
        String timestamp = (String) map.get("timestamp");
        assertEquals("13800000001", map.get("sn"));
        assertEquals("session-1", map.get("token"));
        assertEquals(MD5Util.md5("13800000001-" + timestamp + "-/api/v3/common/live/login"), map.get("authkey"));
        assertEquals(Global.getLan(), map.get("lan"));
    }

    @Test
    public void thePlainMapSignsThePathAsGivenAndLeavesOutAnEmptyToken() {
        Global.setSn("13800000001");
        HashMap<String, Object> map = new RequestBean().pastMap("/api/other/getIqeqFileObject");
        assertEquals(MD5Util.md5("13800000001-" + map.get("timestamp") + "-/api/other/getiqeqfileobject"), map.get("authkey"));
        assertFalse(map.containsKey("token"));
    }

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.md5("123456"));
    }
}
