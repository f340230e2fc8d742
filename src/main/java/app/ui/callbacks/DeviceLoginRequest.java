package app.ui.callbacks;

import android.provider.Settings;

import io.github.alrerel.igniter.wang.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class DeviceLoginRequest extends com.android.volley.toolbox.StringRequest {

    public final LoginActivity loginActivity;
    public final String password;

    public DeviceLoginRequest(final LoginActivity loginActivity, int method, String backendUrl, com.android.volley.Response.Listener s, com.android.volley.Response.ErrorListener e, String password) {
        super(method, backendUrl, s, e);
        this.loginActivity = loginActivity;
        this.password = password;
    }

    /**
     * getHeaders() supplies only the "appkey" entry, and a new map is built on every call.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        String APP_KEY = "YOUR_APP_KEY";
        params.put("appkey", APP_KEY);
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // ANDROID_ID is read through the application context each time the map is built and is not
        // cached in a field.
        String deviceid = Settings.Secure.getString(loginActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("password", password);
        params.put("device", deviceid);
        return params;
    }
}
