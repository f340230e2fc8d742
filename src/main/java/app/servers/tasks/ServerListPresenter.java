package app.servers.tasks;

import app.proxy.task.CoordinateFormatter;
import app.proxy.task.SaveProxyTask;
import app.servers.contract.ServerListView;
import app.servers.model.ServerListItem;
import app.servers.ui.ServerListFragment;
import app.vpn.client.core.common.task.TaskExecutor;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.TrojanConfig;
import io.github.alrerel.igniter.TrojanURLParseResult;
import io.github.alrerel.igniter.servers.data.ProxyConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads, subscribes and pings the servers off the main thread, and posts the results to the view.
 */
public class ServerListPresenter {
    public final ServerListView view;
    public final ProxyConfig config;

    public ServerListPresenter(ServerListView view, ProxyConfig config) {
        this.view = view;
        this.config = config;
        ((ServerListFragment) view).presenter = this;
    }

    public Proxy proxy() {
        return config.proxyOn ? new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(config.host, (int) config.port))
                : Proxy.NO_PROXY;
    }

    public void showServers(List<TrojanConfig> configs) {
        ((ServerListFragment) view).adapter.setConfigs(configs);
    }

    public void start() {
        TaskExecutor.Holder.INSTANCE.executor.execute(() -> {
            List<TrojanConfig> configs = CoordinateFormatter.load(config.path);
            TaskExecutor.Holder.INSTANCE.mainHandler.post(() -> showServers(configs));
            TaskExecutor.Holder.INSTANCE.mainHandler.post(new HideLoadingTask(view));
        });
    }

    /**
     * Fetches url, one trojan:// link a line, and saves the servers in place of the old list.
     */
    public void subscribe(String url) {
        TaskExecutor.Holder.INSTANCE.executor.execute(() -> {
            List<TrojanConfig> configs = new ArrayList<>();
            try {
                URLConnection connection = new URL(url).openConnection(proxy());
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        TrojanURLParseResult result = Configs.parseURL(line);
                        if (result != null) {
                            configs.add(Configs.merge(result, new TrojanConfig()));
                        }
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                configs.clear();
            }
            if (configs.isEmpty()) {
                TaskExecutor.Holder.INSTANCE.mainHandler.post(new SubscribeFailedTask(this));
                return;
            }
            new SaveProxyTask(((ServerListFragment) view).context, configs).run();
            TaskExecutor.Holder.INSTANCE.mainHandler.post(() -> showServers(configs));
            TaskExecutor.Holder.INSTANCE.mainHandler.post(new SubscribeSuccessTask(this));
        });
    }

    /**
     * Measures each server's connect time; an unreachable server gets -1.
     */
    public void ping() {
        for (ServerListItem item : ((ServerListFragment) view).adapter.items) {
            TrojanConfig server = item.config;
            TaskExecutor.Holder.INSTANCE.executor.execute(() -> {
                float delay;
                long start = System.nanoTime();
                try (Socket socket = new Socket(proxy())) {
                    socket.connect(new InetSocketAddress(server.getRemoteAddr(), server.getRemotePort()), 5000);
                    delay = (System.nanoTime() - start) / 1e6f;
                } catch (IOException | IllegalArgumentException e) {
                    delay = -1;
                }
                TaskExecutor.Holder.INSTANCE.mainHandler.post(new PingUpdateTask(this, server, delay));
            });
        }
    }
}
