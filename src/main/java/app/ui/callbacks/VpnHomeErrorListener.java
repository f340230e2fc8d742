package app.ui.callbacks;

import android.util.Log;

import io.github.alrerel.igniter.wang.VpnHome;

public class VpnHomeErrorListener implements d.a.b.p.a {


    public VpnHomeErrorListener(VpnHome vpnHome) {

    }

    /**
     * Failures are only logged, and the user sees no message.
     */
    @Override
    public void a(d.a.b.u error) {

        Log.e("error is ", "" + error);
    }
}
