/*
 * Stand-in for the modified zxing-android-embedded's CaptureManager (no registry serves it). The
 * served library does the camera and decoding work; this class drives it for one activity, applies
 * the scanner settings and hands each decoded code, with its image saved to a file, to a
 * CustomScanListener. The build leaves the served CaptureManager out so that this one is used.
 */
package com.journeyapps.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.camera.CustomScanListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class CaptureManager {
    private static final String TAG = CaptureManager.class.getSimpleName();
    private static final String SCAN_RESULT_IMAGE_PATH = "SCAN_RESULT_IMAGE_PATH";
    private static final int CAMERA_PERMISSION_REQUEST = 250;

    private final Activity activity;
    private final DecoratedBarcodeView barcodeView;
    private final BeepManager beepManager;
    private CustomScanListener scanListener;

    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            beepManager.playBeepSoundAndVibrate();
            Intent intent = resultIntent(result, saveBarcodeImage(result));
            if (scanListener != null) {
                scanListener.OnGetScanned(intent);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        beepManager = new BeepManager(activity);
    }

    /**
     * Formats, camera and prompt come from the starting intent's Intents.Scan extras.
     */
    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            barcodeView.initializeFromIntent(intent);
        }
    }

    /**
     * Waits for one code; the listener is called once when it is read.
     */
    public void decode() {
        barcodeView.decodeSingle(callback);
    }

    public void onResume() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    public void onPause() {
        barcodeView.pause();
    }

    public void onDestroy() {
        barcodeView.getBarcodeView().stopDecoding();
    }

    /**
     * The scanner keeps no state of its own across a restart: the activity builds it anew.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void setAutoFocus(boolean autoFocus) {
        barcodeView.getBarcodeView().getCameraSettings().setAutoFocusEnabled(autoFocus);
    }

    public void setInvert(boolean invert) {
        barcodeView.getBarcodeView().getCameraSettings().setScanInverted(invert);
    }

    public void setIsBeep(boolean beep) {
        beepManager.setBeepEnabled(beep);
    }

    public void setIsVibrateOnScanned(boolean vibrate) {
        beepManager.setVibrateEnabled(vibrate);
    }

    public void setOnScannedListner(CustomScanListener scanListener) {
        this.scanListener = scanListener;
    }

    /**
     * Writes the scanned image to a new file in the cache dir; null when there is none to write.
     */
    private String saveBarcodeImage(BarcodeResult result) {
        Bitmap bitmap = result.getBitmap();
        if (bitmap == null) {
            return null;
        }
        try {
            File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "Unable to save the barcode image", e);
            return null;
        }
    }

    private static Intent resultIntent(BarcodeResult rawResult, String barcodeImagePath) {
        Intent intent = new Intent();
        intent.putExtra(Intents.Scan.RESULT, rawResult.getText());
        intent.putExtra(Intents.Scan.RESULT_FORMAT, rawResult.getBarcodeFormat().toString());
        byte[] rawBytes = rawResult.getRawBytes();
        if (rawBytes != null && rawBytes.length > 0) {
            intent.putExtra(Intents.Scan.RESULT_BYTES, rawBytes);
        }
        Map<ResultMetadataType, ?> metadata = rawResult.getResultMetadata();
        if (metadata != null) {
            Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
            if (orientation != null) {
                intent.putExtra(Intents.Scan.RESULT_ORIENTATION, orientation.intValue());
            }
            String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if (ecLevel != null) {
                intent.putExtra(Intents.Scan.RESULT_ERROR_CORRECTION_LEVEL, ecLevel);
            }
        }
        if (barcodeImagePath != null) {
            intent.putExtra(SCAN_RESULT_IMAGE_PATH, barcodeImagePath);
        }
        return intent;
    }
}
