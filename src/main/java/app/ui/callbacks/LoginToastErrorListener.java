package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.LoginActivity;

public class LoginToastErrorListener implements d.a.b.p.a {

    public final LoginActivity loginActivity;

    public LoginToastErrorListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Only shows the error text. Unlike LoginErrorListener, it leaves the progress bar as it is.
     */
    @Override
    public void a(d.a.b.u error) {
        Toast.makeText(loginActivity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
