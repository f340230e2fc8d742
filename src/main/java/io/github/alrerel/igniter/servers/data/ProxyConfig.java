package io.github.alrerel.igniter.servers.data;

/**
 * The server-list file, and the local proxy that network calls go through when proxyOn.
 */
public class ProxyConfig {
    public final String path;
    public final boolean proxyOn;
    public final String host;
    public final long port;

    public ProxyConfig(String path, boolean proxyOn, String host, long port) {
        this.path = path;
        this.proxyOn = proxyOn;
        this.host = host;
        this.port = port;
    }
}
