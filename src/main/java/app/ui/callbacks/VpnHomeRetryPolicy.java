package app.ui.callbacks;

import io.github.alrerel.igniter.wang.VpnHome;

public class VpnHomeRetryPolicy implements com.android.volley.RetryPolicy {

    public VpnHomeRetryPolicy(VpnHome vpnHome) {

    }

    @Override
    public void retry(com.android.volley.VolleyError ex) {
    }

    /**
     * getCurrentTimeout() and getCurrentRetryCount() both return the fixed value 50000.
     */
    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

}
