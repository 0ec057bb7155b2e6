/*
 * Bound service that keeps one MQTT connection for a course, subscribes to that course's room
 * topic, and turns each incoming protobuf payload into an MqMsg posted on EventBus. A client
 * binds, then calls MyBinder.setData with a course whose ActChannel is non-empty; that stores the
 * course, starts a periodic check and calls connect. The check runs on the main thread through
 * mHandler and calls connect when no client exists or reconnect when the client is disconnected;
 * connectionLost also calls reconnect. connect and reconnect do their network work on fresh
 * threads and both end in signTopic, so mqttClient, options, mCourseEn and mCurCourseTopic are
 * shared across the main thread, those threads and Paho's callback thread. onDestroy stops the
 * checks, unsubscribes and disconnects.
 */
package com.solbeLio.parent.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.protobuf.ExtensionRegistryLite;
import com.solbeLio.parent.base.event.MqttBaseEvent;
import com.solbeLio.parent.base.model.Live_getResourceEn;
import com.solbeLio.parent.base.utils.TLog;
import com.solbeLio.parent.mqtt.MqttMsg;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MQTTService extends Service implements MqttCallback {

    /**
     * The only message code mHandler acts on; it is sent by the task scheduled in setData.
     */
    private static final int MSG_CHECK_MQTT = 1000;
    private static final int MQTT_MSG_TYPE = 1;//APP接收老师将要上课消息

    /**
     * Created by connect and reused by reconnect, always with a clean session and a 10-second
     * timeout.
     */
    private MqttConnectOptions options;
    /**
     * Stays null until connect's worker thread builds it; the periodic check and every helper
     * branch on this.
     */
    private MqttClient mqttClient;

    /**
     * Set only by setData; supplies the broker address ActChannel and the Room used to name the
     * topic. connect dereferences it without a null check, so setData must run first.
     */
    private Live_getResourceEn.CourseEn mCourseEn;
    private ScheduledExecutorService scheduleThread;
    /**
     * Remembered so unSignTopic can leave exactly the topic signTopic joined.
     */
    private String mCurCourseTopic;//当前订阅的mqtt topic

    /**
     * Built without a Looper argument, so it uses the looper of the thread creating the service,
     * the main thread; the check itself is cheap and only starts worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A null client means no client was ever built, so a new one is created; an
                // existing client is only reconnected when isConnected reports false.
                case MSG_CHECK_MQTT://检查mqtt是否已连接
                    if (mqttClient != null) {
                        if (!mqttClient.isConnected()) {
                            reconnect();
                        }
                    } else {
                        connect();
                    }
                    break;
            }
        }
    };


    /**
     * Every bind gets a new MyBinder, the only way callers reach setData and deliveryMessage.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    /**
     * Receives MqttBaseEvent on the main thread and does nothing with it; it gives the service a
     * subscriber method for the registration in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttBaseEvent event) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The isRegistered check keeps the service from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * No start-time work; all setup arrives through the binder.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * synchronized covers only launching the worker thread; the connect work runs on that thread
     * outside the lock.
     */
    private synchronized void connect() {//连接mqtt
        TLog.log("111", "开始连接mqtt服务");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The client id is a random number from 0 to 998999, for example "48213", so
                    // each new client connects under a fresh identity, matching the clean session.
                    String mattId = String.valueOf(new Random().nextInt(999999));
                    if (!mCourseEn.ActChannel.contains("tcp://")) {
                        mCourseEn.ActChannel = "tcp://"+mCourseEn.ActChannel;
                    }
                    mqttClient = new MqttClient(mCourseEn.ActChannel, mattId, new MemoryPersistence());
                    if (mqttClient != null) {
                        // MQTT的连接设置
                        options = new MqttConnectOptions();
                        // 设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录，这里设置为true表示每次连接到服务器都以新的身份连接
                        options.setCleanSession(true);
                        // Timeout is in seconds.
                        options.setConnectionTimeout(10);
                        // The callback is set before connecting, so connectionLost and
                        // messageArrived are wired from the first moment of the session.
                        mqttClient.setCallback(MQTTService.this);
                        // 建立连接
                        mqttClient.connect(options);
                        // Subscribing waits until connect returns; with a clean session the broker
                        // drops subscriptions between connections, so every connection must
                        // subscribe again.
                        signTopic();
                    }
                } catch (Exception e) {
                    // Any failure, such as an unreachable broker, is only printed; the periodic
                    // check retries, through connect if no client was built or through reconnect
                    // otherwise.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reuses the existing client instead of building one; does nothing when no course is set or no
     * client exists yet.
     */
    private synchronized void reconnect() {//重新连接mqtt
        TLog.log("123", "开始重连mqtt服务");
        if (mCourseEn != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mqttClient != null) {
                        try {
                            // Rebuilds the same clean-session, 10-second settings if none exist,
                            // so a reconnect behaves like the first connect.
                            if (options == null) {
                                options = new MqttConnectOptions();
                                // 设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录，这里设置为true表示每次连接到服务器都以新的身份连接
                                options.setCleanSession(true);
                                options.setConnectionTimeout(10);
                            }
                            // The periodic check and connectionLost can both lead here; if the
                            // client is already connected Paho throws an MqttException, which is
                            // caught below.
                            mqttClient.connect(options);
                            // Resubscribes because the clean session discarded the old
                            // subscription.
                            signTopic();
                        } catch (MqttSecurityException e) {
                            e.printStackTrace();
                        } catch (MqttException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    @Override
    public void onDestroy() {
        // Order matters: stop EventBus delivery, stop the scheduler so no new checks queue, then
        // unsubscribe while the connection is still up, and only then disconnect with zero quiesce
        // time.
        try {
            TLog.log("111", "mqtt服务 onDestroy");
            EventBus.getDefault().unregister(this);
            if (scheduleThread != null) {
                scheduleThread.shutdown();
            }
            if (mqttClient != null) {
                unSignTopic();
                mqttClient.disconnect(0);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        TLog.log("111", "mqtt服务 connectionLost");
        reconnect();
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        TLog.log("111", "mqtt服务 deliveryComplete");
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        TLog.log("111", "mqtt服务 messageArrived");
        // Payloads that are not valid MqMsg protobuf are printed and dropped; valid ones go to
        // EventBus subscribers, posted from Paho's callback thread.
        if (message != null) {
            try {
                // The empty registry means no protobuf extensions are recognized in the payload.
                MqttMsg.MqMsg msg = MqttMsg.MqMsg.parseFrom(message.getPayload(), ExtensionRegistryLite.getEmptyRegistry());
                EventBus.getDefault().post(msg);
                TLog.log("111", "msg type = " + msg.getActionType() + ", body = " + msg.getBoby());
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    private void signTopic() {//订阅mqtt topic
        try {
            if (mqttClient != null) {
                // The topic name comes from the room, for example Room "305" gives "TV_305"; QoS 0
                // means at most once delivery.
                mCurCourseTopic = "TV_" + mCourseEn.Room;//订阅教室mqtt频道
                TLog.log("111", "MQTTService 订阅 " + mCurCourseTopic);
                mqttClient.subscribe(mCurCourseTopic, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unSignTopic() {//取消订阅mqtt topic
        try {
            if (mqttClient != null) {
                TLog.log("111", "MQTTService 取消订阅 " + mCurCourseTopic);
                // Any failure is printed and does not stop onDestroy from disconnecting
                // afterwards.
                mqttClient.unsubscribe(mCurCourseTopic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so bound clients act directly on this service's fields.
     */
    public class MyBinder extends Binder {

        public void setData(Live_getResourceEn.CourseEn courseEn) {
            TLog.log("111", "setData");
            // Ignored when the course is null or has no ActChannel. Otherwise the check first
            // fires after 20 seconds and then every 10, at 20, 30, 40 seconds and so on, and
            // connect starts at once.
            if (courseEn != null && !TextUtils.isEmpty(courseEn.ActChannel)) {
                mCourseEn = courseEn;
                scheduleThread = Executors.newScheduledThreadPool(1);
                scheduleThread.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // The pool thread only posts a message, so the check always runs on the
                        // main thread.
                        mHandler.sendEmptyMessage(MSG_CHECK_MQTT);
                    }
                }, 20, 10, TimeUnit.SECONDS);
                connect();
            }
        }

        //发送mqtt消息
        public void deliveryMessage(String topic, int type, String message) {
            try {
                // Silently does nothing while disconnected. The text and type are wrapped in an
                // MqMsg, serialized as protobuf and published fire-and-forget to any topic, not
                // only the subscribed one.
                if (mqttClient != null && mqttClient.isConnected()) {
                    MqttTopic temperatureTopic = mqttClient.getTopic(topic);
                    MqttMsg.MqMsg.Builder msgBuilder = MqttMsg.MqMsg.newBuilder();
                    msgBuilder.setActionType(type);
                    msgBuilder.setBoby(message);
                    MqttMsg.MqMsg mqMsg = msgBuilder.build();
                    MqttMessage mqttMsg = new MqttMessage(mqMsg.toByteArray());
                    mqttMsg.setQos(0);
                    temperatureTopic.publish(mqttMsg);
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

    }
}
