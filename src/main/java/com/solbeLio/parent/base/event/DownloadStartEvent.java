/*
 * Groups a long id, a key, a source url and a save path, all set by the constructor without
 * checks.
 */
package com.solbeLio.parent.base.event;

public class DownloadStartEvent {
    public long id;
    public String key;
    public String url;
    public String savePath;
    public DownloadStartEvent(long id, String key, String url, String savePath) {
        this.id = id;
        this.key = key;
        this.url = url;
        this.savePath = savePath;
    }
}
