package app.ui.callbacks;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import io.github.alrerel.igniter.wang.VpnHome;

public class VpnHomeUpdateListener implements UpdateManager.c_2 {

    /**
     * The VpnHome argument is not stored, so no reference to it is kept.
     */
    public VpnHomeUpdateListener(VpnHome vpnHome) {
    }
}
