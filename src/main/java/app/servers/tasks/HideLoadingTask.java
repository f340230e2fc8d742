/*
 * Runnable that hides the loading indicator of the given server list view.
 */
package app.servers.tasks;

import app.servers.contract.ServerListView;
import app.servers.ui.ServerListFragment;

public final class HideLoadingTask implements Runnable {
    public final ServerListView fragment;

    public HideLoadingTask(ServerListView fragment) {
        this.fragment = fragment;
    }

    /**
     * The view must be a ServerListFragment, or the cast throws ClassCastException.
     */
    @Override
    public final void run() {
        ((ServerListFragment) fragment).hideLoading();
    }
}
