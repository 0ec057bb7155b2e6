/*
 * Runtime-permission helpers over the support library. requestCameraPermissions checks the camera
 * and external-storage read permissions and asks only for those not yet granted. The answer
 * arrives later in the activity's permission-result callback under the given request code.
 */
package cn.finalteam.galleryfinal.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * 请求照相权限和文件读取权限
     * @param activity 所依赖的activity
     * @return 是否发起了权限请求
     */
    public static boolean requestCameraPermissions(Activity activity, int requestcode) {
        // Below API 23 permissions are granted at install time, so nothing is requested and false
        // is returned.
        if(Build.VERSION.SDK_INT >= 23){
            List<String> permissionlist = new ArrayList<String>();
            if (!hasPermission(activity,Manifest.permission.CAMERA)) {
                permissionlist.add(Manifest.permission.CAMERA);
            }
            if (!hasPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionlist.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Returns true only when a request was sent, so the caller knows to wait for the
            // permission-result callback before proceeding.
            if(permissionlist.size() > 0){
                requestSomePermissions(activity,permissionlist.toArray(new String[permissionlist.size()]),requestcode);
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * 判断所给的上下文是否有该权限
     * @param context 上下文
     * @param permission 权限
     * @return 有/没有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // Uses ContextCompat, so the check also works on versions older than API 23.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 申请某些权限
     */
    public static void requestSomePermissions(Activity activity,String[] permissions,int requestcode){
        // Shows the system dialog; the result is delivered to the activity with requestcode.
        ActivityCompat.requestPermissions(activity, permissions, requestcode);
    }

    /**
     * 申请某个权限
     */
    public static void requestOnePermissions(Activity activity,String permission,int requestcode){
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestcode);
    }
}
