package app.ui.callbacks;

import io.github.alrerel.igniter.wang.VpnHome;

public class VpnHomeCallback implements d.b.b.a.a.x.c_2 {

    /**
     * The VpnHome argument is not stored, so no reference to it is kept.
     */
    public VpnHomeCallback(VpnHome vpnHome) {
    }

    @Override
    public void a(d.b.b.a.a.x.b_2 reward) {
    }
}
