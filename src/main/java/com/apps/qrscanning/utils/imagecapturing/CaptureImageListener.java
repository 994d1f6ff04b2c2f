/*
 * Callbacks for an image load: one before work starts, then either success with JPEG bytes or an
 * error.
 */
package com.apps.qrscanning.utils.imagecapturing;

import android.graphics.Bitmap;

public interface CaptureImageListener {
    void OnPreExecute();

    void OnSuccess(Bitmap bitmap, byte[] image_byte);

    void OnError(Bitmap bitmap, Exception e);
}
