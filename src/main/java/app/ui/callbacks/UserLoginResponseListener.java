package app.ui.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.github.alrerel.igniter.VolleyQueue;
import io.github.alrerel.igniter.wang.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginResponseListener implements com.android.volley.Response.Listener {

    public final MainActivity activity;


    public UserLoginResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;

    }

    @Override
    public void onResponse(Object o) {
        String s = (String) o;
        // Matches the quoted JSON string for an unknown user. In that case no server list request
        // is made.
        if (s.equals("\"no user\"")) {
            activity.showMessage("Don't exist user!. Please input the key again.");
        } else {
            try {
                JSONObject json = new JSONObject(s);

                // request the server list
                com.android.volley.Request request = new ServerListRequest(activity, com.android.volley.Request.Method.POST,
                        "https://api.example/vpnbackend/test/Api/getOCSVpnServerList",
                        new MainServerListListener(activity), new MainErrorListener(activity));
                // The server list request is queued as soon as the body parses as an object and
                // before any field is read. It therefore goes out even if later keys are missing
                // or the account has expired.
                request.setRetryPolicy(new MainActivityRetryPolicy(activity));
                VolleyQueue.getInstance(activity).add(request);

                // A missing key throws JSONException here and skips the save, but the request
                // above is already queued.
                String username = json.getString("username");
                String password = json.getString("password");
                String idserver = json.getString("idserver");
                String expiredate = json.getString("expiredate");
                String days = json.getString("days");
                // A non-numeric days value throws NumberFormatException, which the JSONException
                // handler does not catch.
                int d = Integer.valueOf(days);
                // Zero or negative days counts as expired, and nothing is written to preferences
                // then.
                if (d < 1) {
                    String su = "Your account has expired!";
                    activity.showMessage(su);


                } else {
                    Context context = activity.getApplicationContext();
                    SharedPreferences settings = PreferenceManager
                            .getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("expired_on", expiredate);
                    editor.putString("usernameOC", username);
                    editor.putString("passwordOC", password);
                    editor.putString("days", days);
                    editor.putString("idserver", idserver);

                    // commit() writes synchronously and atomically, so all five keys are stored
                    // together or the call returns false.
                    editor.commit();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
