package app.ui.callbacks;

import app.ui.callbacks.coordinate.HomeCoordinateListener;

import io.github.alrerel.igniter.wang.VpnHome;

/**
 * Holds the VpnHome so UpdateTextTask can reach its coordinate text views.
 */
public class VpnHomeBinder implements HomeCoordinateListener {

    public final VpnHome home;

    public VpnHomeBinder(VpnHome vpnHome) {
        this.home = vpnHome;
    }
}
