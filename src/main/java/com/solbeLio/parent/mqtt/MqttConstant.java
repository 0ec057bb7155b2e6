/*
 * Holds int codes 0 to 6 for MQTT message kinds: response, play, pause, cancel, finish, courseware
 * push and seek.
 */
package com.solbeLio.parent.mqtt;

public class MqttConstant {
    public static final int MQTT_MSG_TYPE_RESPONSE = 0;//响应类
    public static final int MQTT_MSG_TYPE_PLAY = 1;//开始播放
    public static final int MQTT_MSG_TYPE_PAUSE = 2;//暂停播放
    public static final int MQTT_MSG_TYPE_CANCEL = 3;//取消播放
    public static final int MQTT_MSG_TYPE_FINISH= 4;//播放完毕
    public static final int MQTT_MSG_TYPE_COURSEWARE = 5;//课前课后推送
    public static final int MQTT_MSG_TYPE_SEEK_TO = 6;//跳转播放位置
}
