package com.solbeLio.parent.base.event;

//课程内容完成事件
public class CourseReadEvent {
}
