package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.MainActivity;

public class MainErrorListener implements d.a.b.p.a {

    public final MainActivity activity;

    public MainErrorListener(MainActivity mainActivity) {

        this.activity = mainActivity;

    }

    /**
     * Reports the error as a long toast and does nothing else.
     */
    @Override
    public void a(d.a.b.u error) {

        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();

    }
}
