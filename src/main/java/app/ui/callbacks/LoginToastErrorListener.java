package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.LoginActivity;

public class LoginToastErrorListener implements com.android.volley.Response.ErrorListener {

    public final LoginActivity loginActivity;

    public LoginToastErrorListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Only shows the error text. Unlike LoginErrorListener, it leaves the progress bar as it is.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(loginActivity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
