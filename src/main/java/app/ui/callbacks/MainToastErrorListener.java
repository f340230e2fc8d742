package app.ui.callbacks;

import android.widget.Toast;

import io.github.alrerel.igniter.wang.MainActivity;

public class MainToastErrorListener implements com.android.volley.Response.ErrorListener {

    public final MainActivity activity;

    public MainToastErrorListener(MainActivity mainActivity) {

        this.activity = mainActivity;

    }

    /**
     * Shows the error text as a long toast and changes nothing else on the activity.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();

    }
}
