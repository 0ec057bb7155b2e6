package com.solbeLio.parent.mylessons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.server.Backend;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/**
 * What the login and the home screen leave behind for the screens of works and growth: a session
 * and the parent's babies, the first of them current.
 */
public final class Parents {

    private Parents() {
    }

    public static void logIn(Backend backend, int uid) {
        Global.setSn("13800000001");
        Global.setSession(backend.newSession(uid));
        Global.Uid = uid;
        List<BabyEn> babies = RxAppClient.retrofit().getBabyList(new RequestBean().pastApiVersionMap("/parent/live/getBabyList"))
                .toBlocking().first().Data;
        Global.BabyList = babies;
        choose(babies.get(0));
    }

    public static void choose(BabyEn baby) {
        Global.CurrentBaby = baby;
        Global.BabyId = baby.BabyId;
    }

    /** Taps the row that shows the text, as a finger on it would: the nearest clickable view around it. */
    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow(), text);
    }

    /** Taps the text in a window of its own, such as a dialog's. */
    public static void tapText(Window window, String text) {
        View found = find(window.getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + window);
        }
        while (!found.isClickable() && found.getParent() instanceof View) {
            if (found.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) found.getParent();
                int position = list.getPositionForView(found);
                list.performItemClick(found, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            found = (View) found.getParent();
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's pause between taps, past the tap throttle's half second. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The dialog on screen that shows the text. */
    public static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }

    /** The texts that the view and the views in it show, one a line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Moves the works of the data file into last month, the month the reports open on. */
    public static void worksOfLastMonth(Backend backend) {
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        backend.list("works").forEach(work -> work.getAsJsonObject().addProperty("Date",
                day.plusDays(work.getAsJsonObject().get("Id").getAsInt()).toString()));
    }
}
