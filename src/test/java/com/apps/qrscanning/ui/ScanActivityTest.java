/*
 * Registers a back camera, grants the camera permission, stubs media playback and reports a flash
 * before each test. startScanner launches ScanActivity, hands the BarcodeView's TextureView a
 * surface, polls until the preview runs, and returns the android.hardware.Camera reached by
 * reflection. Tests then feed qrFrame bytes into the preview callback, change session settings
 * before a start, or click the flash button. Decoding and camera changes finish on other threads,
 * so the tests loop with short sleeps and main-looper idles until the awaited state shows.
 */
package com.apps.qrscanning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.TextureView;
import android.view.View;

import com.apps.qrscanning.R;
import com.apps.qrscanning.model.QRModel;
import com.apps.qrscanning.utils.SessionManager;
import com.apps.qrscanning.widget.DBHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The scanner on Robolectric's camera: frames go through zxing-android-embedded's decoder to the
 * app's CaptureManager and ScanActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /**
     * The frame size that qrFrame lays out; luminance bytes are indexed as row times WIDTH plus
     * column.
     */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private final Context context = RuntimeEnvironment.getApplication();
    private ScanActivity activity;
    private BarcodeView barcodeView;

    @Before
    public void setUp() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is registered as back-facing, which gives the scanner a camera to open.
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Every media source reports a 100 ms duration and no preparation delay, so the beep
        // player can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The flash feature is reported present; the flash test expects the toolbar button to be
        // visible.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    @Test
    public void scannedCodeIsSavedAndOpensDetail() throws Exception {
        Camera camera = startScanner();
        byte[] frame = qrFrame("Hello scanner");

        Intent next = null;
        // Up to 250 tries of 20 ms, about five seconds. Each try feeds the frame to the preview
        // callback, gives the decoder thread time, then idles the main looper so the result can be
        // saved and the next activity started.
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(next);
        assertEquals(QRMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(QRMainActivity.DETAIL_EXTRA, next.getIntExtra(QRMainActivity.SELECTION, -1));
        assertEquals("Hello scanner", next.getStringExtra(QRMainActivity.DETAIL_CONTANT));
        assertEquals("QR_CODE", next.getStringExtra(QRMainActivity.DETAIL_FORMAT));
        assertTrue(new File(next.getStringExtra(QRMainActivity.DETAIL_IMAGEPARH)).length() > 0);
        assertTrue(next.getByteArrayExtra(QRMainActivity.DETAIL_BITMAP).length > 0);
        // No assertion is needed here: parseLong throws and fails the test if the date extra is
        // not a decimal timestamp.
        Long.parseLong(next.getStringExtra(QRMainActivity.DETAIL_DATE));
        assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // Exactly one stored row, with the same content and the same date string as the intent,
        // shows the scan was saved once.
        ArrayList<QRModel> rows = new DBHelper(context).getData();
        assertEquals(1, rows.size());
        assertEquals("Hello scanner", rows.get(0).getQr_content());
        assertEquals(next.getStringExtra(QRMainActivity.DETAIL_DATE), rows.get(0).getQr_date());
    }

    @Test
    public void scannerAppliesTheSessionSettings() throws Exception {
        SessionManager session = new SessionManager(context);
        // The settings are written before startScanner, because the activity reads them while it
        // starts.
        session.UpdateKey(SessionManager.KEY_AUTOFOCUS, false);
        session.UpdateKey(SessionManager.KEY_INVERTSCAN, true);
        session.UpdateKey(SessionManager.KEY_BEEP, false);
        session.UpdateKey(SessionManager.KEY_VIBRATE, false);
        startScanner();

        CameraSettings settings = barcodeView.getCameraSettings();
        assertFalse(settings.isAutoFocusEnabled());
        assertTrue(settings.isScanInverted());
        // The BeepManager sits two private fields deep, first capture and then its beepManager, so
        // it is reached by reflection.
        BeepManager beepManager = (BeepManager) field(field(activity, "capture"), "beepManager");
        assertFalse(beepManager.isBeepEnabled());
        assertFalse(beepManager.isVibrateEnabled());

        // A second start after new values shows the settings are read again at each start, not
        // kept from the first.
        session.UpdateKey(SessionManager.KEY_INVERTSCAN, false);
        session.UpdateKey(SessionManager.KEY_BEEP, true);
        startScanner();
        assertFalse(barcodeView.getCameraSettings().isScanInverted());
        assertTrue(((BeepManager) field(field(activity, "capture"), "beepManager")).isBeepEnabled());
    }

    @Test
    public void flashButtonSwitchesTheTorch() throws Exception {
        Camera camera = startScanner();
        View flash = activity.findViewById(R.id.toolbar_iv_right_image);
        SessionManager session = new SessionManager(context);
        assertEquals(View.VISIBLE, flash.getVisibility());

        // Each click flips KEY_FLASHSTATE in the session right away. The camera's flash mode
        // follows later, so awaitFlashMode polls for it.
        flash.performClick();
        assertTrue(session.GetKEY(SessionManager.KEY_FLASHSTATE, false));
        awaitFlashMode(camera, Camera.Parameters.FLASH_MODE_ON);

        flash.performClick();
        assertFalse(session.GetKEY(SessionManager.KEY_FLASHSTATE, true));
        awaitFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Launches ScanActivity, hands its preview a surface and waits until the camera previews.
     */
    private Camera startScanner() throws Exception {
        activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        barcodeView = ((CompoundBarcodeView) activity.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // The BarcodeView's first child is its TextureView preview. The test supplies the surface
        // and calls the listener's available callback itself.
        TextureView texture = (TextureView) barcodeView.getChildAt(0);
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        texture.setSurfaceTexture(surfaceTexture);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surfaceTexture, barcodeView.getWidth(), barcodeView.getHeight());
        // Waits up to 500 times 10 ms, about five seconds, for the camera to open and begin
        // previewing.
        for (int i = 0; i < 500 && !barcodeView.isPreviewActive(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(barcodeView.isPreviewActive());
        // The Camera lies two private fields deep: the camera instance's cameraManager, then its
        // camera.
        return (Camera) field(field(barcodeView.getCameraInstance(), "cameraManager"), "camera");
    }

    private static void awaitFlashMode(Camera camera, String mode) throws InterruptedException {
        // Parameters are applied off the test thread, so the flash mode is polled for up to about
        // five seconds before the final assertEquals.
        for (int i = 0; i < 500 && !mode.equals(camera.getParameters().getFlashMode()); i++) {
            Thread.sleep(10);
        }
        assertEquals(mode, camera.getParameters().getFlashMode());
    }

    /**
     * An NV21 preview frame whose luminance holds a QR code inside the scanner's framing rect.
     */
    private static byte[] qrFrame(String text) throws Exception {
        // NV21 holds a full-size Y plane followed by a half-size interleaved VU plane, so 640 by
        // 480 takes 307200 times 3/2, which is 460800 bytes. The value 128 is neutral chroma.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // The Y plane is painted white (255), and dark modules are written as 0 below.
        Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) 255);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                if (qr.get(x, y)) {
                    // The offsets place the 240-pixel code at columns 200 to 439 and rows 120 to
                    // 359, centred in the frame: (640 - 240) / 2 = 200 and (480 - 240) / 2 = 120.
                    frame[(120 + y) * WIDTH + 200 + x] = 0;
                }
            }
        }
        return frame;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses, so the field
        // must be declared exactly there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
