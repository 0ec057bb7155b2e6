/*
 * Event object carrying a success flag and a path string, both set in the constructor and left
 * public.
 */
package com.solbeLio.parent.mylessons.event;

/**
 * Describe: 提醒班级更新班级的oss
 */
public class PostOssBaskEvent {
    public boolean isSuccess;
    public String path;

    public PostOssBaskEvent(boolean isSuccess, String path) {
        this.isSuccess = isSuccess;
        this.path = path;
    }
}
