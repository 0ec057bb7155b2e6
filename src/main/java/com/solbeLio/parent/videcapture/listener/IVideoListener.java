/*
 * Callback that receives a finished video's path or a deletion notice.
 */
package com.solbeLio.parent.videcapture.listener;

public interface IVideoListener {

    /**
     * @param path 视频路径
     */
    void onFinshed(String path, boolean isFromPostioning);

    void onDelete();
}
