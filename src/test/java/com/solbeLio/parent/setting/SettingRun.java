package com.solbeLio.parent.setting;

import android.app.Activity;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

/**
 * Base of the settings tests: the program's start (the login screen), home and its drawer, and
 * taps that let the app's click throttle (500 ms) run out, as a user's next tap would.
 */
public abstract class SettingRun extends AppRun {

    /** Opens the drawer of home and the screen of its row with this title. */
    protected static <T extends Activity> T drawer(MainNavigationActivity home, String title, Class<T> to) {
        drawer(home, title);
        return follow(home, to);
    }
}
