package app.ui.callbacks;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ServerListRequest extends com.android.volley.toolbox.StringRequest {
    public ServerListRequest(Activity activity, int method, String backendUrl, com.android.volley.Response.Listener s, com.android.volley.Response.ErrorListener e) {
        super(method, backendUrl, s, e);
    }

    /**
     * getParams() returns a new, empty map on every call.
     */
    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
