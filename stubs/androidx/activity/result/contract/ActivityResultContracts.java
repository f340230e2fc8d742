// Stand-in for androidx's ActivityResultContracts (androidx is not served here). AppCompatActivity
// asks for the permission itself and hands the grant result to parseResult.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class ActivityResultContracts {
    public static final class RequestPermission extends ActivityResultContract<String, Boolean> {
        @Override
        public Intent createIntent(Context context, String permission) {
            return null;
        }

        @Override
        public Boolean parseResult(int grantResult, Intent intent) {
            return grantResult == PackageManager.PERMISSION_GRANTED;
        }
    }
}
