/*
 * Carries an int position and a string Id; building with the position-only constructor leaves Id
 * null.
 */
package com.solbeLio.parent.base.event;

public class VideoIsDoneEvent {
    public int position;
    public String Id;

    public VideoIsDoneEvent(int position) {
        this.position = position;
    }

    public VideoIsDoneEvent(String Id, int position) {
        this.Id = Id;
        this.position = position;
    }
}
