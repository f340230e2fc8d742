package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.MainActivity;

public class MainToastErrorListener implements d.a.b.p.a {

    public final MainActivity activity;

    public MainToastErrorListener(MainActivity mainActivity) {

        this.activity = mainActivity;

    }

    /**
     * Shows the error text as a long toast and changes nothing else on the activity.
     */
    @Override
    public void a(d.a.b.u error) {

        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();

    }
}
