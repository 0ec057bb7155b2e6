/*
 * Loads the device's external-storage videos off the main thread and hands them to a Handler. Each
 * call starts a fresh cached thread pool and runs one task that queries MediaStore newest first.
 * For each row it looks up a thumbnail path in a second query and keeps only files whose extension
 * is exactly "mp4". The list goes back inside the message's Bundle under "videos". On an exception
 * the task only logs it, and no message is sent.
 */
package cn.finalteam.galleryfinal.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.VideoInfo;
import cn.finalteam.toolsfinal.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoUtil {
    /**
     * Rebuilt by each load and shared through a static field.
     */
    private static List<VideoInfo> list = null;
    private static int width = 200;
    private static int height = 200;
    private static ExecutorService executors;
    private static Cursor cursor = null;

    public static void getVideoList(final Context context, final Handler handler) {
        // A new pool is created per call, and the static field then points to the latest one.
        executors = Executors.newCachedThreadPool();
        executors.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri originalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // Sorting by DATE_ADDED descending puts the newest videos first.
                    cursor = context.getApplicationContext().getContentResolver().query(originalUri, null, null, null, MediaStore.Video.Media.DATE_ADDED + " desc");
                    list = new ArrayList<VideoInfo>();
                    VideoInfo info;
                    if (null != cursor) {
                        // On an empty result moveToFirst fails and isAfterLast is already true, so
                        // the loop body never runs and an empty list is sent.
                        cursor.moveToFirst();

                        while (!cursor.isAfterLast()) {
                            //视频id
                            int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                            //视频路径
                            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                            //视频大小
                            long videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                            //视频时长
                            int videoDuration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                            //添加时间
                            String time = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));

                            String[] thumbColumns = new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                            String mSelectionclause = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
                            String[] mSelectionArgs = new String[]{videoId + ""};

                            String uri_thumb = "";

                            // One thumbnail query runs per video, keyed by its id; only the first
                            // matching row is used.
                            Cursor thumbCursor = context.getApplicationContext().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                                    mSelectionclause, mSelectionArgs, null);

                            if (null != thumbCursor && thumbCursor.moveToFirst()) {
                                uri_thumb = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                            }
                            if (null != thumbCursor) {
                                thumbCursor.close();
                            }

                            // The suffix is everything after the last dot, e.g.
                            // "/sdcard/a.b/clip.mp4" gives "mp4". A path with no dot yields the
                            // whole path, and "MP4" in upper case does not match.
                            String videoSuffix = videoPath.substring(videoPath.lastIndexOf(".") + 1);

                            if (videoSuffix.equals("mp4")) {
                                info = new VideoInfo();
                                info.setVideoId(videoId);
                                info.setVideoPath(videoPath);
                                info.setVideoSize(videoSize);
                                info.setVideoDuration(videoDuration);
                                info.setUri_thumb(uri_thumb);
                                info.setVideoCreateTime(time);
                                list.add(info);
                            }
                            cursor.moveToNext();
                        }
                    }

                    // The message is handled on the Handler's thread, so the receiver reads
                    // getData().getSerializable("videos").
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("videos", (Serializable) list);
                    message.setData(bundle);
                    handler.sendMessage(message);

                } catch (Exception e) {
                    Logger.e(e);
                } finally {
                    // Closes the main cursor and shuts this call's pool down, both only when a
                    // cursor was obtained.
                    if (cursor != null) {
                        cursor.close();
                        executors.shutdown();
                    }
                }
            }
        });

    }

    //设置返回视频微缩图的大小
    public static void setVideoSize(int mwidth, int mheight) {
        // Stores the requested thumbnail size in static fields.
        width = mwidth;
        height = mheight;
    }
}
