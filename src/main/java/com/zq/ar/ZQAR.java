/*
 * Process-wide holder for the AR setup. init stores the context, key and callback. setList turns
 * the target list into a JSON document of image and name pairs. It also fills two maps keyed by
 * target name, one holding the video URL and one holding the local file path. The renderer reads
 * the JSON and paths through the getters, and startDownload and getQRCode forward events to the
 * stored callback.
 */
package com.zq.ar;

import android.app.Activity;
import android.content.Context;

import com.zq.ar.model.TargetInfo;
import com.zq.ar.util.ARFileUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZQAR {
    private static ZQAR instance;
    private String ARKey = "";
    private List<TargetInfo> list;
    private String json;
    private Context context;

    private HashMap<String, String> mVideoUrlMap = new HashMap<>();
    private HashMap<String, String> mFileMap = new HashMap<>();
    private ZQARCallBack callBack;

    /**
     * 获取 ZQAR 实例
     */
    public static ZQAR getInstance() {
        // Lazily created on first call; every caller then shares the same fields.
        if (instance == null) {
            instance = new ZQAR();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param ARKey    AR的key
     * @param callBack 回调函数
     */
    public void init(Context context, String ARKey, ZQARCallBack callBack) {
        this.context = context;
        this.ARKey = ARKey;
        this.callBack = callBack;
    }

    /**
     * 获取 ARKey
     */
    public String getARKey() {
        return ARKey;
    }


    /**
     * @param list 设置识别图片和对应视频列表动态设置目标json
     */
    public void setList(List<TargetInfo> list) {
        // The context set in init is used to find the video directory, so init should run before
        // this.
        this.list = list;
        // A null or empty list leaves the previous JSON and map entries untouched. The maps are
        // never cleared, so names from earlier lists stay resolvable.
        if (list != null && list.size() > 0) {
            try {
                JSONObject object = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                String videodir = ARFileUtil.getARVideoFilePath(context);
                for (int i = 0; i < list.size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("image", list.get(i).image);
                    obj.put("name", list.get(i).name);
                    jsonArray.put(obj);
                    //对应视频url 及对应视频文件存储路径缓存起来
                    mVideoUrlMap.put(list.get(i).name, list.get(i).videoUrl);
                    try {
                        // The file name is the part of the URL after the last slash, with ".mp4"
                        // removed. For example, videodir D and URL ending "/clip.mp4" give
                        // "D/clip".
                        String path = (videodir + "/" + list.get(i).videoUrl.substring(list.get(i).videoUrl.lastIndexOf("/") + 1)).replace(".mp4", "");
                        mFileMap.put(list.get(i).name, path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                object.put("images", jsonArray);
                json = object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getTargetsJson() {
        return json;
    }


    public String getVideoUrl(String name) {
        // Unknown names yield an empty string rather than null.
        return mVideoUrlMap != null && mVideoUrlMap.containsKey(name) ? mVideoUrlMap.get(name) : "";
    }

    public String getFilePath(String name) {
        return mFileMap != null && mFileMap.containsKey(name) ? mFileMap.get(name) : "";
    }

    /**
     * 需要下载文件时回调此接口
     */
    public void startDownload(String name, String savePath) {
        // Without a callback from init, download requests are dropped silently.
        if (callBack != null) {
            String videoUrl = getVideoUrl(name);
            callBack.startDownload(videoUrl, savePath);
        }
    }

    /**
     * 获取二维码数据后回调此接口
     */
    public void getQRCode(Activity activity, String qrCode) {
        if (callBack != null) {
            callBack.getQRCode(activity, qrCode);
        }
    }
}
