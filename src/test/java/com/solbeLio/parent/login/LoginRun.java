package com.solbeLio.parent.login;


import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Runs that begin at the login screen, as the program does. */
public abstract class LoginRun extends AppRun {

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
