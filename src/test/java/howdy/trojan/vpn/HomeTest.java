package howdy.trojan.vpn;

import static howdy.trojan.vpn.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.view.MotionEvent;

import app.ui.callbacks.VpnHomeNewsListener;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.TrojanConfig;
import io.github.alrerel.igniter.TrojanURLParseResult;
import io.github.alrerel.igniter.wang.VpnHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final String LINK = "trojan://pass%40word@jp.example:8443?sni=cdn.example#Tokyo%201";

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void showsStoredConfigAndSavesEdits() throws Exception {
        TrojanConfig stored = Configs.merge(Configs.parseURL(LINK), new TrojanConfig());
        Configs.writeConfig(stored, Configs.configPath());
        Configs.init(RuntimeEnvironment.getApplication().getFilesDir());
        VpnHome home = Robolectric.setupActivity(VpnHome.class);
        assertEquals("Tokyo 1", home.remarkText.getText().toString());
        assertEquals("8443", home.portText.getText().toString());
        assertEquals("cdn.example", home.sniText.getText().toString());

        home.addressText.setText("uk.example");
        home.findViewById(R.id.save).performClick();
        assertEquals(home.getString(R.string.main_save_success), ShadowToast.getTextOfLatestToast());
        Configs.init(RuntimeEnvironment.getApplication().getFilesDir());
        assertEquals("uk.example", Configs.current.getRemoteAddr());
        assertEquals("pass@word", Configs.current.getPassword());

        Configs.dir = new File("/nonexistent/dir");
        home.findViewById(R.id.save).performClick();
        assertEquals(home.getString(R.string.main_save_failed), ShadowToast.getTextOfLatestToast());
    }

    ClipboardManager clipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        return clipboard;
    }

    @Test
    public void clipboardLinkIsImportedOnConfirm() {
        clipboard(LINK);
        ActivityController<VpnHome> controller = Robolectric.buildActivity(VpnHome.class).setup();
        controller.windowFocusChanged(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jp.example", controller.get().addressText.getText().toString());
        assertEquals("pass@word", controller.get().passwordText.getText().toString());
    }

    @Test
    public void plainClipboardTextIsLeftAlone() {
        ClipboardManager clipboard = clipboard("just some text");
        Robolectric.buildActivity(VpnHome.class).setup().windowFocusChanged(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("just some text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void newsFromBackendShowsAndMalformedNewsIsDropped() throws Exception {
        Backend.start(Backend.DATA);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("password", "KEY-1234").commit();
        VpnHome home = Robolectric.setupActivity(VpnHome.class);
        waitFor(() -> home.newsText.getText().toString().equals("Welcome! Two servers are online."));
        new VpnHomeNewsListener(home, "getNews").onResponse("<html>");
        assertEquals("Welcome! Two servers are online.", home.newsText.getText().toString());
    }

    @Test
    public void touchShowsCoordinates() {
        VpnHome home = Robolectric.setupActivity(VpnHome.class);
        home.findViewById(R.id.touch_pad).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12.4f, 33.6f, 0));
        assertEquals("12", home.xText.getText().toString());
        assertEquals("34", home.yText.getText().toString());
    }

    @Test
    public void parsesTrojanLinks() {
        TrojanURLParseResult full = Configs.parseURL(LINK);
        assertEquals("jp.example", full.host);
        assertEquals(8443, full.port);
        assertEquals("pass@word", full.password);
        assertEquals("cdn.example", full.sni);
        assertEquals("Tokyo 1", full.serverRemark);

        TrojanConfig bare = Configs.merge(Configs.parseURL("trojan://secret@uk.example"), new TrojanConfig());
        assertEquals(443, bare.getRemotePort());
        assertEquals("", bare.getSNI());
        assertEquals("", bare.getRemoteServerRemark());

        assertNull(Configs.parseURL("https://jp.example"));
        assertNull(Configs.parseURL("hello"));
        assertNotNull(Configs.parseURL(" " + LINK + "\n"));
        assertNull(Configs.parseURL("trojan://jp.example:443"));
    }
}
