package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.LoginActivity;

public class LoginToastTask implements Runnable {
    public final LoginActivity loginActivity;
    public final String code;

    public LoginToastTask(LoginActivity loginActivity, String code) {
        this.loginActivity = loginActivity;
        this.code = code;
    }

    @Override
    public void run() {
        // This touches the UI, so it is posted with runOnUiThread.
        Toast.makeText(this.loginActivity.getApplicationContext(), this.code, Toast.LENGTH_LONG).show();
    }
}
