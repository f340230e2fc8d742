package app.vpn.client.core.exempt.ui;

import android.content.DialogInterface;

/**
 * Leaves the exempt-app screen without saving the edits.
 */
public final class DiscardConfirmListener implements DialogInterface.OnClickListener {
    public final ExemptAppFragment fragment;

    public DiscardConfirmListener(ExemptAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.finishPage();
    }
}
