/*
 * Abstract IResult<String> callback that also holds a file path, either passed in directly or
 * taken from FileUtils.getImageDownloadPath for a Context; subclasses must supply onResult, and
 * getFilePath returns the stored path.
 */
package com.solbeLio.parent.base.fresco.listener;

import android.content.Context;

import com.solbeLio.parent.base.fresco.utils.FileUtils;

/**
 * Result callback for an image download, please override onResult()
 */
public abstract class IDownloadResult implements IResult<String> {
    private String mFilePath;

    public IDownloadResult(String filePath) {
        this.mFilePath = filePath;
    }

    /**
     * The path is resolved once here, at construction, not again on each getFilePath call.
     */
    public IDownloadResult(Context context) {
        this.mFilePath = FileUtils.getImageDownloadPath(context);
    }

    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public abstract void onResult(String result);
}
