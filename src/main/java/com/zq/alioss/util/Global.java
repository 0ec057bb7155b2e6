/*
 * Shared static holder for a log tag, a no-data marker and a single-thread executor; work
 * submitted to getSingleFilePool runs one task at a time, in submission order.
 */
package com.zq.alioss.util;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @className Global
 */
public class Global {
    // Log TAG
    public static final String TAG = "Global";
    // Handler 没有更多数据的标识
    public static final int NO_DATA = -1;
    // 版本号
    private static int VERSION_CODE = 0;

    // 上下文
    private static Context ctx;

    // 单线程执行控制
    private static ExecutorService singleFileOptionPool = Executors.newSingleThreadExecutor();


    public static ExecutorService getSingleFilePool() {
        return singleFileOptionPool;
    }
}
