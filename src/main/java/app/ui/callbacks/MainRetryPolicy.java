package app.ui.callbacks;

import io.github.alrerel.igniter.wang.MainActivity;

public class MainRetryPolicy implements com.android.volley.RetryPolicy {

    public MainRetryPolicy(MainActivity mainActivity) {

    }

    @Override
    public void retry(com.android.volley.VolleyError ex) {
    }

    /**
     * getCurrentTimeout() and getCurrentRetryCount() both return the fixed value 50000.
     */
    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

}
