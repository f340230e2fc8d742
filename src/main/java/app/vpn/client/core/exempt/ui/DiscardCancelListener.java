package app.vpn.client.core.exempt.ui;

import android.content.DialogInterface;

/**
 * Stays on the exempt-app screen with the edits kept.
 */
public final class DiscardCancelListener implements DialogInterface.OnClickListener {
    public final ExemptAppFragment fragment;

    public DiscardCancelListener(ExemptAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
