/*
 * Runs the live barcode scanner and hands each result to QRMainActivity. onCreate builds a
 * CaptureManager over the barcode view, applies the autofocus, beep, vibrate and invert
 * preferences from session, and registers a scan listener. For each scan, the listener builds an
 * IntentResult, stamps it with the current time, saves it through DBHelper and opens the detail
 * screen with the fields and a PNG snapshot of the camera view. A toolbar icon toggles the torch;
 * its on or off state is kept in session under flashstate and reset to false when the activity
 * pauses or stops.
 */
package com.apps.qrscanning.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.apps.qrscanning.R;
import com.apps.qrscanning.widget.DBHelper;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.camera.CustomScanListener;

import java.io.ByteArrayOutputStream;

public class ScanActivity extends BaseActivity {
    private CaptureManager capture;
    private CompoundBarcodeView barcodeScannerView;
    DBHelper dbHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        // Autofocus starts off in the camera settings; the isautofocus preference below sets it
        // through capture, and the torch handler reapplies it.
        barcodeScannerView.getBarcodeView().getCameraSettings().setAutoFocusEnabled(false);
        // The drawing cache must be on for getScreen to read the view's pixels.
        barcodeScannerView.getBarcodeView().setDrawingCacheEnabled(true);
        barcodeScannerView.setStatusText("");
        capture = new CaptureManager(this, barcodeScannerView);
        // CaptureManager reads its scan options from the launching intent and saved state; decode
        // then starts waiting for a barcode.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();

        dbHelper=new DBHelper(getApplicationContext());


        if(session.GetKEY("isautofocus")){
            capture.setAutoFocus(true);
        }else{
            capture.setAutoFocus(false);
        }

        if(session.GetKEY("isbeep")){
            capture.setIsBeep(true);
        }else{
            capture.setIsBeep(false);
        }
        if(session.GetKEY("isvibrate")){
            capture.setIsVibrateOnScanned(true);
        }else{
            capture.setIsVibrateOnScanned(false);
        }

        if(session.GetKEY("isinvert",false)){
            capture.setInvert(true);
        }else{
            capture.setInvert(false);
        }
        capture.setOnScannedListner(new CustomScanListener() {
            @Override
            public void OnGetScanned(Intent result) {

            IntentResult r=GetIntentResultFromIntent(result);
            // The timestamp is the device clock in milliseconds at callback time, stored and
            // passed on as a decimal string.
            r.setTimestamp(System.currentTimeMillis());

                Log.e("Result", "" + r.toString());

                Bundle b=new Bundle();
                // DETAIL_EXTRA makes QRMainActivity open DetailFragment from these extras.
                b.putInt(QRMainActivity.SELECTION,QRMainActivity.DETAIL_EXTRA);
                b.putString(QRMainActivity.DETAIL_CONTANT,r.getContents());
                b.putString(QRMainActivity.DETAIL_FORMAT,r.getFormatName());
                b.putString(QRMainActivity.DETAIL_DATE,""+r.getTimestamp());
                b.putString(QRMainActivity.DETAIL_IMAGEPARH,r.getBarcodeImagePath());


                // The snapshot from the view's drawing cache travels only as PNG bytes under
                // DETAIL_BITMAP; the database row below does not include it.
                Bitmap qrcode=getScreen(barcodeScannerView.getBarcodeView());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                qrcode.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, bos);
                byte[] bitmapdata = bos.toByteArray();
                b.putByteArray(QRMainActivity.DETAIL_BITMAP,bitmapdata);

                // Saves contents, format, timestamp string and image path before the detail screen
                // starts; this activity is not finished here.
                dbHelper.insertQRSacnResult(r.getContents(),r.getFormatName(),""+r.getTimestamp(),r.getBarcodeImagePath());
                Intent i=new Intent(ScanActivity.this,QRMainActivity.class);
                i.putExtras(b);
                startActivity(i);

            }
        });



        // The flash icon is shown only on devices that report a camera flash.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // Flash Exists...
            ivFlash.setVisibility(View.VISIBLE);
        } else {
            // Flash Not Exists...

            ivFlash.setVisibility(View.GONE);
        }


        ivFlash.setOnClickListener(OnClick);
    }

    boolean flash_state_on=false;
    View.OnClickListener OnClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId())    {
                case R.id.toolbar_iv_right_image:
                    // The flashstate value in session decides each toggle, and the field is
                    // refreshed from it on every tap. Example: after onPause writes false, the
                    // next tap turns the torch on.
                    flash_state_on=session.GetKEY("flashstate",false);
                    if(!flash_state_on){
                        session.UpdateKey("flashstate",true);
                        barcodeScannerView.setTorchOn();
                    }else{
                        session.UpdateKey("flashstate",false);

                        barcodeScannerView.setTorchOff();
                        // Autofocus is set again from the "isautofocus" preference whenever the torch
                        // is switched off.
                        barcodeScannerView.getBarcodeView().getCameraSettings().setAutoFocusEnabled(session.GetKEY("isautofocus"));
                    }
                    break;
            }


        }
    };

    /**
     * Rebuilds a scan result from the extras CaptureManager delivers. An absent orientation
     * arrives as Integer.MIN_VALUE and becomes null, and the image path comes from a separate
     * SCAN_RESULT_IMAGE_PATH extra.
     */
    public IntentResult GetIntentResultFromIntent(Intent intent) {
        String contents = intent.getStringExtra(Intents.Scan.RESULT);
        String formatName = intent.getStringExtra(Intents.Scan.RESULT_FORMAT);
        byte[] rawBytes = intent.getByteArrayExtra(Intents.Scan.RESULT_BYTES);
        int intentOrientation = intent.getIntExtra(Intents.Scan.RESULT_ORIENTATION, Integer.MIN_VALUE);
        Integer orientation = intentOrientation == Integer.MIN_VALUE ? null : intentOrientation;
        String errorCorrectionLevel = intent.getStringExtra(Intents.Scan.RESULT_ERROR_CORRECTION_LEVEL);
        String filepath=intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
        return new IntentResult(contents, formatName, rawBytes, orientation, errorCorrectionLevel,filepath);
    }

    private Bitmap getScreen(View v) {
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // CaptureManager needs each lifecycle call forwarded to open, pause and release the camera
        // and to keep its state.
        capture.onResume();



    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
        // flashstate is cleared on pause and again on stop, so the stored value is false whenever
        // the scanner returns.
        session.UpdateKey("flashstate",false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);

    }

    @Override
    protected void onStop() {
        super.onStop();
        session.UpdateKey("flashstate",false);
    }

    @Override
    public int getLayoutXML() {
        return R.layout.capture;
    }
}
