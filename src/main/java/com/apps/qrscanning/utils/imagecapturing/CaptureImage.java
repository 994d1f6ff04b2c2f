/*
 * Starts a LoadImageTask for a path and passes rotation and compression settings on to the most
 * recent task.
 */
package com.apps.qrscanning.utils.imagecapturing;

public class CaptureImage {
    LoadImageTask mLoadImageTask;

    public void LoadImageFromPath(String path, CaptureImageListener captureImageListener) {
        mLoadImageTask = new LoadImageTask(path, captureImageListener);
        mLoadImageTask.execute();
    }

    public void setRotation(boolean shouldrotate) {
        // Before the first load there is no task, so both setters do nothing.
        if (mLoadImageTask != null) {
            mLoadImageTask.setRotation(shouldrotate);
        }
    }

    public void setCompressionRatio(int CompressionRatio) {
        if (mLoadImageTask != null) {
            mLoadImageTask.setCompressionRatio(CompressionRatio);
        }
    }
}
