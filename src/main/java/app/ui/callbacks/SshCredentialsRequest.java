package app.ui.callbacks;

import io.github.alrerel.igniter.wang.MainActivity;

import java.util.HashMap;
import java.util.Map;

//Request SSH Credentials
public class SshCredentialsRequest extends com.android.volley.toolbox.StringRequest {

    public final String username;
    public final String password;

    public SshCredentialsRequest(final MainActivity mainActivity, int method, String backendUrl, com.android.volley.Response.Listener s, com.android.volley.Response.ErrorListener e, String username, String password) {
        super(method, backendUrl, s, e);
        this.username = username;
        this.password = password;
    }

    /**
     * Builds a fresh map on each call with the two constructor values under "userssh" and
     * "password".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userssh", username);
        params.put("password", password);
        return params;
    }
}
