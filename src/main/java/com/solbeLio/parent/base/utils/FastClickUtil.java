/*
 * Debounces clicks with a flag flipped on the main looper. isFastClick returns false and arms a
 * 500 ms cooldown, during which it returns true.
 */
package com.solbeLio.parent.base.utils;

import android.os.Handler;
import android.os.Message;

import com.solbeLio.parent.base.application.ZqwApplication;

public class FastClickUtil {
    private static boolean lastClick = false;

    private static Handler handler = new Handler(ZqwApplication.getInstance().getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            lastClick = !lastClick;
            // 进入冷却期时，500毫秒后再次发送消息将其复位
            handler.removeMessages(1);
            if(lastClick){
                handler.sendEmptyMessageDelayed(1,500);
            }
        }
    };

    public static synchronized boolean isFastClick(){
        if(!lastClick){
            // The flag flips only when the handler runs. For example, a call at 0 ms returns
            // false, one at 200 ms returns true, and after about 500 ms calls return false again.
            handler.sendEmptyMessage(1);
        }
        return lastClick;
    }
}
