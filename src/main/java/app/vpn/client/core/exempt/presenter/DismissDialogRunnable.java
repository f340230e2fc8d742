/*
 * Main-thread step posted after saveSettings finishes writing: hides the fragment's progress
 * dialog if it is still showing, then closes the page through finishPage.
 */
package app.vpn.client.core.exempt.presenter;

import android.app.Dialog;

import app.vpn.client.core.exempt.ui.ExemptAppFragment;

public final class DismissDialogRunnable implements Runnable {
    public final AppListPresenter presenter;

    @Override
    public final void run() {
        ExemptAppFragment fragment = (ExemptAppFragment) presenter.view;
        Dialog dialog = fragment.dialog;
        if (dialog != null && dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
        ((ExemptAppFragment) presenter.view).finishPage();
    }

    public DismissDialogRunnable(AppListPresenter presenter) {
        this.presenter = presenter;
    }
}
