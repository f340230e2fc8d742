package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Login Server List Listener
 */
public class LoginServerListListener implements com.android.volley.Response.Listener {

    public final LoginActivity loginActivity;

    public LoginServerListListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResponse(Object o) {
        String s = (String) o;
        // Exact match, including the quotes, against the JSON-encoded message. Only that message
        // is toasted directly.
        if (s.equals("\"no available vpn server\"")) {
            Toast.makeText(loginActivity, s, Toast.LENGTH_LONG).show();
        } else {
            try {
                // only show the response if it is a valid JSON array
                new JSONArray(s);
                // Reached only when the body parses as a JSON array. The raw text is then toasted
                // on the UI thread.
                loginActivity.runOnUiThread(new LoginToastTask(loginActivity, s));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
