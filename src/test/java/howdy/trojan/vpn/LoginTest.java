package howdy.trojan.vpn;

import static howdy.trojan.vpn.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import io.github.alrerel.igniter.wang.LoginActivity;
import io.github.alrerel.igniter.wang.MainActivity;
import io.github.alrerel.igniter.wang.VpnHome;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() throws Exception {
        Backend.start(Backend.DATA);
        // A device has an ANDROID_ID, which the login request sends; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    LoginActivity login(String key) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.passwordField.setText(key);
        activity.loginButton.performClick();
        return activity;
    }

    @Test
    public void knownKeyStoresDetailsAndOpensHome() throws Exception {
        LoginActivity activity = login("KEY-1234");
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VpnHome.class.getName(), next.getComponent().getClassName());
        assertEquals("alice", prefs().getString("username", null));
        assertEquals("2099-12-31", prefs().getString("expired_on", null));
    }

    @Test
    public void unknownKeyToastsBackendMessage() throws Exception {
        LoginActivity activity = login("KEY-NONE");
        waitFor(() -> ShadowToast.showedToast("Invalid key!"));
        assertFalse(activity.isFinishing());
        assertNull(prefs().getString("username", null));
    }

    @Test
    public void emptyKeySendsNoRequest() {
        LoginActivity activity = login("");
        assertEquals("Fill in the blanks!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void startShowsServerListOrItsAbsence() throws Exception {
        Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Tokyo 1"));

        File empty = File.createTempFile("backend", ".json");
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(Backend.DATA)), "UTF-8"));
        Files.write(empty.toPath(), data.put("servers", new JSONArray()).toString().getBytes("UTF-8"));
        Backend.start(empty.getPath());
        Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> ShadowToast.showedToast("\"no available vpn server\""));
    }

    MainActivity verify(String pin, String password) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.pin)).setText(pin);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.getlogin).performClick();
        return activity;
    }

    @Test
    public void validPinStoresAccountAndRequestsServers() throws Exception {
        verify("1111", "secret");
        waitFor(() -> prefs().contains("usernameOC"));
        assertEquals("1111", prefs().getString("usernameOC", null));
        assertEquals("secret", prefs().getString("passwordOC", null));
        assertEquals("7", prefs().getString("idserver", null));
        assertEquals("2099-12-31", prefs().getString("expired_on", null));
        assertTrue(Integer.parseInt(prefs().getString("days", "0")) > 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("uk.example"));
    }

    @Test
    public void unknownOrExpiredPinStoresNothing() throws Exception {
        verify("1111", "wrong");
        waitFor(() -> ShadowToast.showedToast("Don't exist user!. Please input the key again."));
        verify("2222", "secret");
        waitFor(() -> ShadowToast.showedToast("Your account has expired!"));
        assertFalse(prefs().contains("usernameOC"));
    }
}
