package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import io.github.alrerel.igniter.wang.LoginActivity;

import org.json.JSONException;

/**
 * Set Login Response
 */
public class LoginResponseListener implements com.android.volley.Response.Listener {

    public final LoginActivity loginActivity;

    public LoginResponseListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResponse(Object o) {
        // Throws ClassCastException if the response is not a String.
        String response = (String) o;
        if (!response.equals(null)) {

            try {
                loginActivity.handleLoginResponse(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached even when parsing threw, because the JSONException is caught above, so a
            // malformed body still hides the progress bar.
            loginActivity.progressBar.setVisibility(View.GONE);
        } else {
            Log.e("Your Array Response", "Data Null");
        }
    }
}
