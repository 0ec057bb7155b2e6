/*
 * Stand-in for the device's side of the app's start under Robolectric, its host here: the JVM has
 * no native libraries, so Fresco's native loader is told that they are loaded; and the backend
 * replacement is started, which points the app's hosts at it. Then the app's own ZqwApplication
 * starts.
 */
package com.solbeLio.parent.host;

import com.facebook.soloader.SoLoader;
import com.solbeLio.parent.base.application.ZqwApplication;
import com.solbeLio.parent.server.Backend;

public class HostApplication extends ZqwApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Backend.start();
        super.onCreate();
    }
}
