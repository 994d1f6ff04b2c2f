/*
 * Loads an image file on a background thread and turns it into a bitmap plus JPEG bytes. It reads
 * the EXIF orientation and picks a sampling factor from the file size. It then decodes, either
 * resizes or rotates, and compresses the result. Rotation and quality are read from fields inside
 * doInBackground. Results reach the CaptureImageListener through onPostExecute, with failures held
 * in e_local and fallback messages taken from LoadImageUtils.
 */
package com.apps.qrscanning.utils.imagecapturing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class LoadImageTask extends AsyncTask<Void, Bitmap, Bitmap> {

    String errorMessage = LoadImageUtils.getDefaultErrorMessage();
    Exception e_local;
    /**
     * Holds the compressed JPEG output; there is one stream per task, and AsyncTask runs a task
     * only once.
     */
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    Bitmap default_btmp = LoadImageUtils.getDefaultBitmap();
    byte[] imagebyte;
    String picturePath = "";
    Bitmap pickimg;
    CaptureImageListener mImageListner;
    /**
     * JPEG quality passed to Bitmap.compress, from 0 to 100.
     */
    int CompressionRatio = 70;
    boolean shouldrotate = true;


    public LoadImageTask() {
        init("", null, LoadImageUtils.getDefaultBitmap());
    }

    public LoadImageTask(String path, CaptureImageListener mImageListner) {
        init(path, mImageListner, LoadImageUtils.getDefaultBitmap());
    }

    public LoadImageTask(String path, CaptureImageListener mImageListner, Bitmap def_bitmap) {
        init(path, mImageListner, def_bitmap);
    }

    /**
     * All constructors end here. The no-argument form leaves an empty path, so running that task
     * fails at once.
     */
    private void init(String path, CaptureImageListener mImageListner, Bitmap def_bitmap) {
        this.picturePath = path;
        this.mImageListner = mImageListner;
        this.default_btmp = def_bitmap;
    }

    public void setRotation(boolean shouldrotate) {
        this.shouldrotate = shouldrotate;
    }

    public void setCompressionRatio(int CompressionRatio) {
        this.CompressionRatio = CompressionRatio;
    }
    
    
    @Override
    protected void onPreExecute() {
        if (mImageListner != null) {
            mImageListner.OnPreExecute();
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        try {
            // A null or empty path fails with the default error message before the file system is
            // touched.
            if (picturePath != null && picturePath.length() > 0) {
                Log.e("Path", "" + picturePath);
                File mPhotoFile = new File(picturePath);
                Matrix matrix = new Matrix();


                // EXIF orientation 90, 180 or 270 becomes a matching rotation. Any other value, or
                // rotation turned off, leaves an identity matrix.
                if (shouldrotate) {
                    ExifInterface exif = new ExifInterface(mPhotoFile.getAbsolutePath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

                    Log.d("EXIF", "Exif: " + orientation);

                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        matrix.postRotate(90);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        matrix.postRotate(180);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        matrix.postRotate(270);
                    } else {
                        matrix.postRotate(0);
                    }

                } else {
                    matrix.postRotate(0);
                }


                try {

                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;

                    // With inJustDecodeBounds set, this call only reads the image bounds into
                    // options and returns no pixels.
                    BitmapFactory.decodeFile(mPhotoFile.getAbsolutePath(), options);
                    long fileSize = mPhotoFile.length() / 1024;
                    Log.e("ImageSize", "" + fileSize);

                    // The file size in KB chooses the sampling factor: under 512 gives 1, 512 to
                    // 1535 gives 2, and 1536 or more gives 4. For example, a 1200 KB file is
                    // decoded at half its width and height.
                    int Scalesize = 4;
                    if (fileSize >= 512) {
                        if (fileSize >= 1024) {
                            if (fileSize >= 1536) {
                                if (fileSize >= 2048) {
                                    Log.e("image size > 2 mb", "image size is heavy");
                                    Scalesize = 4;
                                } else {
                                    Log.e("image size is 2 mb", "image size is heavy");
                                    Scalesize = 4;
                                }
                            } else {
                                Log.e("image size is 1.5 mb", "image size is heavy");
                                Scalesize = 2;
                            }
                        } else {
                            Log.e("image size is 1 mb", "image size is heavy");
                            Scalesize = 2;
                        }
                    } else {
                        Log.e("image size is good", "image size is less");
                        Scalesize = 1;
                    }

                    Log.e("Scale", "Finaly Scaling with " + Scalesize);
                    options.inSampleSize = Scalesize;
                    options.inJustDecodeBounds = false;


                    pickimg = BitmapFactory.decodeFile(mPhotoFile.getAbsolutePath(), options);

                    // A 4000x3000 photo sampled by 2 becomes 2000x1500, which is over the limits,
                    // so it is scaled to 800x600 without the rotation matrix. Smaller results are
                    // copied through the matrix instead.
                    if (pickimg.getWidth() > 1280 || pickimg.getHeight() > 1000) {
                        pickimg = Bitmap.createScaledBitmap(pickimg, 800, 600, true);
                    } else {
                        pickimg = Bitmap.createBitmap(pickimg, 0, 0, pickimg.getWidth(), pickimg.getHeight(), matrix, true);
                    }

                    pickimg.compress(Bitmap.CompressFormat.JPEG, CompressionRatio, baos);

                    imagebyte = baos.toByteArray();

                } catch (OutOfMemoryError o) {
                    o.printStackTrace();
                    e_local = new Exception(LoadImageUtils.getDefaultErrorMessage());
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    e_local = e;
                    return null;
                }


            } else {
                e_local = new Exception(LoadImageUtils.getDefaultErrorMessage());
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e_local = new Exception(LoadImageUtils.getDefaultErrorMessage());
            return null;
        }

        return pickimg;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // A non-null result means success and delivers pickimg with the JPEG bytes. On failure the
        // listener gets whatever bitmap was assigned so far, possibly null. A null exception
        // message, as from a NullPointerException when decodeFile returns null, is replaced by the
        // default message.
        if (bitmap != null) {
            if (mImageListner != null) {
                mImageListner.OnSuccess(pickimg, imagebyte);
            }
        } else {
            if (mImageListner != null) {
                if (e_local.getMessage() == null) {
                    e_local = new Exception(LoadImageUtils.getDefaultErrorMessage());
                }
                mImageListner.OnError(pickimg, e_local);
            }
        }
    }
}
