/*
 * Lets a media controller wrapper show or hide a player's control overlay.
 */
package com.solbeLio.parent.videocache;

public interface IController{
    void hide();
    void show(int timeout);
    void show();
}
