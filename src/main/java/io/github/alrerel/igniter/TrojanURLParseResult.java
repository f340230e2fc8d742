package io.github.alrerel.igniter;

/**
 * The parts of a trojan://password@host:port?sni=name#remark link.
 */
public class TrojanURLParseResult {
    public String host;
    public int port;
    public String password;
    public String sni;
    public String serverRemark;
}
