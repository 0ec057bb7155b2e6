/*
 * Uploads images and video files to Alibaba Cloud OSS for the parent app. Each upload first asks
 * the app's backend endpoint for a target object name, bucket and temporary credentials, then
 * sends the bytes or the local file to OSS. Callers receive the backend's object name
 * (IqeqObjectName) on success. Image lists go up one at a time, each success starting the next one
 * from the UI thread. A video uploads its thumbnail bitmap first and the video file only after the
 * thumbnail succeeds.
 */
package com.solbeLio.parent.babycourse.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zq.alioss.OssApiUtil;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.application.ZqwApplication;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.model.IqeqOssEN;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.PictureManageUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields of its own; each upload chain keeps its state in the final locals captured by
 * its anonymous callbacks, and network requests are registered through the inherited
 * addSubscription.
 */
public class UploadImagePresenter extends BasePresenter{


    /**
     * Entry point for a video upload; the thumbnail is required, and without it the call fails
     * even when the file path is valid.
     */
    public void uploadVideo2Server(final Activity activity , final String filePath , Bitmap mVideoThumb, final String folder , final int fileType , final OnUploadVideoCallBack callBack){


        // An empty path fails at once on the calling thread, while the other failure paths below
        // are posted to the UI thread.
        if(TextUtils.isEmpty(filePath)){
            if(callBack != null){
               callBack.onFail("","");
            }
            return;

        }

        if(mVideoThumb!=null){
            // isRecycledNow is false, so the caller's thumbnail bitmap stays usable after the
            // upload, and the caller keeps ownership of it.
            postImage2Oss(mVideoThumb,false, folder, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void progress(long currentSize, long totalSize) {

                }

                @Override
                public void onSuccess(String url) {
                    // The thumbnail's object name is carried into the file upload, so the final
                    // callback reports both names together.
                    uploadVideo2Server(activity,filePath,url,folder,fileType,callBack);
                }

                @Override
                public void onFailur(final String url) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if(callBack != null){
                                callBack.onFail("","");
                            }
                        }
                    });

                }
            });


        }else{

            // A null thumbnail reports onFail with empty strings and uploads nothing.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(callBack != null){
                        callBack.onFail("","");
                    }
                }
            });
        }


    }

    /**
     * Second stage of a video upload; thumb is the object name already returned for the uploaded
     * thumbnail.
     */
    private void uploadVideo2Server(final Activity activity , final String filePath , final String thumb, final String folder,int fileType, final OnUploadVideoCallBack callBack){

        // The extension after the last dot is sent as extName; for example "/sdcard/clip.mp4"
        // gives "mp4", and a path with no dot gives back the whole path because lastIndexOf
        // returns -1.
        final String extName = filePath.substring(filePath.lastIndexOf(".")+1);

        postFile2Oss(filePath,folder, fileType, extName, new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void progress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(final String url) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        if(callBack != null){
                            // On success, url is the video's backend object name and thumb is the
                            // thumbnail's object name.
                            callBack.onSuccess(url,thumb);
                        }


                    }
                });
            }

            @Override
            public void onFailur(final String url) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if(callBack != null){
                            // On failure, url holds the OSS object name or an empty string,
                            // depending on which stage failed in postFile2Oss.
                            callBack.onFail(url,thumb);
                        }
                    }
                });

            }
        });
    }


    /**
     * Uploads a list of local image paths in sequence and reports their object names joined with
     * commas.
     */
    public void uploadImage2Server(final Activity activity ,final List<String> requestList , final String folder,int fileType, final OnUploadFileCallBack callBack){

        // A null or empty list fails at once on the calling thread, passing the same list back.
        if(requestList == null || requestList.size() == 0){
            if(callBack != null){
                callBack.onFail("",requestList);
            }
            return ;
        }
        // postList is the caller's own list, not a copy, so changing it during the upload shifts
        // the indexes used below.
        final List<String> postList = requestList;
        final List<String> resultList = new ArrayList<>();

        String postImagePath = postList.get(0);
        int startPostPosition = 0;
        for (int i = 0 ; i< postList.size(); i++){
            postImagePath = postList.get(i);
            if(isNeed2Upload(postImagePath)){
                startPostPosition = i;
                break;
            }

        }


        // 逐张上传，每张成功后回到主线程继续上传下一张
        uploadSingleImage(postImagePath,folder,fileType,startPostPosition, new OnSingleUploadFileCallBack() {
            @Override
            public void onSuccess(int position,String url) {
                // position moves past the image that just finished, and its URL is added to
                // resultList in upload order.
                position ++ ;
                resultList.add(url);

                for (int i = position; i< postList.size(); i++){
                    String postImagePath = postList.get(i);
                    if(isNeed2Upload(postImagePath)){
                        position = i ;
                        break;
                    }
                    position = i + 1;

                }

                // Copies position and this callback into final locals, so the Runnable can reuse
                // the same callback for the next image.
                final int finalPost = position;
                final OnSingleUploadFileCallBack self = this;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Either starts the next image or, once the index reaches the end of the
                        // list, reports completion.
                        if(finalPost< postList.size()){

                            uploadSingleImage(postList.get(finalPost),folder,fileType,finalPost,self);

                        }else{
                            if(callBack != null){
                                // On completion, the first argument is the comma-joined string
                                // from getUrls and the second is the list of object names.
                                callBack.onSuccess(getUrls(resultList),resultList);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(final int position,String url) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callBack != null){
                            // On failure, the failed path and every later path are appended after
                            // the URLs already uploaded, so the caller gets finished URLs followed
                            // by the paths left to retry.
                            for(int i= position; i< postList.size(); i++){
                                resultList.add(postList.get(i));
                            }
                            callBack.onFail("",resultList);
                        }
                    }
                });

            }
        });



    }



    /**
     * Joins the URLs with commas; for example, ["a", "b", "c"] gives "a,b,c", and a null or empty
     * list gives "".
     */
    private String getUrls(List<String> urls){
        String url = "";

        if(urls!=null && urls.size()>0 ){

            for (int i = 0 ; i< urls.size() ; i++){
                // While the result is still empty, the next element replaces it instead of being
                // appended, so no leading comma appears.
                if(TextUtils.isEmpty(url)){
                    url = urls.get(i);
                }else{
                    url += ","+urls.get(i);
                }
            }

        }

        return url;
    }

    private boolean isNeed2Upload(String url){
        if(!TextUtils.isEmpty(url) && !url.startsWith("http://")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Decodes, scales and uploads one image on the pool returned by Global.getSingleFilePool(),
     * then reports positon, the index the caller passed in, back through callBack.
     */
    public void uploadSingleImage(final String postImagePath, final String folder, final int fileType, final int positon, final OnSingleUploadFileCallBack callBack){

        Global.getSingleFilePool().execute(new Runnable() {
            @Override
            public void run() {

                // postQuality becomes 3 when PictureManageUtil.getSysQuality() is at least 800,
                // and 1 otherwise; the value goes straight to BitmapUtils.revitionImageSize.
                int postQuality = 3;
                if(PictureManageUtil.getSysQuality() >= 800){
                    postQuality = 3;
                }else{
                    postQuality = 1;
                }


                // A null bitmap from revitionImageSize sends onFail with the original path instead
                // of an upload.
                Bitmap postMap = BitmapUtils.revitionImageSize(postImagePath,PictureManageUtil.getPicSize(2),postQuality);
                if(postMap!= null){
                    String extName = "jpg";

                    // Only a lowercase "png" or uppercase "PNG" suffix selects png; for example,
                    // "photo.Png" is uploaded as jpg.
                    if(postImagePath.endsWith("png")||postImagePath.endsWith("PNG")){
                        extName = "png";
                    }else{
                        extName = "jpg";
                    }

                    // isRecycledNow is true here because postMap was created inside this method,
                    // so postImage2Oss recycles it once it has been compressed.
                    postImage2Oss(postMap, true, folder, fileType, extName, new OssUtil.OssUploadCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void progress(long currentSize, long totalSize) {

                        }

                        @Override
                        public void onSuccess(String url) {

                            if(callBack != null){
                                callBack.onSuccess(positon,url);
                            }
                        }

                        @Override
                        public void onFailur(String url) {
                            if(callBack != null){
                                callBack.onFail(positon, url);
                            }
                        }
                    });
                }else{
                    if(callBack != null){
                        callBack.onFail(positon, postImagePath);
                    }
                }
            }
        });




    }





    /**
     * Reports the result of one image upload; position is the index in the caller's list, so
     * uploadImage2Server can work out the next index.
     */
    public interface OnSingleUploadFileCallBack{

        public void onSuccess(int position, String url);

        public void onFail(int position,String url);
    }


    /**
     * Gets an object name and credentials from the backend, then compresses bitmap into memory and
     * puts the bytes to OSS; with isRecycledNow true, this method recycles the bitmap on both
     * success and failure.
     */
    public void postImage2Oss(final Bitmap bitmap , final  boolean isRecycledNow , final String folder, final int fileType, final String extName, final OssUtil.OssUploadCallBack callBack){

        // 先从后台获取oss上传凭证和路径，再把图片上传到oss
        Log.d("hwt","获取oss图片路径");
        RequestBean requestBean  = new RequestBean();
        HashMap<String,Object> requestMap = requestBean.pastMap("/api/other/getIqeqFileObject");
        requestMap.put("folder",folder);
        requestMap.put("fileType",fileType+"");
        requestMap.put("extName",extName);
        // When no session is stored yet, Global.getSn() is saved as the session before the request
        // is sent.
        if(TextUtils.isEmpty(Global.getSession())){
            Global.setSession(Global.getSn());
        }
        requestMap.put("session",Global.getSession());


        // Both backend failure routes end in onError below, which reports onFailur with an empty
        // string.
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).getIqeqFileObject(requestMap), new RxSubscriber<IqeqOssEN>(new ApiAbsCallback() {
            @Override
            public void onSuccess(Object model, RxResponse response) {
        ByteArrayOutputStream outputStream = null;

        try{


            // A ClassCastException or a missing field inside this block is caught below and
            // reported as onFailur("").
            IqeqOssEN iqeqOssEN = (IqeqOssEN)model;




                        if(bitmap != null){
                            // Quality 100 is passed to compress for both formats; PNG, being
                            // lossless, disregards the quality value.
                            outputStream = new ByteArrayOutputStream();

                            if("png".equalsIgnoreCase(extName)){
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            }else{
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            }

                            // The bitmap's size is added to the object names; for example, a 640
                            // by 480 bitmap adds "_640*480" before the extension taken from
                            // AliyunObjectName.
                            String imageFix = bitmap.getWidth()+"*"+bitmap.getHeight();
                            String ext = iqeqOssEN.AliyunObjectName.substring(iqeqOssEN.AliyunObjectName.lastIndexOf("."));
                            iqeqOssEN.AliyunObjectName = iqeqOssEN.AliyunObjectName.substring(0,iqeqOssEN.AliyunObjectName.lastIndexOf(".")-1)+"_"+imageFix+ext;
                            iqeqOssEN.IqeqObjectName = iqeqOssEN.IqeqObjectName.substring(0,iqeqOssEN.IqeqObjectName.lastIndexOf(".")-1)+"_"+imageFix+ext;

                            Log.d("hwt","开始上传图片到oss");
                            // toByteArray makes its own copy of the bytes, so closing the stream
                            // and recycling the bitmap in the finally block below does not affect
                            // the data handed to OSS.
                            OssApiUtil.asynputObjectFromByteArray(ZqwApplication.getInstance(), iqeqOssEN.Credentials.AccessKeyId,
                                    iqeqOssEN.Credentials.AccessKeySecret, iqeqOssEN.Credentials.SecurityToken, iqeqOssEN.Credentials.Expiration,
                                    iqeqOssEN.BucketName, iqeqOssEN.AliyunObjectName, outputStream.toByteArray(),
                                    new OSSProgressCallback<PutObjectRequest>(){

                                        @Override
                                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                            if(callBack!= null){
                                                callBack.progress(currentSize,totalSize);
                                            }
                                        }
                                    },new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                                            if(callBack != null){
                                                // The backend's object name is returned on success,
                                                // not the OSS object name, which is the one used for
                                                // failures.
                                                callBack.onSuccess(iqeqOssEN.IqeqObjectName);
                                            }

                                            Log.d("hwt","完成上传图片到oss");

                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                            Log.d("hwt","失败上传图片到oss");
                                            if(callBack != null){
                                                callBack.onFailur(iqeqOssEN.AliyunObjectName);
                                            }
                                        }
                                    });
                        }else{
                            if(callBack != null){
                                callBack.onFailur("");
                            }
                        }

        }catch (Exception e){
            e.printStackTrace();
            // A name without a dot makes lastIndexOf return -1, and substring then throws; such an
            // exception is caught here and also gives onFailur("").
            if(callBack != null){
                callBack.onFailur("");
            }
        }finally {

            // Runs as soon as the put has been started, not when it finishes, which is possible
            // because the bytes were already copied.
            if(isRecycledNow && bitmap!=null && !bitmap.isRecycled()){
                bitmap.recycle();
            }

            if(outputStream!= null){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


            }

            @Override
            public void onFailure(int code, String msg) {
                // Delegates to onError with a null Throwable, so a backend error code gets the
                // same cleanup and callback as an exception.
                onError(null);
            }

            @Override
            public void onError(Throwable e) {
                // This path is the only other place the bitmap is recycled, so recycling happens
                // once whichever path the request takes.
                if(isRecycledNow && bitmap!=null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
                if(callBack != null){
                    callBack.onFailur("");
                }
            }
        }));

    }


    /**
     * Same two-step flow as postImage2Oss, but OSS reads the file from filePath, and the object
     * name is used unchanged, with no size suffix.
     */
    public void postFile2Oss(final String filePath, final String folder, final int fileType, final String extName, final OssUtil.OssUploadCallBack callBack){

        // 先从后台获取oss上传凭证和路径，再把本地文件上传到oss
        Log.d("hwt","获取oss文件路径");

        RequestBean requestBean  = new RequestBean();
        HashMap<String,Object> requestMap = requestBean.pastMap("/api/other/getIqeqFileObject");

        requestMap.put("folder",folder);
        requestMap.put("fileType",fileType+"");
        requestMap.put("extName",extName);
        if(TextUtils.isEmpty(Global.getSession())){
            Global.setSession(Global.getSn());
        }
        requestMap.put("session",Global.getSession());


        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).getIqeqFileObject(requestMap), new RxSubscriber<IqeqOssEN>(new ApiAbsCallback() {
            @Override
            public void onSuccess(Object model, RxResponse response) {
                try{

                    IqeqOssEN iqeqOssEN = (IqeqOssEN)model;
                    // An empty path is detected only after the backend request returns, and is
                    // then reported as onFailur("").
                    if(!TextUtils.isEmpty(filePath )){
                        Log.d("hwt","开始上传本地文件到oss");
                        OssApiUtil.asynPutObjectFromLocalFile(ZqwApplication.getInstance(), iqeqOssEN.Credentials.AccessKeyId,
                                iqeqOssEN.Credentials.AccessKeySecret, iqeqOssEN.Credentials.SecurityToken, iqeqOssEN.Credentials.Expiration,
                                iqeqOssEN.BucketName, iqeqOssEN.AliyunObjectName , filePath, new OSSProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        if(callBack!= null){
                                            callBack.progress(currentSize,totalSize);
                                        }

                                    }
                                },new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        Log.d("hwt","完成上传本地文件到oss");
                                        if(callBack != null){
                                            // Success reports the backend's object name;
                                            // uploadVideo2Server passes it to its caller as the
                                            // video URL.
                                            callBack.onSuccess(iqeqOssEN.IqeqObjectName);
                                        }

                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                                        // Both exceptions are logged through string concatenation,
                                        // so a null one is printed as "null".
                                        Log.d("hwt","上传本地文件到oss onFail:"+clientException+" ServiceException:"+serviceException);
                                        if(callBack != null){
                                            // Failure reports the OSS object name, which
                                            // uploadVideo2Server passes on as the url argument of
                                            // onFail.
                                            callBack.onFailur(iqeqOssEN.AliyunObjectName);
                                        }
                                    }
                                }
                        );
                    }else{
                        if(callBack != null){
                            callBack.onFailur("");
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();

                    if(callBack != null){
                        callBack.onFailur("");
                    }

                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Like postImage2Oss, routes error codes into onError so that both failure kinds
                // report an empty string.
                onError(null);
            }

            @Override
            public void onError(Throwable e) {
                if(callBack != null){
                    callBack.onFailur("");
                }
            }
        }));


    }











    /**
     * url is the video's object name and thumb is the thumbnail's object name; on failure, either
     * value may be empty.
     */
    public interface OnUploadVideoCallBack{
        public void onSuccess(String url,String thumb);

        public void onFail(String url,String thumb);
    }

    /**
     * url is the comma-joined result from getUrls, which is empty on failure; impPaths holds the
     * object names, and on failure it also holds the paths still left to upload.
     */
    public interface OnUploadFileCallBack{
        public void onSuccess(String url,List<String> impPaths);

        public void onFail(String url,List<String> impPaths);
    }




}
