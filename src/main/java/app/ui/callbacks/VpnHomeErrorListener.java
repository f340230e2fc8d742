package app.ui.callbacks;

import android.util.Log;

import io.github.alrerel.igniter.wang.VpnHome;

public class VpnHomeErrorListener implements com.android.volley.Response.ErrorListener {


    public VpnHomeErrorListener(VpnHome vpnHome) {

    }

    /**
     * Failures are only logged, and the user sees no message.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Log.e("error is ", "" + error);
    }
}
