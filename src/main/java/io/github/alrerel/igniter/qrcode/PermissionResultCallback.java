package io.github.alrerel.igniter.qrcode;

import androidx.activity.result.ActivityResultCallback;

/**
 * With the storage permission the photo pick starts; without it the screen reports the failure.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final ScanQRCodeActivity activity;

    public PermissionResultCallback(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (granted) {
            activity.pickImageLauncher.launch("image/*", null);
        } else {
            activity.showPickPhotoError();
        }
    }
}
