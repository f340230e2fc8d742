package app.ui.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import io.github.alrerel.igniter.wang.LoginActivity;

/**
 * Set Login Response Error
 */
public class LoginErrorListener implements com.android.volley.Response.ErrorListener {

    public final LoginActivity loginActivity;

    public LoginErrorListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Logs and toasts the error text, then hides the progress bar so the screen leaves its loading
     * state after a failure.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("error is ", "" + error);
        Toast.makeText(loginActivity, error.toString(), Toast.LENGTH_LONG).show();
        loginActivity.progressBar.setVisibility(View.GONE);
    }
}
