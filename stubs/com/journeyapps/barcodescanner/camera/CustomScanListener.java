/*
 * Stand-in for a class of the modified zxing-android-embedded this app was written against (no
 * registry serves it): the callback that CaptureManager hands each scan result to.
 */
package com.journeyapps.barcodescanner.camera;

import android.content.Intent;

public interface CustomScanListener {
    /**
     * result holds the scan under the Intents.Scan keys and the code's image path under
     * "SCAN_RESULT_IMAGE_PATH".
     */
    void OnGetScanned(Intent result);
}
