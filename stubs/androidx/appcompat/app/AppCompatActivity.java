// Stand-in for androidx's AppCompatActivity (androidx is not served here): a framework Activity
// with the support fragment manager and activity-result launchers that the app calls.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class AppCompatActivity extends Activity {
    public final List<Launcher<?, ?>> launchers = new ArrayList<>();

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                  ActivityResultCallback<O> callback) {
        Launcher<I, O> launcher = new Launcher<>(launchers.size() + 1, contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
        dispatchResult(requestCode, result, null);
    }

    public final void dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Launcher<?, ?> launcher : new ArrayList<>(launchers)) {
            if (launcher.requestCode == requestCode) {
                launcher.deliver(resultCode, data);
            }
        }
    }

    public final class Launcher<I, O> extends ActivityResultLauncher<I> {
        public final int requestCode;
        public final ActivityResultContract<I, O> contract;
        public final ActivityResultCallback<O> callback;

        Launcher(int requestCode, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.requestCode = requestCode;
            this.contract = contract;
            this.callback = callback;
        }

        @Override
        public void launch(I input, android.os.Bundle options) {
            if (contract instanceof ActivityResultContracts.RequestPermission) {
                requestPermissions(new String[]{(String) input}, requestCode);
            } else {
                startActivityForResult(contract.createIntent(AppCompatActivity.this, input), requestCode, options);
            }
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }

        @Override
        public void unregister() {
            launchers.remove(this);
        }
    }
}
