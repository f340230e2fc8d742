package app.ui.callbacks;

import io.github.alrerel.igniter.wang.VpnHome;

public class VpnHomeRetryPolicy implements d.a.b.r {

    public VpnHomeRetryPolicy(VpnHome vpnHome) {

    }

    @Override
    public void a(d.a.b.u ex) {
    }

    /**
     * b() and c() both return the fixed value 50000.
     */
    @Override
    public int b() {
        return 50000;
    }

    @Override
    public int c() {
        return 50000;
    }

}
