package io.github.alrerel.igniter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one request queue. The system property backend.url, where set, takes the place of
 * the scheme and host of every request, so the backend can be pointed at another machine.
 */
public final class VolleyQueue {
    public static VolleyQueue instance;
    public final RequestQueue queue;

    public VolleyQueue(Context context) {
        queue = Volley.newRequestQueue(context, new HurlStack(url -> {
            String backend = System.getProperty("backend.url");
            return backend == null ? url : url.replaceFirst("^[a-z]+://[^/]+", backend);
        }));
    }

    public static synchronized VolleyQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyQueue(context.getApplicationContext());
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
