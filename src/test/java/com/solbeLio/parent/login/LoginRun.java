package com.solbeLio.parent.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Runs that begin at the login screen, as the program does. */
public abstract class LoginRun extends AppRun {

    /** Logs in on the login screen and opens the home screen it starts, once home shows a baby or none. */
    protected MainNavigationActivity logIn(String account, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        Screen.type(login, R.id.et_account, account);
        Screen.type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return home(started(login));
    }

    protected MainNavigationActivity home(Intent intent) {
        MainNavigationActivity home = open(MainNavigationActivity.class, intent);
        Screen.waitUntil(() -> home.findViewById(R.id.fl_no_baby).getVisibility() == View.VISIBLE
                || text(home, R.id.tv_baby_name).length() > 0);
        return home;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen that the activity starts, once it has started one. */
    protected static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        Screen.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the text that the view shows somewhere under it, as a user taps a list row. */
    protected static void tapText(View view, String text) {
        View found = find(view, text);
        if (found == null) {
            throw new AssertionError("no text " + text);
        }
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the views under the view, in order, shown or not. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Waits for the dialog (DialogUtils' dialogs) that shows the text, and gives it. */
    protected static Dialog dialog(String text) {
        Dialog[] found = new Dialog[1];
        Screen.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView content = dialog.findViewById(R.id.tv_content);
                if (dialog.isShowing() && content != null && content.getText().toString().equals(text)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        Screen.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
