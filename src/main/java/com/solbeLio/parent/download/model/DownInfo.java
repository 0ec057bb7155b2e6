/*
 * Per-URL download state, serialized into the start Intent and then kept and updated in
 * DownloadService's task map.
 */
package com.solbeLio.parent.download.model;

import com.solbeLio.parent.download.http.HttpDownService;

import java.io.Serializable;

/**
 * 下载信息
 */

public class DownInfo implements Serializable {

    public String url; // 下载-> 终点
    public String savePath;

    /**
     * readLength is both the Range start and the file offset where writing begins; countLength is
     * the expected total, 0 until known.
     */
    public long readLength;
    public long countLength;
    public int progress;

    /**
     * Set only inside the service after the Intent arrives, so it is null when DownloadManager
     * puts the info into the Intent.
     */
    public HttpDownService httpDownService;  //Retrofit对应的下载文件网络请求接口实例

}
