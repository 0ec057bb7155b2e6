/*
 * Routes download requests to DownloadService and fans the service's progress events back to
 * callers. startDownload records the listener under its URL and starts the service. The service
 * posts DownloadEvents on EventBus, which delivers them on the main thread to onEventMainThread,
 * where the state chooses which callback each listener for that URL gets. The URL is the only key
 * linking a request, its listeners and its events, so calls with the same URL share one listener
 * list. Listeners stay in the map after completion or error until removeListener drops them.
 */
package com.solbeLio.parent.download;

import android.content.Context;

import com.solbeLio.parent.download.event.DownloadEvent;
import com.solbeLio.parent.download.listener.IDownloadListener;
import com.solbeLio.parent.download.model.DownInfo;
import com.solbeLio.parent.download.service.DownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载事件管理器
 */

public class DownloadManager {
    /**
     * The lazily created singleton registers itself with EventBus whenever it is not registered.
     * Creation is not synchronized, so it should happen on one thread.
     */
    private static DownloadManager instance;
    /**
     * Keeps listeners per URL in insertion order; a URL whose listeners were all removed keeps an
     * empty list.
     */
    private HashMap<String, List<IDownloadListener>> mListenersMap = new HashMap<>();    //监听者Map

    /**
     * Calling this after onDestory registers the cached instance again, so its kept listeners
     * receive events once more.
     */
    public static DownloadManager getInstance() {
        if (null == instance) {
            instance = new DownloadManager();
        }
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    /**
     * 下载
     */
    public void startDownload(Context context, String url, String savePath, IDownloadListener listener) {
        // The new DownInfo has readLength 0, so the service asks for the file from byte 0. If the
        // service already holds this URL, the request is ignored there and only the listener is
        // added, joining the running download.
        DownInfo info = new DownInfo();
        info.url = url;
        info.savePath = savePath;
        // The listener is stored before the service starts, so events for this URL find it in the
        // map.
        addListener(url, listener);

        DownloadService.startService(context, info);
    }

    //添加监听
    private void addListener(String url, IDownloadListener listener) {
        List<IDownloadListener> list = mListenersMap.get(url);
        if (null == list) {
            list = new ArrayList<>();
        }
        // Duplicates are found by equals, so passing the same listener twice still yields one
        // callback per event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
        mListenersMap.put(url, list);    //list会以同一个对象put到map里去更新
    }

    /**
     * 移除监听
     */
    public void removeListener(String url, IDownloadListener listener) {
        // Removing an unknown URL or listener does nothing.
        try {
            synchronized (mListenersMap) {
                if (mListenersMap.containsKey(url)) {
                    List<IDownloadListener> list = mListenersMap.get(url);
                    if (null != list) {
                        synchronized (list) {
                            list.remove(listener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁事件订阅
     */
    public void onDestory() {
        // After this call the same instance stays cached, with its listeners, and receives no
        // events until getInstance registers it again.
        EventBus.getDefault().unregister(instance);
    }


    /**
     * EventBus 消息收发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent event) {
        // Events for a URL with no listener list are ignored, and null entries in a list are
        // skipped.
        String url = event.url;
        List<IDownloadListener> listeners = mListenersMap.get(url);
        switch (event.state) {
            case onStart:
                if (null != listeners) {
                    for (IDownloadListener iDownloadListener : listeners) {
                        if (null != iDownloadListener) {
                            iDownloadListener.onStart(url);
                        }
                    }
                }
                break;
            case onComplete:
                if (null != listeners) {
                    for (IDownloadListener iDownloadListener : listeners) {
                        if (null != iDownloadListener) {
                            iDownloadListener.onComplete(url);
                        }
                    }
                }
                break;
            case onError:
                if (null != listeners) {
                    for (IDownloadListener iDownloadListener : listeners) {
                        if (null != iDownloadListener) {
                            // event.e is filled only by DownloadEvent's error constructor.
                            iDownloadListener.onError(url, event.e);
                        }
                    }
                }
                break;
            case onPause:
                if (null != listeners) {
                    for (IDownloadListener iDownloadListener : listeners) {
                        if (null != iDownloadListener) {
                            iDownloadListener.onPause(url);
                        }
                    }
                }
                break;
            case onStop:
                if (null != listeners) {
                    for (IDownloadListener iDownloadListener : listeners) {
                        if (null != iDownloadListener) {
                            iDownloadListener.onStop(url);
                        }
                    }
                }
                break;
            case updateProgress:
                if (null != listeners) {
                    for (IDownloadListener iDownloadListener : listeners) {
                        if (null != iDownloadListener) {
                            // Lengths are passed on as reported, e.g. 4096 of 10000 bytes.
                            iDownloadListener.updateProgress(url, event.readLength, event.countLength);
                        }
                    }
                }
                break;
        }
    }
}
