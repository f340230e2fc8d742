package app.servers.model;

import io.github.alrerel.igniter.TrojanConfig;

/**
 * A server row. delay is the connect time in ms: 0 while not measured, below 0 when unreachable.
 */
public class ServerListItem {
    public final TrojanConfig config;
    public float delay;

    public ServerListItem(TrojanConfig config) {
        this.config = config;
    }
}
