package common.util.provider.prefs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * content://howdy.trojan.vpn/preferences: the app's settings, kept in its "preferences" file.
 */
public class PreferencesProvider extends ContentProvider {
    public static final String GET_BOOLEAN = "getBoolean";
    public static final String PUT_BOOLEAN = "putBoolean";
    public static final String VALUE = "value";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String key, Bundle extras) {
        SharedPreferences prefs = getContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        Bundle result = new Bundle();
        if (GET_BOOLEAN.equals(method)) {
            result.putBoolean(VALUE, prefs.getBoolean(key, extras.getBoolean(VALUE)));
        } else if (PUT_BOOLEAN.equals(method)) {
            prefs.edit().putBoolean(key, extras.getBoolean(VALUE)).commit();
        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
