package app.ui.callbacks;

import android.widget.Toast;

import howdy.trojan.vpn.R;

import io.github.alrerel.igniter.wang.VpnHome;

/**
 * Save Result
 */
public class SaveResultToast implements Runnable {

    public final VpnHome home;
    public final boolean success;

    public SaveResultToast(VpnHome home, boolean success) {
        this.home = home;
        this.success = success;
    }

    @Override
    public void run() {
        // Picks the success or failure string resource by the flag and shows it briefly using the
        // application context.
        Toast.makeText(home.getApplicationContext(), success ? R.string.main_save_success :
                R.string.main_save_failed, Toast.LENGTH_SHORT).show();
    }
}
