package app.ui.callbacks;

import android.provider.Settings;

import io.github.alrerel.igniter.wang.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class DeviceLoginRequest extends d.a.b.w.h {

    public final LoginActivity loginActivity;
    public final String username;

    public DeviceLoginRequest(final LoginActivity loginActivity, int POST, String backendUrl, d.a.b.p.b_2 s, d.a.b.p.a e, String username) {
        super(POST, backendUrl, s, e);
        this.loginActivity = loginActivity;
        this.username = username;
    }

    /**
     * G() supplies only the "appkey" entry, and a new map is built on every call.
     */
    @Override
    public Map<String, String> G() {
        Map<String, String> params = new HashMap<String, String>();
        String APP_KEY = "YOUR_APP_KEY";
        params.put("appkey", APP_KEY);
        return params;
    }

    @Override
    public Map<String, String> I() {
        Map<String, String> params = new HashMap<String, String>();
        // ANDROID_ID is read through the application context each time the map is built and is not
        // cached in a field.
        String deviceid = Settings.Secure.getString(loginActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("password", username);
        params.put("device", deviceid);
        return params;
    }
}
