/*
 * Stand-in for toolsfinal's logger (the library is served by no registry).
 */
package cn.finalteam.toolsfinal;

import android.util.Log;

public class Logger {

    public static void e(Throwable error) {
        Log.e("toolsfinal", "", error);
    }
}
