/*
 * Serializable holder for one video: its MediaStore id, file path, size, duration, thumbnail path
 * and added time, plus a UI selection flag. VideoUtil fills it, and it crosses threads inside a
 * Bundle.
 */
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class VideoInfo  implements Serializable{
    /**
     * UI state only; the adapter toggles and clears it.
     */
    private boolean isSelected;
    /**
     * Seconds as text, taken from MediaStore's DATE_ADDED column; the adapter parses it as a long.
     */
    private String videoCreateTime;
    /**
     * Empty string when VideoUtil finds no thumbnail row for the video.
     */
    private String uri_thumb;
    private int videoId;         //视频id

    /**
     * Read from MediaStore's DURATION column, which is in milliseconds.
     */
    private int videoDuration;   //视频时长

    private long videoSize;      //视频大小字节

    private String videoPath;   //视频路径

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getVideoCreateTime() {
        return videoCreateTime;
    }

    public void setVideoCreateTime(String videoCreateTime) {
        this.videoCreateTime = videoCreateTime;
    }

    public String getUri_thumb() {
        return uri_thumb;
    }

    public void setUri_thumb(String uri_thumb) {
        this.uri_thumb = uri_thumb;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Leaves out the selection flag and the creation time.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                "videoId=" + videoId +
                ", uri_thumb='" + uri_thumb + '\'' +
                ", videoDuration=" + videoDuration +
                ", videoSize=" + videoSize +
                ", videoPath='" + videoPath + '\'' +
                '}';
    }
}
