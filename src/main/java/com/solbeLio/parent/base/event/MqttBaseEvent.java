/*
 * Holds a topic, an int type and a message string, each copied straight from the constructor.
 */
package com.solbeLio.parent.base.event;

public class MqttBaseEvent {
    public String topic;
    public int type;
    public String message;
    public MqttBaseEvent(String topic,int type,String message){
        this.topic=topic;
        this.type=type;
        this.message=message;
    }
}
