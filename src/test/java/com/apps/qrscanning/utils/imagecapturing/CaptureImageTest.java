/*
 * Tests CaptureImage.LoadImageFromPath, whose result reaches a CaptureImageListener
 * asynchronously. load therefore polls up to 500 times with a 10 ms sleep each, so about 5 s at
 * most. It idles the main looper on each pass until the listener has stored a bitmap or an error
 * in the test's fields. A JPEG tagged with EXIF rotate-90 checks rotation and compression, and an
 * empty path checks the error message.
 */
package com.apps.qrscanning.utils.imagecapturing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Looper;

import com.apps.qrscanning.ui.QRMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CaptureImageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Bitmap bitmap;
    private byte[] bytes;
    private Exception error;

    /**
     * Keeps the callback's arguments in the test's fields; OnPreExecute is ignored.
     */
    private final CaptureImageListener listener = new CaptureImageListener() {
        @Override
        public void OnPreExecute() {
        }

        @Override
        public void OnSuccess(Bitmap b, byte[] image_byte) {
            bitmap = b;
            bytes = image_byte;
        }

        @Override
        public void OnError(Bitmap b, Exception e) {
            error = e;
        }
    };

    private void load(String path) throws InterruptedException {
        Robolectric.buildActivity(QRMainActivity.class).setup();
        new CaptureImage().LoadImageFromPath(path, listener);
        // The loop stops as soon as either field is set. If neither is set in time, the asserts
        // then fail on null.
        for (int i = 0; i < 500 && bitmap == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rotatesByExifAndCompresses() throws Exception {
        File file = folder.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x20 bitmap written as JPEG. Its width and height differ, so a rotation
            // shows in the decoded size.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // ORIENTATION_ROTATE_90 in the EXIF data asks for a quarter turn when the image is loaded.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();

        load(file.getAbsolutePath());

        assertNotNull(bitmap);
        // After the quarter turn, 40x20 becomes 20x40. Decoding the returned bytes also gives
        // width 20, so the bytes hold the rotated image.
        assertEquals(20, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        assertEquals(20, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
    }

    @Test
    public void emptyPathReportsTheDefaultMessage() throws Exception {
        // The static default message is set first, and an empty path must fail with exactly that
        // message.
        LoadImageUtils.SetDefaultErrorMessage("Image could not be loaded");
        load("");
        assertEquals("Image could not be loaded", error.getMessage());
    }
}
