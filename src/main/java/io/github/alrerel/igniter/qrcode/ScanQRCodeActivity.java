/*
 * Runs one of two QR-code input paths, chosen by the boolean "gallery" extra that newIntent sets.
 * With the extra, the activity picks an image from the gallery through an activity-result
 * launcher. On releases before Android Q it first requests the storage-read permission if that is
 * not yet granted. Without the extra, it hosts the scanning fragment. showPickPhotoError reports a
 * failed pick and closes the activity, and onDestroy releases the pick launcher.
 */
package io.github.alrerel.igniter.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.github.alrerel.igniter.common.activity.BaseActivity;

import howdy.trojan.vpn.R;

public class ScanQRCodeActivity extends BaseActivity {
    public final static int requestCode = 0;

    public ActivityResultLauncher<String> pickImageLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        boolean shouldPickImage = getIntent().getBooleanExtra("gallery", false);
        if (shouldPickImage) {
            // Registration has to happen in onCreate, because the Activity Result API rejects
            // registering once the activity is started. The launcher is kept in a field so
            // onDestroy can unregister it.
            pickImageLauncher = registerForActivityResult(new ActivityResultContract<String, Uri>() {

                @Override
                public Intent createIntent(@NonNull Context context, String intentString) {
                    return new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }

                @Override
                public Uri parseResult(int resultCode, @Nullable Intent intent) {
                    // A cancelled pick and a result without an intent both yield null, so the
                    // callback has to cope with a null Uri.
                    if (resultCode != Activity.RESULT_OK) {
                        return null;
                    }
                    return (intent == null) ? null : intent.getData();
                }
            }, new GalleryResultCallback(this));
            // Before Android Q, reading the picked image needs the storage permission first
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The permission callback receives this activity; the picker itself is launched
                // only in the else branch, not here.
                ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this));
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE, null);
            } else {
                pickImageLauncher.launch("image/*", null);
            }
        } else {
            FragmentManager fm = getSupportFragmentManager();
            ScanQRCodeFragment scanQRCodeFragment = (ScanQRCodeFragment)
                    fm.findFragmentByTag("ScanQRCodeFragment");
            if (scanQRCodeFragment == null) {
                scanQRCodeFragment = new ScanQRCodeFragment();
            }
            // A recreated activity already holds the restored fragment
            if (!scanQRCodeFragment.isAdded()) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.parent_fl, scanQRCodeFragment, "ScanQRCodeFragment");
                transaction.commit();
            }
        }
    }

    public final void showPickPhotoError() {
        String error = getString(R.string.scan_qr_code_failed_to_pick_photo);
        // Uses the application context so the toast is not tied to this activity, which finishes
        // right after.
        Context appContext = context.getApplicationContext();
        runOnUiThread(new ShowToastRunnable(appContext, error));
        finish();
    }

    public static Intent newIntent(Context context, boolean pickImage) {
        return new Intent(context, ScanQRCodeActivity.class).putExtra("gallery", pickImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pickImageLauncher != null) {
            pickImageLauncher.unregister();
            pickImageLauncher = null;
        }
    }

}
