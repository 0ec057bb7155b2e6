package com.solbeLio.parent.base.application;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solbeLio.parent.ar.ARCallBack;
import com.solbeLio.parent.base.utils.SharePreferenceUtil;
import com.solbeLio.parent.base.utils.UILImageLoader;
import com.solbeLio.parent.service.VersionService;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import com.zq.ar.ZQAR;

/**
 * The application: the one Context that the static helpers reach, and the set-up that no screen does.
 */
public class ZqwApplication extends Application {

    private static ZqwApplication instance;

    public static ZqwApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharePreferenceUtil.init();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Fresco.initialize(this);
        GalleryFinal.init(new CoreConfig(this, new UILImageLoader()));
        // The AR engine's key is not in the sources: the module starts with none.
        ZQAR.getInstance().init(this, "", new ARCallBack(this));
        // The background check for a newer version of the app, once a start.
        startService(new Intent(this, VersionService.class));
    }
}
