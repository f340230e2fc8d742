package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.MainActivity;

public class MainErrorListener implements com.android.volley.Response.ErrorListener {

    public final MainActivity activity;

    public MainErrorListener(MainActivity mainActivity) {

        this.activity = mainActivity;

    }

    /**
     * Reports the error as a long toast and does nothing else.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();

    }
}
