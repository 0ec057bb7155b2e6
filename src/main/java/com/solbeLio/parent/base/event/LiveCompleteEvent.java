package com.solbeLio.parent.base.event;

//说明直播课程全部学习完毕
public class LiveCompleteEvent {
}
