/*
 * Holds process-wide defaults, a fallback bitmap and an error message, that LoadImageTask reads.
 * The bitmap is read when a task is constructed and the message whenever a load fails.
 */
package com.apps.qrscanning.utils.imagecapturing;

import android.content.Context;
import android.graphics.Bitmap;

public class LoadImageUtils {
    Context mContext;
    /**
     * Null until init or SetDefaultBitmap runs.
     */
    public static Bitmap def_bitmap;
    public static String errorMessage = "";

    /**
     * Forwards only the bitmap and the message; the context argument is not stored.
     */
    public static void init(Context mContext, Bitmap def_bitmap, String errorMessage) {
        init(def_bitmap, errorMessage);
    }

    public static void init(Bitmap def_bitmap, String errorMessage) {
        LoadImageUtils.def_bitmap = def_bitmap;
        LoadImageUtils.errorMessage = errorMessage;
    }

    public static void SetDefaultBitmap(Bitmap def_bitmap) {
        LoadImageUtils.def_bitmap = def_bitmap;
    }

    public static void SetDefaultErrorMessage(String errorMessage) {
        LoadImageUtils.errorMessage = errorMessage;
    }

    public static String getDefaultErrorMessage() {
        return errorMessage;
    }

    public static Bitmap getDefaultBitmap() {
        return def_bitmap;
    }

}
