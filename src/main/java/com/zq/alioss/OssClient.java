package com.zq.alioss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * The object storage client, signed with the temporary credentials that the server hands out. One
 * client is kept and made again when the credentials change. The setting parent.oss.endpoint
 * points it at another endpoint than OSSConstant's.
 */
public class OssClient {

    private static OssClient instance;

    private final OSSClient client;
    private final String securityToken;

    private OssClient(Context context, String accessKeyId, String accessKeySecret, String securityToken) {
        this.securityToken = securityToken;
        String endpoint = System.getProperty("parent.oss.endpoint", OSSConstant.endpoint);
        client = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
    }

    public static synchronized OssClient getInstante(Context context, String accessKeyId, String accessKeySecret,
                                                     String securityToken, String expiration) {
        if (instance == null || !instance.securityToken.equals(securityToken)) {
            instance = new OssClient(context, accessKeyId, accessKeySecret, securityToken);
        }
        return instance;
    }

    /**
     * Uploads and waits for the answer; a failure is logged and thrown on to the caller.
     */
    public void put(String accessKeyId, String accessKeySecret, PutObjectRequest request) {
        try {
            client.putObject(request);
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public OSSAsyncTask<PutObjectResult> asynPut(String accessKeyId, String accessKeySecret, PutObjectRequest request,
                                                 OSSProgressCallback<PutObjectRequest> progressCallback,
                                                 OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        request.setProgressCallback(progressCallback);
        return client.asyncPutObject(request, completedCallback);
    }
}
