package com.solbeLio.parent.babyinfo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.MyClassActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** Runs of the babyinfo screens: a user of the data file logged in, and the bottom choice. */
public abstract class BabyInfoRun extends AppRun {

    /** Makes user 2 an accepted parent of baby 1, beside its main parent, user 1. */
    protected void secondParent() {
        JsonObject family = new JsonObject();
        family.addProperty("BabyId", 1);
        family.addProperty("Uid", 2);
        family.addProperty("ParentNick", "爸爸");
        family.addProperty("IsMast", false);
        family.addProperty("BabyParentStatus", 0);
        family.addProperty("EventId", 0);
        backend.list("families").add(family);
    }

    /** Marks the entry in the open bottom choice and confirms it. */
    protected static void choose(String entry) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_items);
        String[] entries = new String[list.getCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = String.valueOf(list.getItemAtPosition(i));
        }
        int position = Arrays.asList(entries).indexOf(entry);
        list.performItemClick(null, position, position);
        tap(popup.getContentView().findViewById(R.id.tv_sure));
    }

    /** The link of a user to a baby in the backend's state, or null. */
    protected JsonObject family(int babyId, int uid) {
        for (JsonElement element : backend.list("families")) {
            JsonObject family = element.getAsJsonObject();
            if (family.get("BabyId").getAsInt() == babyId && family.get("Uid").getAsInt() == uid) {
                return family;
            }
        }
        return null;
    }

    /** My class: its start is its manifest entry, as nothing in the app opens it. */
    protected MyClassActivity open(int uid) {
        logIn(uid);
        return Robolectric.buildActivity(MyClassActivity.class).setup().get();
    }

    /** The contact row whose name reads so, or null. */
    protected static View row(MyClassActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The entries of the add menu, opened from the title bar. */
    protected static String menu(MyClassActivity activity) {
        tap(activity, R.id.iv_add);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View entry = list.getAdapter().getView(i, null, list);
            entries.append(((TextView) entry.findViewById(R.id.tv_title)).getText()).append(' ');
        }
        return entries.toString().trim();
    }

    /** The user's teachers record in class 1, or null. */
    protected JsonObject teacher(int uid) {
        for (JsonElement element : backend.list("teachers")) {
            JsonObject teacher = element.getAsJsonObject();
            if (teacher.get("ClassId").getAsInt() == 1 && teacher.get("Uid").getAsInt() == uid) {
                return teacher;
            }
        }
        return null;
    }

    /** The message of the dialog on top (DialogUtils' dialogs), or null. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }

    /** Taps a button of the dialog on top. */
    protected static void tapDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Picks a photo in the picture picker that the screen just opened (the system's chooser answers
     * with a new file) and lets the screen show it.
     */
    protected static File pickPhoto() throws Exception {
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, open).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return photo;
    }

    /** Opens the screen's head photo dialog and picks a photo from the album. */
    protected static void pickHeadPhoto(Activity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(activity, R.id.ll_head);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        shadowOf(rows).performItemClick(0);
        pickPhoto();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
