/*
 * Keeps one shared connection to the RongCloud IM service and turns incoming messages into system
 * notifications. init fetches an app key from the server, and only in the process named after the
 * package; when the key arrives, RongIMClient is initialised once. A connect call made before that
 * point is stored and replayed once initialisation finishes. connect then reuses the token cached
 * in SharePreferenceUtil or requests a new one, and schedules checks every two minutes that retry
 * until the shared static counters run out. Connection outcomes are broadcast by posting the
 * string "rongConnect" on EventBus. Received messages play a tone or vibrate, post a RongMsgEvent
 * and show a notification.
 */
package com.solbeLio.parent.rongcloud;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.activity.BabyCourseActivity;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.application.ZqwApplication;
import com.solbeLio.parent.base.event.RongMsgEvent;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiCallback;
import com.solbeLio.parent.base.utils.SharePreferenceUtil;
import com.solbeLio.parent.base.utils.TLog;
import com.solbeLio.parent.base.utils.Util;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.mylessons.activity.BabyWorkActivity;
import com.solbeLio.parent.rongcloud.model.RongKeyEn;
import com.solbeLio.parent.rongcloud.model.RongTokenEn;
import com.solbeLio.parent.setting.activity.SystemMessageActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RongCloudHelper extends RxBaseHelper {

    public String KEY_TOKEN;

    /**
     * Builds the preference key on first use and keeps it, since a non-empty value is never
     * rebuilt; with Global.Uid 42 it is "rongToken_42", even if Uid changes later.
     */
    public String getKeyToken() {
        if (TextUtils.isEmpty(KEY_TOKEN)) {
            KEY_TOKEN = "rongToken_" + Global.Uid;
        }
        return KEY_TOKEN;
    }

    public static final String TAG = "RongIM";
    private static RongCloudHelper instance;//单例
    public static long lastConnectTime;//上次的connect时间
    public static final String SystemNotice = "SystemNotice";
    private static long lastNotifyTime;
    private boolean isConnected = false;
    private boolean isInit = false;
    /**
     * Context of a connect call that arrived before SDK init; only the latest one is kept, so
     * several early calls collapse into one replayed connect.
     */
    private Context mPendingConnectContext;
    private Handler mHandler;
    /**
     * These counters are static and never tied to one connect call, so every pending retry chain
     * shares and advances them.
     */
    private static int mReconnectCount = 0;//重连次数
    private static int mReconnectKeyCount = 0;//获取融云key重连次数
    private static int mReconnectTotalCount = 0;//总重连次数
    private static boolean isNetworkUnavailable = false;
    /**
     * Caps key-fetch retries: counts 0 to 4 each retry, so at most five retries follow the first
     * request, and nothing in this class resets the count.
     */
    private static int mDefaultCount = 5;

    /**
     * Created lazily on the main looper; the token lookup and all timed reconnect checks are
     * posted here, so they run on the main thread.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public static RongCloudHelper getInstance() {
        if (instance == null) {
            instance = new RongCloudHelper();
        }
        return instance;
    }

    /**
     * Only starts the key request; the SDK itself is initialised later, in init(Context, String),
     * when the key arrives.
     */
    public void init(Context context) {
        getRongKeyFromServerInCurProcess(context);
    }

    /**
     * 在当前进程获取融云key
     * @param context
     */
    private synchronized void getRongKeyFromServerInCurProcess(Context context) {
        String curProcessName = getCurProcessName(context.getApplicationContext());
        // A null name, when no running process matches this pid, means no key is requested at all.
        if (!TextUtils.isEmpty(curProcessName)) {
            String packageName = context.getPackageName();
            if (packageName.equals(curProcessName)) {//注册IMkit的主程序入口
                getRongKeyFromServer(context);
            }
        }
    }

    /**
     * 从服务端获取融云key
     */
    private synchronized void getRongKeyFromServer(Context context) {
        TLog.log(TAG, "--从服务端获取融云key--");
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/rongCloud/getRongKey");
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).getRongKey(requestMap),
                new RxSubscriber(new ApiCallback<RongKeyEn>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(RongKeyEn model, RxResponse response) {
                        // A null model or an empty AppRongKey counts as a failure and goes to the
                        // retry path.
                        if (model != null && !TextUtils.isEmpty(model.AppRongKey)) {
                            init(context, model.AppRongKey);
                        } else {
                            retryGetRongKeyFromServer(context);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        retryGetRongKeyFromServer(context);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        retryGetRongKeyFromServer(context);
                    }
                }));
    }

    /**
     * 重新从服务端获取融云key
     */
    private void retryGetRongKeyFromServer(Context context) {
        TLog.log(TAG, "--获取融云key失败--");
        // Retries fire at once with no delay, one after another, until the static count reaches
        // mDefaultCount.
        if (mReconnectKeyCount < mDefaultCount) {
            mReconnectKeyCount++;
            TLog.log(TAG, "--失败后重新从服务端获取融云key--" + mReconnectKeyCount);
            getRongKeyFromServer(context);
        }
    }

    /**
     * 初始化 融云 SDK
     */
    private void init(Context context, String appKey) {
        String curProcessName = getCurProcessName(context.getApplicationContext());
        if (!TextUtils.isEmpty(curProcessName)) {
            String packageName = context.getPackageName();
            // isInit makes the SDK init run only once, whichever process name passed the check.
            if ((packageName.equals(curProcessName) || "io.rong.push".equals(curProcessName)) && !isInit) {//注册IMkit的主程序入口
                TLog.log(TAG, "--IMKit SDK调用第一步 初始化--");
                //初始化 SDK
                RongIMClient.init(context.getApplicationContext(), appKey);
                isInit = true;
                // The field is cleared before connect runs, because connect would store the
                // context again if isInit were still false.
                if (mPendingConnectContext != null) {
                    Context pending = mPendingConnectContext;
                    mPendingConnectContext = null;
                    connect(pending);
                }
            }
        }
    }

    /**
     * 获取当前进程名
     */
    public String getCurProcessName(Context context) {
        // Matches this process's pid against the running app processes and returns null when none
        // matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * 创建与融云服务器的连接
     */
    public void connect(Context ctx) {
        // Before init, every connect call starts another key request and waits for init(Context,
        // String) to replay it.
        if (!isInit) {
            mPendingConnectContext = ctx;
            init(ctx);
            return;
        }
        // The background thread only runs disconnect. The token lookup is posted afterwards, so it
        // sees the token that disconnect has just cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Context context = ctx.getApplicationContext();
                TLog.log(TAG, "--是否需要断开与服务器的连接--");
                if (isConnected()) {
                    disconnect();
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // If the phone was connected, disconnect has emptied this token, so the
                        // else branch requests a fresh one from the server.
                        String rongToken = SharePreferenceUtil.getString(getKeyToken());
                        if (!TextUtils.isEmpty(rongToken)) {
                            connectDelayedIfNeed(context, rongToken);
                        } else {
                            connectingByGetToken(ctx);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 建立与服务器的连接 getToken
     */
    public void connectingByGetToken(final Context context) {
        TLog.log(TAG, "--建立与服务器的连接--");
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/rongCloud/getToken");
        // The uid sent is Global.Uid, the same value baked into the preference key on first use.
        requestMap.put("uid", Global.Uid);
        requestMap.put("rt", 1);
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).getToken(requestMap),
                new RxSubscriber(new ApiCallback<RongTokenEn>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(RongTokenEn model, RxResponse response) {
                        // The token is only used when the response carries a userId. Request
                        // failures post the connect-result event, with no retry.
                        if (model != null && !TextUtils.isEmpty(model.userId)) {
                            // The token is stored after the connect attempt starts. The timed
                            // check two minutes later reads this stored copy to choose between
                            // reconnecting and fetching a new token.
                            connectDelayedIfNeed(context, model.token);
                            SharePreferenceUtil.putString(getKeyToken(), model.token);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        EventBus.getDefault().post("rongConnect");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post("rongConnect");
                    }
                }));
    }

    /**
     * 每隔两分钟重连融云
     *
     * @param context
     * @param token
     */
    private void connectDelayedIfNeed(final Context context, final String token) {
        // An empty token does nothing: no attempt, no timed check and no "rongConnect" event.
        if (!TextUtils.isEmpty(token)) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example chain while never connected: ticks 1 to 5 reconnect and reschedule;
                    // tick 6 reconnects, sees count 6 > 5, resets to 0 and stops. Beyond that, the
                    // whole process gets no more ticks once the total passes 10.
                    if (!isConnected()) {
                        mReconnectCount++;
                        mReconnectTotalCount++;
                        if (mReconnectTotalCount > 10) {
                            TLog.log(TAG, "--第" + mReconnectTotalCount + "次重连后停止--");
                        } else {
                            TLog.log(TAG, "--第" + mReconnectCount + "次重连--");
                            String sToken = SharePreferenceUtil.getString(getKeyToken());
                            // rongConnect's error callbacks empty the stored token, so after a
                            // failed attempt this branch fetches a new token, which starts a fresh
                            // chain through connectDelayedIfNeed.
                            if (TextUtils.isEmpty(sToken)) {//连接token出错 进行重新请求token连接
                                mReconnectCount = 0;
                                TLog.log(TAG, "上一次连接token出错进行重新请求token连接");
                                connectingByGetToken(context);
                            } else {
                                // Reconnects with the token captured when the chain started, not
                                // with sToken; sToken only decides which branch runs.
                                rongConnect(context, token);
                                if (mReconnectCount > 5) {//重连5次 不成功 不再重连
                                    TLog.log(TAG, "--重连5次不成功 不再重连--");
                                    mReconnectCount = 0;
                                } else {
                                    getHandler().postDelayed(this, 2 * 60 * 1000);
                                }
                            }
                        }
                    } else {
                        TLog.log(TAG, "--第" + mReconnectCount + "次重连后成功--");
                    }
                }
            }, 2 * 60 * 1000);
            // The first attempt runs now; the runnable above only checks the result two minutes
            // (120000 ms) later.
            rongConnect(context, token);
        }
    }

    /**
     * 通过token与服务器连接
     *
     * @param token
     */
    public void rongConnect(final Context context, String token) {
        TLog.log(TAG, "--IMKit SDK调用第二步,建立与服务器的连接--");

        // Success marks the link connected and installs the receive and status listeners. Both
        // error callbacks empty the cached token, so the next connect or timed check requests a
        // new one.
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userid) {
                TLog.log(TAG, "--连接融云onSuccess-- " + userid);
                setConnected(true);
                setOtherListener();
                EventBus.getDefault().post("rongConnect");
            }

            @Override
            public void onError(final RongIMClient.ErrorCode errorCode) {
                setConnected(false);
                SharePreferenceUtil.putString(getKeyToken(), "");
                EventBus.getDefault().post("rongConnect");
                TLog.log(TAG, "--连接融云 onError--" + errorCode);
            }

            /**
             * Token 错误 可以从下面两点检查
             * 1.  Token 是否过期
             * 2.  token 对应的 appKey 和工程里设置的 appKey 是否一致
             */
            @Override
            public void onTokenIncorrect() {
                TLog.log(TAG, "--连接融云 onTokenIncorrect--");
                SharePreferenceUtil.putString(getKeyToken(), "");
                EventBus.getDefault().post("rongConnect");
            }
        });
    }

    /**
     * 设置连接状态监听器
     */
    public void setConnectionStatusListener() {
        if (RongIMClient.getInstance() != null) {
            RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatusListener.ConnectionStatus connectionStatus) {
                    TLog.log(TAG, "--onMessageIncreased connectionStatus--" + connectionStatus);
                    switch (connectionStatus) {
                        case CONNECTED://连接成功。
                            try {
                                setConnected(true);
                                // After the network drops and comes back, the listeners are
                                // registered again, the same as after a first successful connect.
                                if (isNetworkUnavailable) {//网络状态由异常变为连接成功
                                    isNetworkUnavailable = false;
                                    setOtherListener();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case DISCONNECTED://断开连接。
                            setConnected(false);
                            break;
                        case CONNECTING://连接中。
                            setConnected(false);
                            break;
                        case NETWORK_UNAVAILABLE://网络不可用。
                            isNetworkUnavailable = true;
                            setConnected(false);
                            break;
                        case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录  需要重新登录
                            setConnected(false);//断开连接
                            break;
                    }
                }
            });
        }
    }

    /**
     * 设置消息接收监听器和连接状态监听器
     */
    public void setOtherListener() {
        // Called after a successful connect and after network recovery; each call sets both SDK
        // listeners again.
        setOnReceiveMessageListener();
        setConnectionStatusListener();
    }

    /**
     * 注册 消息接收监听器 OnReceiveMessageListener
     * 设置接收消息的监听之后，每次收到消息的时候都会回调该监听，同时在其 onReceived 方法中回传剩余未接收的消息数。
     */
    public void setOnReceiveMessageListener() {
        if (RongIMClient.getInstance() != null) {
            RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                @Override
                public boolean onReceived(Message message, int i) {
                    // Any exception from parsing makes the listener return false; otherwise
                    // parseMessage returns true.
                    boolean isResult = false;
                    try {
                        isResult = parseMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return isResult;
                }
            });
        }
    }

    private synchronized boolean parseMessage(Message message) {
        TLog.log(TAG, "--parseMessage--");
        MessageContent messageContent = message.getContent();
        // Seconds since the epoch: 5,000,999 ms gives id 5000. Two messages in the same second
        // share an id, so the later notification replaces the earlier one.
        int notifyId = (int) (System.currentTimeMillis() / 1000);
        // Plays the tone or vibrates before parsing, for every message type, subject to the 500 ms
        // throttle.
        userSetting(ZqwApplication.getInstance());
        String title = ZqwApplication.getInstance().getString(R.string.app_name);
        String content = "";
        Intent intent = null;
        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            content = textMessage.getContent();
            String extra = textMessage.getExtra();
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    // getString throws when a key is missing. Without Action, no event is posted,
                    // the intent stays null and the text body is kept. Without Title, the event is
                    // already posted and the body stays as content.
                    String Action = jsonObject.getString("Action");
                    String actionType = jsonObject.getString("ActionType");
                    // Any ActionType other than the two named ones opens SystemMessageActivity.
                    if (!TextUtils.isEmpty(Action) && !TextUtils.isEmpty(actionType)) {
                        if ("CourseVideoTips".equals(actionType)) {//宝贝课程
                            intent = new Intent(ZqwApplication.getInstance(), BabyCourseActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else if ("BabyWorkTips".equals(actionType)) {//宝贝作品
                            intent = new Intent(ZqwApplication.getInstance(), BabyWorkActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {//系统消息
                            intent = new Intent(ZqwApplication.getInstance(), SystemMessageActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }
                    // When Action or ActionType is empty, tapping opens LoginActivity in a cleared
                    // task.
                    if (intent == null) {
                        intent = new Intent(ZqwApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    if (TextUtils.isEmpty(Action)) {
                        Action = "";
                    }
                    if (TextUtils.isEmpty(actionType)) {
                        actionType = "";
                    }

                    EventBus.getDefault().post(new RongMsgEvent(Action, actionType, true));
                    content = jsonObject.getString("Title");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Messages that are not text arrive here with empty content and a null intent, so they
        // show the default text and do nothing when tapped.
        showMessage(title, content, intent, notifyId);
        return true;
    }

    /**
     * An empty ticker makes showNotification fall back to its default "new message" text;
     * showNotify passes a "new notice" ticker instead.
     */
    public void showMessage(String title, String message, Intent intent, int notifyId) {
        showNotification(title, message, "", intent, notifyId);
    }

    public void showNotify(String title, String message, Intent intent, int notifyId) {
        showNotification(title, message, "您有一条新通知", intent, notifyId);
    }

    public void showNotification(String title, String message, String tickerText, Intent intent, int notifyId) {
        if (TextUtils.isEmpty(tickerText))
            tickerText = "您有一条新消息";

        if (TextUtils.isEmpty(message)) {
            message = "您有一条新消息";
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(ZqwApplication.getInstance())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message);
        if (intent != null) {
            // Using notifyId as the request code keeps each notification's PendingIntent separate
            // instead of reusing one for an equal intent.
            PendingIntent contentItent = PendingIntent.getActivity(ZqwApplication.getInstance(), notifyId, intent, 0);
            mBuilder.setContentIntent(contentItent);
        }

        Notification notification = mBuilder.build();
        // Assigning the flags replaces any that the builder set, leaving only auto-cancel, so
        // tapping dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = tickerText;
        NotificationManager notificationManager = (NotificationManager) ZqwApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, notification);//让消息不覆盖
    }

    /**
     * 用户偏好设置
     */
    public void userSetting(Context ctx) {
        long cur = System.currentTimeMillis();
        // lastNotifyTime starts at 0, so the first message always sounds. Example: a last sound at
        // 1000 ms and a message at 1400 ms gives 400, which is not over 500, so there is no sound;
        // at 1600 ms it plays.
        if ((cur - lastNotifyTime) > DEFAULT_SPAN) {
            lastNotifyTime = cur;
            try {
                // The tone is skipped when the phone is in vibrate or silent mode. Otherwise it
                // plays.
                if (!Util.isRingerModeVibrate(ZqwApplication.getInstance()) && !Util.isRingerModeSilent(ZqwApplication.getInstance())) {
                    MediaPlayer mediaPlayer = getMediaPlayer(ZqwApplication.getInstance());
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                }
                // In vibrate mode the phone vibrates for 1000 ms; in silent mode it neither plays
                // the tone nor vibrates.
                if (Util.isRingerModeVibrate(ZqwApplication.getInstance())) {
                    try {
                        Vibrator vibrator = getVirbrator(ZqwApplication.getInstance());
                        vibrator.vibrate(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static final long DEFAULT_SPAN = 500;
    private Vibrator mVirbrator;

    /**
     * 获取声音播放器
     */
    public synchronized MediaPlayer getMediaPlayer(Context context) {
        MediaPlayer mediaPlayer = null;
        try {
            // A new player is built on every call and released when playback ends. If create
            // returns null, the listener call throws, the exception is caught and null is
            // returned, which userSetting checks for.
            mediaPlayer = MediaPlayer.create(context, R.raw.office);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null) {
                        mp.release();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    /**
     * 获取震动器
     */
    public Vibrator getVirbrator(Context context) {
        // Cached after the first call, using the context passed that time.
        if (mVirbrator == null)
            mVirbrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        return mVirbrator;
    }

    /**
     * 断开融云
     */
    public void disconnect() {
        try {
            // The token is cleared before the SDK calls, so it is gone even if they throw.
            // isConnected is not changed here; the status listener or the connect callbacks update
            // it.
            SharePreferenceUtil.putString(getKeyToken(), "");
            RongIMClient.getInstance().logout();
            RongIMClient.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
