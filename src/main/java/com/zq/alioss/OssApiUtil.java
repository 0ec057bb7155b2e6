/*
 * Static upload helpers for OSS. Each one builds a PutObjectRequest from either a local file path
 * or an in-memory byte array, obtains an OssClient through getInstante using the caller's four
 * credential strings, and passes the request to put or asynPut along with the client and key
 * values. The synchronous variants return nothing. The asynchronous variants return the SDK task
 * and hand the caller's progress and completion callbacks to asynPut unchanged.
 */
package com.zq.alioss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssApiUtil {

    /**
     * 上传本地文件(同步)
     */
    public static void putObjectFromLocalFile(Context context, String user_oss_client, String user_oss_key,
                                              String user_oss_token, String user_oss_expiration, String bucket,
                                              String object_key, String local_path) {

        // The request only names the file by path here; the bucket and object key decide where it
        // lands.
        PutObjectRequest put = new PutObjectRequest(bucket, object_key, local_path);

        // A client is requested on every call with the full credential set, so a refreshed token
        // or expiration can be supplied per upload.
        OssClient instante = OssClient.getInstante(context, user_oss_client, user_oss_key, user_oss_token, user_oss_expiration);
        // The client id and key are passed again alongside the request, in addition to their use
        // in getInstante.
        instante.put(user_oss_client, user_oss_key, put);
    }

    /**
     * 上传本地文件(异步)
     */
    public static OSSAsyncTask<PutObjectResult> asynPutObjectFromLocalFile(Context context,
                                                                           String user_oss_client,
                                                                           String user_oss_key,
                                                                           String user_oss_token,
                                                                           String user_oss_expiration,
                                                                           String bucket,
                                                                           String object_key,
                                                                           String local_path,
                                                                           OSSProgressCallback<PutObjectRequest> proCallBack,
                                                                           OSSCompletedCallback<PutObjectRequest, PutObjectResult> compleCallBack) {

        PutObjectRequest put = new PutObjectRequest(bucket, object_key, local_path);

        OssClient instante = OssClient.getInstante(context, user_oss_client, user_oss_key, user_oss_token, user_oss_expiration);
        // The task is returned so the caller can wait on or cancel the upload; results arrive
        // through compleCallBack rather than as a return value.
        OSSAsyncTask<PutObjectResult> asynPut = instante.asynPut(user_oss_client, user_oss_key, put, proCallBack, compleCallBack);
        return asynPut;
    }

    /**
     * 上传byte数据（同步）
     */
    public static void putObjectFromByteArray(Context context, String user_oss_client, String user_oss_key, String user_oss_token,
                                              String user_oss_expiration, String bucket, String object_key, byte[] file) {

        // The whole payload must already be in memory; unlike the path variants, nothing is read
        // from disk here.
        PutObjectRequest put = new PutObjectRequest(bucket, object_key, file);

        OssClient instante = OssClient.getInstante(context, user_oss_client, user_oss_key, user_oss_token, user_oss_expiration);
        instante.put(user_oss_client, user_oss_key, put);

    }


    /**
     * 上传byte数据(异步)
     */
    public static OSSAsyncTask<PutObjectResult> asynputObjectFromByteArray(Context context, String user_oss_client, String user_oss_key,
                                                                           String user_oss_token, String user_oss_expiration, String bucket,
                                                                           String object_key, byte[] file, OSSProgressCallback<PutObjectRequest> proCallBack,
                                                                           OSSCompletedCallback<PutObjectRequest, PutObjectResult> compleCallBack) {

        PutObjectRequest put = new PutObjectRequest(bucket, object_key, file);

        OssClient instante = OssClient.getInstante(context, user_oss_client, user_oss_key, user_oss_token, user_oss_expiration);
        // Same flow as the local-file async upload; only the request's data source differs.
        OSSAsyncTask<PutObjectResult> asynPut = instante.asynPut(user_oss_client, user_oss_key, put, proCallBack, compleCallBack);
        return asynPut;
    }
}
