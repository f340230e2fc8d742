/*
 * Runnable that ends a successful subscription in the server list UI. It hides the loading
 * indicator and shows a success toast.
 */
package app.servers.tasks;

import app.servers.ui.ServerListFragment;

import common.util.AppConfig;

import howdy.trojan.vpn.R;

public final class SubscribeSuccessTask implements Runnable {
    public final ServerListPresenter presenter;

    public SubscribeSuccessTask(ServerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((ServerListFragment) presenter.view).hideLoading();
        // The toast uses the fragment's context, and both casts require presenter.view to be a
        // ServerListFragment.
        AppConfig.showToast(((ServerListFragment) presenter.view).context, R.string.subscribe_servers_success);
    }
}
