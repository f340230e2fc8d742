package app.ui.callbacks;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.TrojanConfig;
import io.github.alrerel.igniter.wang.VpnHome.VpnHomeTask;

/**
 * apply Config
 */
public class ApplyConfigTask implements Runnable {

    public final VpnHomeTask task;
    public final TrojanConfig config;

    public ApplyConfigTask(VpnHomeTask vpnHomeTask, TrojanConfig trojanConfig) {
        this.task = vpnHomeTask;
        this.config = trojanConfig;
    }

    @Override
    public void run() {
        // Values are copied into the existing object rather than replacing it, so every holder of
        // that same instance sees them.
        TrojanConfig trojanConfig = Configs.current;
        trojanConfig.setRemoteServerRemark(this.config.getRemoteServerRemark());
        trojanConfig.setRemoteAddr(this.config.getRemoteAddr());
        trojanConfig.setSNI(this.config.getSNI());
        trojanConfig.setRemotePort(this.config.getRemotePort());
        trojanConfig.setPassword(this.config.getPassword());
        trojanConfig.setEnableIpv6(this.config.getEnableIpv6());
        trojanConfig.setVerifyCert(this.config.getVerifyCert());
        // Runs after all the setters, so it receives the fully updated config, and before
        // applyConfig.
        Configs.writeConfig(Configs.current, Configs.configPath());
        this.task.outer.applyConfig(trojanConfig);
    }
}
