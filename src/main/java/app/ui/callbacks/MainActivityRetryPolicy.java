package app.ui.callbacks;

import io.github.alrerel.igniter.wang.MainActivity;

public class MainActivityRetryPolicy implements com.android.volley.RetryPolicy {

    public MainActivityRetryPolicy(MainActivity mainActivity) {

    }

    @Override
    public void retry(com.android.volley.VolleyError ex) {
    }

    /**
     * getCurrentTimeout() and getCurrentRetryCount() both return the same fixed value, 50000.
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
