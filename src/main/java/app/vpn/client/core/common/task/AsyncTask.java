package app.vpn.client.core.common.task;

/**
 * A unit of background work: run calls doWork.
 */
public abstract class AsyncTask implements Runnable {
    public abstract void doWork();

    @Override
    public void run() {
        doWork();
    }
}
