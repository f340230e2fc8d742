/*
 * Background task that passes the context and list it was built with to CoordinateFormatter.save
 * when doWork runs; both fields are fixed at construction and never change.
 */
package app.proxy.task;

import android.content.Context;

import app.vpn.client.core.common.task.AsyncTask;

import java.util.List;

public final class SaveProxyTask extends AsyncTask {
    public final Context context;
    public final List list;

    @Override
    public void doWork() {
        CoordinateFormatter.save(context, list);
    }

    public SaveProxyTask(Context context, List list) {
        super();
        this.context = context;
        this.list = list;
    }
}
