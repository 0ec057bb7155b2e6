/*
 * Holds shared constants for the lessons module: string keys for class course and for the bound
 * class, school and hardware ids, a live-session sentinel, and wait-state codes numbered 0 to 6 in
 * a row.
 */
package com.solbeLio.parent.mylessons.configs;

public class MainConfigs {
    public static final String CLASS_COURSE = "class_course";
    /**
     * LIVE_CLOSE is not final, so any code can reassign it at run time.
     */
    public static long LIVE_CLOSE = -99999999L;

    public static final int START_MAIN = 0;//路由
    public static final int WAIT_UNBIND = 1;//未绑定
    public static final int WAIT_BINDCALSS = 2;//未绑定班级
    public static final int WAIT_COURSEINFO = 3;//未设置班级课程
    public static final int WAIT_NOCOURSE = 4;//无课程
    public static final int WAIT_OTHER = 5;//其他错误
    public static final int WAIT_NETWORK_ERROR = 6;//网络错误


    public static final String BIND_CLASSID = "bind_classid";
    public static final String BIND_SCHOOLID = "bind_schoolid";
    public static final String BIND_HARDWAREID = "bind_hardwareid";
}
