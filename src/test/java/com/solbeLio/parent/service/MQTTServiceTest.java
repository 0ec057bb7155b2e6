package com.solbeLio.parent.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.solbeLio.parent.base.model.Live_getResourceEn;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.mqtt.MqttConstant;
import com.solbeLio.parent.mqtt.MqttMsg;
import com.solbeLio.parent.server.ClassroomBroker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The classroom channel: a service given a course connects to the course's broker, listens on its
 * room's topic and posts each message there on EventBus; another publishes to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MQTTServiceTest {

    private final List<MqttMsg.MqMsg> received = new CopyOnWriteArrayList<>();
    private ServiceController<MQTTService> listener;
    private ServiceController<MQTTService> teacher;

    @Subscribe
    public void onMessage(MqttMsg.MqMsg message) {
        received.add(message);
    }

    private MQTTService.MyBinder bind(ServiceController<MQTTService> controller, String room) {
        Live_getResourceEn.CourseEn course = new Live_getResourceEn.CourseEn();
        course.ActChannel = ClassroomBroker.start();
        course.Room = room;
        MQTTService.MyBinder binder = (MQTTService.MyBinder) controller.create().get().onBind(new Intent());
        binder.setData(course);
        return binder;
    }

    @Test
    public void aMessageToTheRoomReachesTheApp() {
        EventBus.getDefault().register(this);
        listener = Robolectric.buildService(MQTTService.class);
        bind(listener, "301");
        teacher = Robolectric.buildService(MQTTService.class);
        MQTTService.MyBinder sender = bind(teacher, "302");
        Screen.waitUntil(() -> {
            sender.deliveryMessage("TV_301", MqttConstant.MQTT_MSG_TYPE_PLAY, "{\"CoursewareId\":7}");
            return !received.isEmpty();
        });
        assertEquals(MqttConstant.MQTT_MSG_TYPE_PLAY, received.get(0).getActionType());
        assertEquals("{\"CoursewareId\":7}", received.get(0).getBoby());
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        listener.destroy();
        teacher.destroy();
    }
}
