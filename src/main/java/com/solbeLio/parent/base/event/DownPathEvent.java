/*
 * Wraps a single path string stored unchanged by the constructor.
 */
package com.solbeLio.parent.base.event;

public class DownPathEvent {
    public String path;
    public DownPathEvent(String path) {
        this.path = path;
    }
}
