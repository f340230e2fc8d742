package app.ui.callbacks;

import io.github.alrerel.igniter.wang.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class ServerListRequest extends d.a.b.w.h {
    public ServerListRequest(MainActivity mainActivity, int POST, String backendUrl, d.a.b.p.b_2 s, d.a.b.p.a e) {
        super(POST, backendUrl, s, e);
    }

    /**
     * I() returns a new, empty map on every call.
     */
    @Override
    public Map<String, String> I() {
        return new HashMap<>();
    }
}
