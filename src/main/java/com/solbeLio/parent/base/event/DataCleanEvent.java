package com.solbeLio.parent.base.event;

//本地数据清空事件
public class DataCleanEvent {
}
