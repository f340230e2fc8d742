/*
 * Carries a filterApps result to the main thread, where showApps picks the display method from the
 * presenter's mode at run time.
 */
package app.vpn.client.core.exempt.presenter;

import java.util.List;

public final class ShowFilteredAppsRunnable implements Runnable {
    public final AppListPresenter presenter;
    public final List apps;

    @Override
    public final void run() {
        presenter.showApps(apps);
    }

    public ShowFilteredAppsRunnable(AppListPresenter presenter, List apps) {
        this.presenter = presenter;
        this.apps = apps;
    }
}
