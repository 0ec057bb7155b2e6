package com.solbeLio.parent.babycourse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.activity.BabyCourseActivity;
import com.solbeLio.parent.babycourse.activity.BabyCourseDetailActivity;
import com.solbeLio.parent.babycourse.activity.HomeWorkActivity;
import com.solbeLio.parent.babycourse.activity.PreviewCourseActivity;
import com.solbeLio.parent.download.DownloadManager;
import com.solbeLio.parent.download.service.DownloadService;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;
import com.solbeLio.parent.mylessons.activity.ShareActivity;
import com.solbeLio.parent.videcapture.activity.VideoCaptrueActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Iterator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The baby's courses: the timetable of three weeks, a course's items, watching an item, doing and
 * watching a homework video.
 */
public class BabyCourseTest extends AppRun {

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The visible texts below a view. */
    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The page of one week of the timetable (-1 last, 0 this, 1 next week). */
    private static View week(BabyCourseActivity timetable, int week) {
        for (Fragment page : timetable.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("week") == week) {
                return page.getView();
            }
        }
        throw new AssertionError("no week " + week);
    }

    /** Waits until the row of the list that shows the text is there, and returns it. */
    private static View row(Activity activity, View list, String shows) {
        View[] found = new View[1];
        Screen.waitUntil(() -> {
            layout(activity);
            RecyclerView rows = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recyclerview);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (text(rows.getChildAt(i)).contains(shows)) {
                    found[0] = rows.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The timetable, opened with the 课程表 button of home. */
    private BabyCourseActivity timetable() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        Screen.waitUntil(() -> home.findViewById(R.id.bottom_recyclerview_horizontal) != null);
        row(home, home.findViewById(R.id.bottom_recyclerview_horizontal), "课程表").performClick();
        return follow(home, BabyCourseActivity.class);
    }

    /** The items of the English course of this week, opened from the timetable. */
    private BabyCourseDetailActivity englishCourse() {
        BabyCourseActivity timetable = timetable();
        row(timetable, week(timetable, 0), "英语").performClick();
        return follow(timetable, BabyCourseDetailActivity.class);
    }

    private PreviewCourseActivity item(BabyCourseDetailActivity detail, String type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        row(detail, detail.getWindow().getDecorView(), type).findViewById(R.id.ll_content).performClick();
        return follow(detail, PreviewCourseActivity.class);
    }

    private static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private JsonObject record(String list, String videoId) {
        for (JsonElement element : backend.list(list)) {
            if (element.getAsJsonObject().get("VideoId").getAsString().equals(videoId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void timetableShowsLastThisAndNextWeekAndOpensACourse() {
        BabyCourseActivity timetable = timetable();
        View english = row(timetable, week(timetable, 0), "英语");
        assertTrue(text(english).contains("Colors 颜色"));
        assertTrue(text(english).contains("去做作业"));
        assertTrue(text(row(timetable, week(timetable, 0), "数学")).contains("去复习"));
        row(timetable, week(timetable, -1), "小熊过河");
        row(timetable, week(timetable, 1), "春天来了");

        english.performClick();
        Intent detail = shadowOf(timetable).getNextStartedActivity();
        assertEquals(BabyCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("weekIndex", -1));
    }

    @Test
    public void homesCourseCardOpensTheItemsOfTheCourse() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        Screen.waitUntil(() -> home.findViewById(R.id.tv_subject) != null
                && ((TextView) home.findViewById(R.id.tv_subject)).length() > 0);
        String subject = ((TextView) home.findViewById(R.id.tv_subject)).getText().toString();
        tap(home, R.id.tv_course_start);
        BabyCourseDetailActivity detail = follow(home, BabyCourseDetailActivity.class);
        View item = row(detail, detail.getWindow().getDecorView(), "习");
        assertTrue(Screen.describe(detail).contains("课程内容\n课程表\n" + subject));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        item.findViewById(R.id.ll_content).performClick();
        follow(detail, PreviewCourseActivity.class);
        tap(detail, R.id.tv_right);
        follow(detail, BabyCourseActivity.class);
    }

    @Test
    public void anItemWatchedToItsEndIsMarkedViewed() {
        onWifi();
        BabyCourseActivity timetable = timetable();
        row(timetable, week(timetable, 0), "英语").performClick();
        BabyCourseDetailActivity detail = follow(timetable, BabyCourseDetailActivity.class);
        View unread = row(detail, detail.getWindow().getDecorView(), "预习").findViewById(R.id.iv_no_read);
        assertEquals(View.VISIBLE, unread.getVisibility());

        PreviewCourseActivity preview = item(detail, "预习");
        assertTrue(Screen.describe(preview).contains("认识颜色"));
        VideoView video = preview.findViewById(R.id.videoview);
        assertEquals(backend.url() + "/files/course/lesson.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        // the device plays the video to its end
        shadowOf(video).getOnCompletionListener().onCompletion(null);

        Screen.waitUntil(() -> record("viewed", "101") != null);
        Screen.waitUntil(() -> unread.getVisibility() == View.GONE);
        Screen.waitUntil(() -> {
            layout(timetable);
            return row(timetable, week(timetable, 0), "英语").findViewById(R.id.iv_no_read_preview).getVisibility() == View.GONE;
        });
    }

    /** Records a homework video with the camera, from the item's 去做作业 button. */
    private HomeWorkActivity recordHomework(PreviewCourseActivity preview) throws Exception {
        tap(preview, R.id.tv_homework);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoCaptrueActivity capture = follow(preview, VideoCaptrueActivity.class);
        SurfaceView surface = capture.findViewById(R.id.surfaceview);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        tap(capture, R.id.tv_record);
        assertEquals("停止", ((TextView) capture.findViewById(R.id.tv_record)).getText().toString());
        // the camera records: the recorder writes the video file, and the device can draw its frames
        String recorded = null;
        for (File folder : new File(app.getExternalCacheDir(), "videocapture").listFiles()) {
            recorded = new File(folder, "homework.mp4").getPath();
        }
        Files.copy(new File(backend.home(), "files/course/lesson.mp4").toPath(), new File(recorded).toPath());
        ShadowMediaMetadataRetriever.addMetadata(recorded, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16");
        ShadowMediaMetadataRetriever.addMetadata(recorded, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "16");
        ShadowMediaMetadataRetriever.addMetadata(recorded, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(recorded, 500000, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        tap(capture, R.id.tv_record);

        HomeWorkActivity homework = follow(capture, HomeWorkActivity.class);
        assertEquals(recorded, homework.getIntent().getStringExtra("VideoPath"));
        assertEquals(HomeWorkActivity.VIDEOTYPE_CAPTURE, homework.getIntent().getIntExtra("videoType", -1));
        return homework;
    }

    @Test
    public void aRecordedHomeworkIsUploadedAndRecorded() throws Exception {
        onWifi();
        BabyCourseDetailActivity detail = englishCourse();
        PreviewCourseActivity preview = item(detail, "作业");
        assertEquals("去做作业", ((TextView) preview.findViewById(R.id.tv_homework)).getText().toString());
        HomeWorkActivity homework = recordHomework(preview);
        tap(homework, R.id.iv_homework_send);
        Screen.waitUntil(homework::isFinishing);
        assertEquals("提交作业成功", ShadowToast.getTextOfLatestToast());

        JsonObject stored = record("homeworks", "102");
        try (InputStream in = new URL(stored.get("WorkPhoto").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(backend.home(), "files/course/lesson.mp4").toPath()), in.readAllBytes());
        }
        assertEquals("查看作业", ((TextView) preview.findViewById(R.id.tv_homework)).getText().toString());
        Screen.waitUntil(() -> row(detail, detail.getWindow().getDecorView(), "作业")
                .findViewById(R.id.iv_no_read).getVisibility() == View.GONE);
    }

    @Test
    public void aHomeworkWhoseUploadIsRefusedCanBeSentAgain() throws Exception {
        // the server cannot hand out upload credentials
        backend.data().remove("storage");
        onWifi();
        HomeWorkActivity homework = recordHomework(item(englishCourse(), "作业"));
        for (int attempt = 1; attempt <= 2; attempt++) {
            int shown = ShadowToast.shownToastCount();
            tap(homework, R.id.iv_homework_send);
            Screen.waitUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("视频上传失败", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(homework.isFinishing());
        assertNull(record("homeworks", "102"));
    }

    @Test
    public void theSubmittedHomeworkIsWatchedWhileItIsCachedAndShared() throws Exception {
        JsonObject done = new JsonObject();
        done.addProperty("BabyId", 1);
        done.addProperty("CourseFinalId", 1);
        done.addProperty("VideoId", "102");
        done.addProperty("WorkPhoto", backend.url() + "/files/course/lesson.mp4");
        done.addProperty("CoverUrl", backend.url() + "/files/course/cover.png");
        done.addProperty("ShareUrl", backend.url() + "/files/course/lesson.mp4");
        backend.list("homeworks").add(done);
        // a screen that closed earlier ended the download events
        DownloadManager.getInstance().onDestory();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreviewCourseActivity preview = item(englishCourse(), "作业");
        assertEquals("查看作业", ((TextView) preview.findViewById(R.id.tv_homework)).getText().toString());
        tap(preview, R.id.tv_homework);

        HomeWorkActivity homework = follow(preview, HomeWorkActivity.class);
        assertTrue(Screen.describe(homework).contains("查看作业"));
        // on mobile data the player asks first
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_sure).performClick();
        VideoView video = homework.findViewById(R.id.videoview);
        assertEquals(done.get("WorkPhoto").getAsString(), shadowOf(video).getVideoURIString());
        Intent download = shadowOf(app).getNextStartedService();
        while (!DownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        Screen.waitUntil(() -> !shadowOf(video).getVideoURIString().startsWith("http"));
        assertArrayEquals(Files.readAllBytes(new File(backend.home(), "files/course/lesson.mp4").toPath()),
                Files.readAllBytes(new File(shadowOf(video).getVideoURIString()).toPath()));

        tap(homework, R.id.iv_right);
        Intent share = shadowOf(homework).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("小明宝贝的作业视频", share.getStringExtra("shareTitle"));
        assertEquals(done.get("ShareUrl").getAsString(), share.getStringExtra("shareUrl"));

        // a video whose name differs only in the last letter before its extension is not played from that cache
        String other = backend.url() + "/files/course/lessom.mp4";
        HomeWorkActivity second = open(HomeWorkActivity.class, new Intent(homework.getIntent()).putExtra("VideoPath", other));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(other, shadowOf((VideoView) second.findViewById(R.id.videoview)).getVideoURIString());
    }

    @Test
    public void aHomeworkVideoIsChosenFromTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File party = new File(app.getExternalFilesDir(null), "party.mp4");
        Files.copy(new File(backend.home(), "files/course/lesson.mp4").toPath(), party.toPath());
        Robolectric.setupContentProvider(Album.class, "media");
        Album.video = party.getPath();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreviewCourseActivity preview = item(englishCourse(), "作业");
        tap(preview, R.id.tv_homework);
        VideoCaptrueActivity capture = follow(preview, VideoCaptrueActivity.class);

        tap(capture, R.id.tv_right);
        GridView album = capture.findViewById(R.id.gv_video);
        Screen.waitUntil(() -> {
            layout(capture);
            return album.getChildCount() == 1;
        });
        album.getChildAt(0).findViewById(R.id.ll_video).performClick();
        tap(capture, R.id.tv_right);

        Intent homework = shadowOf(capture).getNextStartedActivity();
        assertEquals(HomeWorkActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals(party.getPath(), homework.getStringExtra("VideoPath"));
        assertEquals(HomeWorkActivity.VIDEOTYPE_CHOOSE, homework.getIntExtra("videoType", -1));
    }

    /** The device's media store, holding one video. */
    public static class Album extends ContentProvider {
        static String video;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED});
                cursor.addRow(new Object[]{7, video, new File(video).length(), 1000, 1700000000});
                return cursor;
            }
            return new MatrixCursor(projection);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aWeekWithoutCoursesShowsTheEmptyPage() {
        for (Iterator<JsonElement> courses = backend.list("courses").iterator(); courses.hasNext(); ) {
            if (courses.next().getAsJsonObject().get("WeekIndex").getAsInt() == 0) {
                courses.remove();
            }
        }
        BabyCourseActivity timetable = timetable();
        row(timetable, week(timetable, 1), "春天来了");
        Screen.waitUntil(() -> week(timetable, 0).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(text(week(timetable, 0)).contains("暂无课程"));
    }

    /** A course notice opens the timetable whatever home shows. */
    private static BabyCourseActivity pushedTimetable() {
        return Robolectric.buildActivity(BabyCourseActivity.class).setup().get();
    }

    @Test
    public void aBabyWithoutAClassIsSentToJoinOne() {
        backend.find("babies", "BabyId", 1).addProperty("BabyClassStatus", 1);
        logIn("13800000001", "123456");
        BabyCourseActivity timetable = pushedTimetable();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_sure).performClick();
        Intent join = shadowOf(timetable).getNextStartedActivity();
        assertEquals(OnlineCourseActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(1, join.getIntExtra("babyId", 0));
    }

    @Test
    public void coursesWaitForTheTeachersApproval() {
        backend.find("babies", "BabyId", 1).addProperty("BabyClassStatus", 2);
        logIn("13800000001", "123456");
        pushedTimetable();
        assertEquals("正在等待班主任审核，暂时无法查看宝贝课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coursesWaitForTheParentsApproval() {
        logIn("13800000003", "123456");
        BabyCourseActivity timetable = pushedTimetable();
        Screen.waitUntil(() -> "家长身份还在审核中，暂时无法查看课程".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, week(timetable, 0).findViewById(R.id.ll_empty).getVisibility());
    }
}
