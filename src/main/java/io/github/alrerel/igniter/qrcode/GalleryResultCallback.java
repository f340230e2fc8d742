package io.github.alrerel.igniter.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.google.zxing.RGBLuminanceSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the QR code in the picked photo and returns its text; no photo or no code is an error.
 */
public final class GalleryResultCallback implements ActivityResultCallback<Uri> {
    public final ScanQRCodeActivity activity;

    public GalleryResultCallback(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        String text = null;
        if (uri != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    text = ScanQRCodeFragment.decode(new RGBLuminanceSource(width, height, pixels));
                }
            } catch (IOException | SecurityException e) {
                text = null;
            }
        }
        if (text == null) {
            activity.showPickPhotoError();
        } else {
            ScanQRCodeFragment.returnText(activity, text);
        }
    }
}
