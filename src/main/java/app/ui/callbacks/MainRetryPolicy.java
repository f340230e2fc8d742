package app.ui.callbacks;

import io.github.alrerel.igniter.wang.MainActivity;

public class MainRetryPolicy implements d.a.b.r {

    public MainRetryPolicy(MainActivity mainActivity) {

    }

    @Override
    public void a(d.a.b.u ex) {
    }

    /**
     * b() and c() both return the fixed value 50000.
     */
    @Override
    public int b() {
        return 50000;
    }

    @Override
    public int c() {
        return 50000;
    }

}
