/*
 * Hosts the server list screen. It reuses or creates the list fragment and builds a proxy
 * configuration from intent extras and the configured server-list path. It hands both to a new
 * presenter before attaching the fragment once.
 */
package io.github.alrerel.igniter.servers.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.common.activity.BaseActivity;
import io.github.alrerel.igniter.servers.data.ProxyConfig;
import app.servers.ui.ServerListFragment;
import app.servers.tasks.ServerListPresenter;

import howdy.trojan.vpn.R;

public class ServerListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);
        FragmentManager fm = getSupportFragmentManager();
        ServerListFragment serverListFragment = (ServerListFragment) fm.findFragmentByTag("ServerListFragment");
        if (serverListFragment == null) {
            serverListFragment = new ServerListFragment();
        }
        Intent intent = getIntent();
        // Missing extras default to proxy off, a null host and port 0, so a launch without them
        // still builds a configuration.
        boolean proxyOn = intent.getBooleanExtra("proxy_on", false);
        String proxyHost = intent.getStringExtra("proxy_host");
        long proxyPort = intent.getLongExtra("proxy_port", 0);
        ProxyConfig config = new ProxyConfig(Configs.serverListPath(), proxyOn, proxyHost, proxyPort);
        // The activity keeps no reference to this presenter, and a new one is made on every
        // create, including after recreation.
        new ServerListPresenter(serverListFragment, config);
        // A recreated activity already holds the restored fragment
        if (!serverListFragment.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.parent_fl, serverListFragment, "ServerListFragment");
            transaction.commit();
        }
    }

}
