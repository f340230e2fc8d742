package howdy.trojan.vpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendStub;

import com.sun.net.httpserver.HttpServer;

import io.github.alrerel.igniter.VolleyQueue;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Runs the backend stand-in for a test, and waits for background work to reach the main thread.
 */
public final class Backend {
    public static final String DATA = "stubs/backend/backend.json";
    public static HttpServer server;

    public static String start(String dataPath) throws IOException {
        stop();
        server = BackendStub.start(0, dataPath);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("backend.url", url);
        return url;
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
        }
        if (VolleyQueue.instance != null) {
            VolleyQueue.instance.queue.stop();
            VolleyQueue.instance = null;
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
