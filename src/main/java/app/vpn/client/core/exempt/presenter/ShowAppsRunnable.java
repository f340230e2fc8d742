/*
 * Main-thread step posted by loadApps: hands the sorted list to the fragment method for the mode
 * captured when the post was made, then hides the progress dialog that ShowProgressRunnable
 * opened.
 */
package app.vpn.client.core.exempt.presenter;

import android.app.Dialog;

import app.vpn.client.core.exempt.ui.ExemptAppFragment;

import java.util.List;

public final class ShowAppsRunnable implements Runnable {
    public final AppListPresenter presenter;
    public final boolean allowMode;
    public final List apps;

    @Override
    public final void run() {
        if (allowMode) {
            ((ExemptAppFragment) presenter.view).showAllowModeApps(apps);
        } else {
            ((ExemptAppFragment) presenter.view).showProxyModeApps(apps);
        }
        ExemptAppFragment fragment = (ExemptAppFragment) presenter.view;
        Dialog dialog = fragment.dialog;
        // The list is shown before the dialog closes; a missing or already dismissed dialog is
        // skipped.
        if (dialog != null && dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
    }

    public ShowAppsRunnable(AppListPresenter presenter, boolean allowMode, List apps) {
        this.presenter = presenter;
        this.allowMode = allowMode;
        this.apps = apps;
    }
}
