/*
 * Stand-in for the EasyAR engine (cn.easyar.engine, served by no registry): an AR engine that
 * works the device's camera and tracks targets. It is not rebuilt: this plain stand-in has only the
 * members the AR screen calls. It has no engine to start, so initialize never succeeds, and it
 * tracks nothing.
 */
package cn.easyar.engine;

import android.app.Activity;

public class EasyAR {

    private EasyAR() {
    }

    /** Starts the engine with the app's key; without an engine it reports failure. */
    public static boolean initialize(Activity activity, String key) {
        return false;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
