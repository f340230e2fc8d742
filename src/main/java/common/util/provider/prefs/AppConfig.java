package common.util.provider.prefs;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

/**
 * Reads and writes settings through PreferencesProvider, so every process sees the same values.
 */
public final class AppConfig {
    public static boolean getBoolean(ContentResolver resolver, Uri uri, String key, boolean defaultValue) {
        Bundle extras = new Bundle();
        extras.putBoolean(PreferencesProvider.VALUE, defaultValue);
        Bundle result = resolver.call(uri, PreferencesProvider.GET_BOOLEAN, key, extras);
        return result == null ? defaultValue : result.getBoolean(PreferencesProvider.VALUE, defaultValue);
    }

    public static void putBoolean(ContentResolver resolver, Uri uri, String key, boolean value) {
        Bundle extras = new Bundle();
        extras.putBoolean(PreferencesProvider.VALUE, value);
        resolver.call(uri, PreferencesProvider.PUT_BOOLEAN, key, extras);
    }
}
