package io.github.alrerel.igniter;

import java.io.Serializable;
import java.util.Objects;

/**
 * One Trojan server: where it is, the password, and the TLS settings.
 */
public class TrojanConfig implements Serializable {
    public String remoteServerRemark = "";
    public String remoteAddr = "";
    public String SNI = "";
    public int remotePort = 443;
    public String password = "";
    public boolean enableIpv6;
    public boolean verifyCert = true;

    public String getRemoteServerRemark() {
        return remoteServerRemark;
    }

    public void setRemoteServerRemark(String remoteServerRemark) {
        this.remoteServerRemark = remoteServerRemark;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }

    public String getSNI() {
        return SNI;
    }

    public void setSNI(String SNI) {
        this.SNI = SNI;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getEnableIpv6() {
        return enableIpv6;
    }

    public void setEnableIpv6(boolean enableIpv6) {
        this.enableIpv6 = enableIpv6;
    }

    public boolean getVerifyCert() {
        return verifyCert;
    }

    public void setVerifyCert(boolean verifyCert) {
        this.verifyCert = verifyCert;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TrojanConfig)) {
            return false;
        }
        TrojanConfig c = (TrojanConfig) o;
        return remotePort == c.remotePort && enableIpv6 == c.enableIpv6 && verifyCert == c.verifyCert
                && Objects.equals(remoteServerRemark, c.remoteServerRemark) && Objects.equals(remoteAddr, c.remoteAddr)
                && Objects.equals(SNI, c.SNI) && Objects.equals(password, c.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(remoteAddr, remotePort, password);
    }
}
