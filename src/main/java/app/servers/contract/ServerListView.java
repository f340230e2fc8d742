package app.servers.contract;

/**
 * The server-list screen that a presenter drives.
 */
public interface ServerListView {
}
