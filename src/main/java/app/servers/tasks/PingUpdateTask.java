/*
 * Runnable that records a measured delay for one server config in the fragment's adapter. It then
 * re-sorts the adapter's items with ServerItemComparator and notifies the full range as changed.
 */
package app.servers.tasks;

import app.servers.model.ServerListItem;
import app.servers.ui.ServerItemComparator;
import app.servers.ui.ServerListAdapter;
import app.servers.ui.ServerListFragment;

import io.github.alrerel.igniter.TrojanConfig;

import java.util.Collections;
import java.util.Iterator;

public final class PingUpdateTask implements Runnable {
    public final ServerListPresenter presenter;
    public final TrojanConfig config;
    public final float delay;

    public PingUpdateTask(ServerListPresenter presenter, TrojanConfig config, float delay) {
        this.presenter = presenter;
        this.config = config;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // Store the delay on the first matching server, then re-sort and refresh the list.
        ServerListAdapter adapter = ((ServerListFragment) presenter.view).adapter;
        Iterator<ServerListItem> it = adapter.items.iterator();
        while (true) {
            if (it.hasNext()) {
                ServerListItem next = it.next();
                // Matching uses TrojanConfig.equals. If no item is equal, the loop ends in the
                // else branch and nothing is sorted or notified.
                if (config.equals(next.config)) {
                    next.delay = delay;
                    // Sorting comes after the update so the new delay counts in the ordering.
                    // Every position is then refreshed, because any item may have moved.
                    Collections.sort(adapter.items, new ServerItemComparator(adapter));
                    adapter.notifyItemRangeChanged(0, adapter.items.size());
                    break;
                }
            } else {
                break;
            }
        }
    }
}
