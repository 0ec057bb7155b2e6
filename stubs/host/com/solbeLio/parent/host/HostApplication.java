/*
 * Stand-in for the device's side of the app's start under Robolectric, its host here: the JVM has
 * no native libraries, so Fresco's native loader is told that they are loaded before the app's own
 * ZqwApplication starts. Everything else is the app's own start.
 */
package com.solbeLio.parent.host;

import com.facebook.soloader.SoLoader;
import com.solbeLio.parent.base.application.ZqwApplication;

public class HostApplication extends ZqwApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
