package app.ui.callbacks;

import io.github.alrerel.igniter.wang.VpnHome;

import java.util.HashMap;
import java.util.Map;

public class VpnHomePasswordRequest extends d.a.b.w.h {

    public final String username;

    public VpnHomePasswordRequest(final VpnHome home, int POST, String backendUrl, d.a.b.p.b_2 s, d.a.b.p.a e, String username) {

        super(POST, backendUrl, s, e);
        this.username = username;
    }

    /**
     * Both maps are rebuilt on every call, and G() holds only "appkey".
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

        // The constructor's username value is sent under the "password" key.
        params.put("password", username);

        return params;
    }
}
