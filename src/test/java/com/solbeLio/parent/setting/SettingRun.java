package com.solbeLio.parent.setting;

import static com.solbeLio.parent.host.Screen.waitUntil;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.main.activity.MainNavigationActivity;



/**
 * Base of the settings tests: the program's start (the login screen), home and its drawer, and
 * taps that let the app's click throttle (500 ms) run out, as a user's next tap would.
 */
public abstract class SettingRun extends AppRun {

    /** Logs a user of the data file in without the login screen, for the tests of one screen's checks. */
    protected void logIn(int uid) {
        JsonObject user = backend.find("users", "Uid", uid);
        Global.Uid = uid;
        Global.UserName = user.get("UserName").getAsString();
        Global.Sex = user.get("Sex").getAsBoolean();
        Global.PhoneNo = user.get("PhoneNo").getAsString();
        Global.setSn(user.get("Account").getAsString());
        Global.setSession(backend.newSession(uid));
    }

    /** Opens the drawer of home and the screen of its row with this title. */
    protected static <T extends Activity> T drawer(MainNavigationActivity home, String title, Class<T> to) {
        tap(home, R.id.iv_nav_more);
        RecyclerView menu = home.findViewById(R.id.nav_view);
        View[] row = new View[1];
        waitUntil(() -> {
            View root = home.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            for (int i = 0; i < menu.getChildCount(); i++) {
                TextView text = menu.getChildAt(i).findViewById(R.id.tv_nav_menu_title);
                if (text != null && title.contentEquals(text.getText())) {
                    row[0] = menu.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        tap(row[0]);
        return follow(home, to);
    }
}
