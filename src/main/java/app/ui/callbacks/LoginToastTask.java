package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.LoginActivity;

public class LoginToastTask implements Runnable {
    public final LoginActivity loginActivity;
    public final String code;

    public LoginToastTask(LoginActivity loginActivity2, String code2) {
        this.loginActivity = loginActivity2;
        this.code = code2;
    }

    @Override
    public void run() {
        // Duration 1 is Toast.LENGTH_LONG. This touches the UI, so it is posted with
        // runOnUiThread.
        Toast.makeText(this.loginActivity.getApplicationContext(), this.code, 1).show();
    }
}
