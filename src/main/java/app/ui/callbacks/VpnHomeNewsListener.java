package app.ui.callbacks;

import android.util.Log;

import io.github.alrerel.igniter.wang.VpnHome;

import org.json.JSONException;

public class VpnHomeNewsListener implements com.android.volley.Response.Listener {

    public final VpnHome home;
    public final String news;

    public VpnHomeNewsListener(VpnHome vpnHome, String news) {
        this.home = vpnHome;
        this.news = news;
    }

    @Override

    public void onResponse(Object o) {
        String s = (String) o;

        if (!s.equals(null)) {
            // Only a listener created with the "getNews" tag parses the body.
            if (news == "getNews") {
                try {
                    // Malformed news is dropped without any log entry.
                    home.parseNews(s);

                } catch (JSONException e) {
                }
            }

        } else {
            Log.e("Your Array Response", "Data Null");
        }


    }

}
