/*
 * Abstract task with a readiness check and a run step that takes a Context.
 */
package app.proxy.task;

import android.content.Context;

public abstract class ProxyTask {
    public abstract boolean isReady();

    public abstract void run(Context context);
}
