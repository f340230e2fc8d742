package app.ui.callbacks;

import io.github.alrerel.igniter.wang.VpnHome;

import java.util.HashMap;
import java.util.Map;

public class VpnHomePasswordRequest extends com.android.volley.toolbox.StringRequest {

    public final String password;

    public VpnHomePasswordRequest(final VpnHome home, int method, String backendUrl, com.android.volley.Response.Listener s, com.android.volley.Response.ErrorListener e, String password) {

        super(method, backendUrl, s, e);
        this.password = password;
    }

    /**
     * Both maps are rebuilt on every call, and getHeaders() holds only "appkey".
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

        params.put("password", password);

        return params;
    }
}
