package howdy.trojan.vpn;

import static howdy.trojan.vpn.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.proxy.task.CoordinateFormatter;
import app.servers.ui.ServerListFragment;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.TrojanConfig;
import io.github.alrerel.igniter.servers.activity.ServerListActivity;
import io.github.alrerel.igniter.wang.VpnHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    static TrojanConfig server(String link) {
        return Configs.merge(Configs.parseURL(link), new TrojanConfig());
    }

    ServerListFragment open(Intent intent) throws Exception {
        ServerListActivity activity = Robolectric.buildActivity(ServerListActivity.class, intent).setup().get();
        ServerListFragment fragment = (ServerListFragment) activity.getFragmentManager().findFragmentByTag("ServerListFragment");
        waitFor(() -> fragment.loading.getVisibility() != android.view.View.VISIBLE);
        return fragment;
    }

    @Test
    public void savedServerIsListedAndTappedIntoHome() throws Exception {
        CoordinateFormatter.save(null, Arrays.asList(server("trojan://a@jp.example#Tokyo"), server("trojan://b@uk.example:8443#London")));
        VpnHome home = Robolectric.setupActivity(VpnHome.class);
        home.findViewById(R.id.servers).performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        ServerListFragment fragment = open(started);
        ListView list = fragment.getView().findViewById(R.id.server_list);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        Activity activity = fragment.getActivity();
        assertTrue(activity.isFinishing());
        shadowOf(home).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("uk.example", home.addressText.getText().toString());
        assertEquals("8443", home.portText.getText().toString());
        assertEquals("London", Configs.current.getRemoteServerRemark());
    }

    static void subscribe(ServerListFragment fragment, String url) {
        ((EditText) fragment.getView().findViewById(R.id.subscribe_url)).setText(url);
        fragment.getView().findViewById(R.id.subscribe).performClick();
    }

    @Test
    public void subscriptionReplacesListOnlyWhenItHoldsServers() throws Exception {
        String backend = Backend.start(Backend.DATA);
        ServerListFragment fragment = open(new Intent(RuntimeEnvironment.getApplication(), ServerListActivity.class));
        subscribe(fragment, backend + "/subscribe");
        waitFor(() -> ShadowToast.showedToast(fragment.getString(R.string.subscribe_servers_success)));
        assertEquals(2, fragment.adapter.getCount());
        assertEquals("pw uk", fragment.adapter.getItem(1).config.getPassword());
        List<TrojanConfig> saved = CoordinateFormatter.load(Configs.serverListPath());
        assertEquals("Tokyo 1", saved.get(0).getRemoteServerRemark());

        for (String url : new String[]{backend + "/panel/getNews", "http://127.0.0.1:1/subscribe"}) {
            ShadowToast.reset();
            subscribe(fragment, url);
            waitFor(() -> ShadowToast.showedToast(fragment.getString(R.string.subscribe_servers_failed)));
            assertEquals(2, fragment.adapter.getCount());
            assertEquals(saved, CoordinateFormatter.load(Configs.serverListPath()));
        }
    }

    @Test
    public void pingPutsReachableServerFirst() throws Exception {
        try (ServerSocket reachable = new ServerSocket(0); ServerSocket closed = new ServerSocket(0)) {
            int closedPort = closed.getLocalPort();
            closed.close();
            CoordinateFormatter.save(null, Arrays.asList(server("trojan://a@127.0.0.1:" + closedPort + "#Down"),
                    server("trojan://b@127.0.0.1:" + reachable.getLocalPort() + "#Up")));
            ServerListFragment fragment = open(new Intent(RuntimeEnvironment.getApplication(), ServerListActivity.class));
            fragment.getView().findViewById(R.id.ping).performClick();
            waitFor(() -> fragment.adapter.items.get(0).delay != 0 && fragment.adapter.items.get(1).delay != 0);
            assertEquals("Up", fragment.adapter.getItem(0).config.getRemoteServerRemark());
            assertTrue(fragment.adapter.getItem(0).delay > 0);
            assertEquals(-1f, fragment.adapter.getItem(1).delay, 0f);
        }
    }

    @Test
    public void recreatedScreenKeepsItsFragment() throws Exception {
        ServerListActivity activity = Robolectric.buildActivity(ServerListActivity.class, new Intent()).setup().recreate().get();
        assertTrue(activity.getFragmentManager().findFragmentByTag("ServerListFragment") instanceof ServerListFragment);
    }
}
