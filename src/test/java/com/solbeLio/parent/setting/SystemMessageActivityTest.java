package com.solbeLio.parent.setting;

import static com.solbeLio.parent.host.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.ParentListActivity;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.setting.activity.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SystemMessageActivityTest extends SettingRun {

    private SystemMessageActivity open() {
        return shown(Robolectric.buildActivity(SystemMessageActivity.class).setup().get());
    }

    private static SystemMessageActivity shown(SystemMessageActivity screen) {
        waitUntil(() -> list(screen).getAdapter().getItemCount() > 2);
        return screen;
    }

    private static XRecyclerView list(SystemMessageActivity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    /** The row of the message at this place of the list (the refresh header comes first). */
    private static View row(SystemMessageActivity screen, int index) {
        RecyclerView.ViewHolder holder = list(screen).findViewHolderForAdapterPosition(index + 1);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private JsonObject fatherOfBaby1() {
        for (int i = 0; i < backend.list("families").size(); i++) {
            JsonObject family = backend.list("families").get(i).getAsJsonObject();
            if (family.get("BabyId").getAsInt() == 1 && family.get("Uid").getAsInt() == 3) {
                return family;
            }
        }
        return null;
    }

    @Test
    public void agreeingToAParentJoinsHimToTheFamilyAndReadMarksStay() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        tap(home, R.id.fl_message);
        SystemMessageActivity screen = shown(follow(home, SystemMessageActivity.class));
        assertEquals("1条未处理", ((TextView) screen.findViewById(R.id.tv_right)).getText().toString());
        View request = row(screen, 2);
        assertEquals("家庭成员申请", text(request, R.id.tv_title));
        assertEquals(View.VISIBLE, request.findViewById(R.id.v_unread).getVisibility());

        request.performClick();
        assertEquals("1", SPUtils.get("1read_status", ""));
        request.findViewById(R.id.tv_agree).performClick();
        waitUntil(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, fatherOfBaby1().get("BabyParentStatus").getAsInt());
        assertEquals("已同意", text(row(screen, 2), R.id.tv_status));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_right).getVisibility());

        screen.finish();
        View again = row(open(), 2);
        assertEquals(View.GONE, again.findViewById(R.id.v_unread).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_agree).getVisibility());

        ParentListActivity family = drawer(home, "家庭成员", ParentListActivity.class);
        RecyclerView parents = family.findViewById(R.id.rv_family_list);
        waitUntil(() -> parents.getChildCount() == 2);
        assertEquals("妈妈爸爸", text(parents.getChildAt(0), R.id.tv_name) + text(parents.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void refusingAParentTakesHimOffTheFamily() {
        logIn(1);
        SystemMessageActivity screen = open();
        row(screen, 2).findViewById(R.id.tv_refuse).performClick();
        waitUntil(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(fatherOfBaby1());
    }

    @Test
    public void olderMessagesComePageByPage() {
        for (int id = 10; id < 22; id++) {
            JsonObject event = new JsonObject();
            event.addProperty("Id", id);
            event.addProperty("EventUid", 0);
            event.addProperty("ToEventUid", 1);
            event.addProperty("EventType", 3);
            event.addProperty("EventTime", 1715000000L + id * 60L);
            event.addProperty("Title", "通知" + id);
            event.addProperty("EventContent", "");
            event.addProperty("Status", 4);
            backend.list("events").add(event);
        }
        logIn(1);
        SystemMessageActivity screen = open();
        XRecyclerView list = list(screen);
        assertEquals(10, list.getAdapter().getItemCount() - 2);
        assertEquals("通知21", text(row(screen, 0), R.id.tv_title));

        loadMore(list);
        waitUntil(() -> list.getAdapter().getItemCount() - 2 == 15);
        loadMore(list);
        waitUntil(() -> "没有更多消息了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, list.getAdapter().getItemCount() - 2);
    }

    private static void loadMore(XRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
