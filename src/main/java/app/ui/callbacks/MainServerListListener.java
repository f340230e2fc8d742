package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class MainServerListListener implements com.android.volley.Response.Listener {

    public final MainActivity activity;


    public MainServerListListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Object o) {
        String s = (String) o;
        // Exact match on the JSON-quoted message, with the quotes included.
        if (s.equals("\"no available vpn server\"")) {
            Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
        } else {
            try {
                // only show the response if it is a valid JSON array
                new JSONArray(s);
                // Reached only if the text parses as a JSON array. The raw string is shown, not
                // the parsed array.
                activity.showMessage(s);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
