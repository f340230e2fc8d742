package app.servers.ui;

import app.servers.model.ServerListItem;

import java.util.Comparator;

/**
 * Fastest measured server first; unmeasured and unreachable servers last, in their old order.
 */
public class ServerItemComparator implements Comparator<ServerListItem> {
    public ServerItemComparator(ServerListAdapter adapter) {
    }

    @Override
    public int compare(ServerListItem a, ServerListItem b) {
        if (a.delay > 0 && b.delay > 0) {
            return Float.compare(a.delay, b.delay);
        }
        return Boolean.compare(b.delay > 0, a.delay > 0);
    }
}
