/*
 * Shared constants: integer state codes for the app's startup and waiting flow, a changeable
 * static long sentinel, and string keys.
 */
package com.solbeLio.parent.main.configs;

public class MainConfigs {
    //点击关闭视频
    public static long LIVE_CLOSE = -99999999;
    //刚进入app
    public static final int START_MAIN = 0;
    //等待家长激活
    public static final int WAIT_UNBIND = 1;
    /**
     * The codes are not declared in numeric order; WAIT_OTHER is 5 and WAIT_NETWORK_ERROR is 6.
     */
    public static final int WAIT_BINDCALSS = 2;
    public static final int WAIT_COURSEINFO = 3;
    //等待分班
    public static final int WAIT_NOCOURSE = 4;
    //网络错误
    public static final int WAIT_NETWORK_ERROR = 6;
    //其它问题
    public static final int WAIT_OTHER = 5;

    /**
     * Each string key's value is the lower-case form of its constant's name.
     */
    public static final String BIND_HARDWAREID = "bind_hardwareid";
    public static final String BIND_CLASSID = "bind_classid";
    public static final String BIND_SCHOOLID = "bind_schoolid";

    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String LOGIN_PASSWORD = "login_password";

    public static final String CLASS_COURSE = "class_course";

    public static final String READ_STATUS = "read_status";
}
