// Stand-in for the store-update library (not served here): it never finds an update, so it never
// calls its listeners.
package com.sanojpunchihewa.updatemanager;

import android.app.Activity;

public class UpdateManager {
    public interface b_2 {
    }

    public interface c_2 {
    }

    public static void check(Activity activity, c_2 updateListener, b_2 errorListener) {
    }
}
