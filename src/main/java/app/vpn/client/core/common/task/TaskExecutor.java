package app.vpn.client.core.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The worker executor and the main-thread handler that the screens share.
 */
public final class TaskExecutor {
    public final Executor executor = Executors.newCachedThreadPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Holder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }
}
