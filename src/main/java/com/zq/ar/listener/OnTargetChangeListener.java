package com.zq.ar.listener;

/**
 * Told, frame by frame, which target the engine tracks (0: none), and when the camera changes.
 */
public interface OnTargetChangeListener {
    void onTargetChange(int tracked_target);

    void changeCamera(boolean isDeviceFront);
}
