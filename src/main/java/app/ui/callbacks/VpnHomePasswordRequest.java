package app.ui.callbacks;

import io.github.alrerel.igniter.wang.VpnHome;

import java.util.HashMap;
import java.util.Map;

public class VpnHomePasswordRequest extends com.android.volley.toolbox.StringRequest {

    public final String username;

    public VpnHomePasswordRequest(final VpnHome home, int POST, String backendUrl, com.android.volley.Response.Listener s, com.android.volley.Response.ErrorListener e, String username) {

        super(POST, backendUrl, s, e);
        this.username = username;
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

        // The constructor's username value is sent under the "password" key.
        params.put("password", username);

        return params;
    }
}
