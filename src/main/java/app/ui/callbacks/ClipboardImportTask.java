package app.ui.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import howdy.trojan.vpn.R;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.TrojanConfig;
import io.github.alrerel.igniter.TrojanURLParseResult;
import io.github.alrerel.igniter.wang.VpnHome;

/**
 * Clipboard Import
 */
public class ClipboardImportTask implements Runnable {

    public final VpnHome home;

    public ClipboardImportTask(VpnHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        ClipboardManager cm = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // hasPrimaryClip is checked first, and getPrimaryClip can still yield null or an empty
        // clip, which is handled next.
        if (!cm.hasPrimaryClip()) {
            return;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        // Only the first item is read, and coerceToText turns non-text items into text.
        CharSequence text = clip.getItemAt(0).coerceToText(home);
        final TrojanURLParseResult parseResult = Configs.parseURL(text.toString());
        if (parseResult != null) {
            // The clipboard is cleared only when its text parsed, so unrelated content is left
            // alone and the same text is not offered again.
            if (cm.hasPrimaryClip()) {
                cm.setPrimaryClip(ClipData.newPlainText("", ""));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(home);
            builder.setMessage(R.string.clipboard_import_tip);
            builder.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The config changes only on confirm. The result is stored back into
                    // Configs.current before being applied.
                    TrojanConfig config = Configs.current = Configs.merge(parseResult, Configs.current);
                    home.applyConfig(config);
                }
            });
            builder.setNegativeButton(R.string.common_cancel, null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
