/*
 * Posted by loadApps so the fragment's progress display starts on the main thread; a view that is
 * not an ExemptAppFragment makes run throw.
 */
package app.vpn.client.core.exempt.presenter;

import app.vpn.client.core.exempt.contract.ProxyView;
import app.vpn.client.core.exempt.ui.ExemptAppFragment;

public final class ShowProgressRunnable implements Runnable {
    public final ProxyView view;

    public ShowProgressRunnable(ProxyView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ((ExemptAppFragment) view).showProgress();
    }
}
