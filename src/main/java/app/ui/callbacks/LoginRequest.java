package app.ui.callbacks;

import io.github.alrerel.igniter.wang.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Create a new login request
 */
public class LoginRequest extends com.android.volley.toolbox.StringRequest {

    public LoginRequest(final LoginActivity login, int method, String backendUrl, com.android.volley.Response.Listener s, com.android.volley.Response.ErrorListener e) {
        super(method, backendUrl, s, e);
    }

    /**
     * getParams() builds a new, empty map on each call.
     */
    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
