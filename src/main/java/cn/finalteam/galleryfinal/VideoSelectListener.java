/*
 * Callback that receives the video entry a user has just tapped.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.VideoInfo;

public interface VideoSelectListener {
    void selectListener(VideoInfo videoInfo);
}
