package app.ui.callbacks;

import io.github.alrerel.igniter.wang.LoginActivity;

public class LoginActivityRetryPolicy implements d.a.b.r {

    public LoginActivityRetryPolicy(LoginActivity loginActivity) {

    }

    @Override
    public void a(d.a.b.u ex) {
    }

    /**
     * b() and c() both return the same fixed value, 50000.
     */
    @Override
    public int b() {
        return 50000;
    }

    @Override
    public int c() {
        return 50000;
    }

}
