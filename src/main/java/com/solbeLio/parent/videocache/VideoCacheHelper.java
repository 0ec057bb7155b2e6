/*
 * Keeps one HttpProxyCacheServer for the process, which caches videos in the base path's video
 * folder.
 */
package com.solbeLio.parent.videocache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.solbeLio.parent.base.utils.FileUtil;

import java.io.File;

public class VideoCacheHelper {
    private HttpProxyCacheServer proxy;
    private static VideoCacheHelper helper;

    public static VideoCacheHelper getInstance() {
        if(helper == null){
            helper = new VideoCacheHelper();
        }
        return helper;
    }

    /**
     * Builds the proxy on the first call only. Later calls return that proxy and ignore their
     * Context.
     */
    public HttpProxyCacheServer getProxy(Context mContext) {
        return proxy == null ? (proxy = newProxy(mContext)) : proxy;
    }

    /**
     * Creates the cache folder if it is missing and builds the server with the application context
     * rather than the caller's.
     */
    private HttpProxyCacheServer newProxy(Context context) {
        File video = new File(FileUtil.getBasePath() + "/video");
        if(!video.exists()){
            video.mkdirs();
        }
        return new HttpProxyCacheServer.Builder(context.getApplicationContext())
                .cacheDirectory(video)
                .build();
    }
}
