package app.ui.callbacks;

import io.github.alrerel.igniter.wang.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Create a new login request
 */
public class LoginRequest extends d.a.b.w.h {

    public LoginRequest(final LoginActivity login, int POST, String backendUrl, d.a.b.p.b_2 s, d.a.b.p.a e) {
        super(POST, backendUrl, s, e);
    }

    /**
     * I() builds a new, empty map on each call.
     */
    @Override
    public Map<String, String> I() {
        return new HashMap<>();
    }
}
