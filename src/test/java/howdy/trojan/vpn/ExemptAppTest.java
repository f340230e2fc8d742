package howdy.trojan.vpn;

import static howdy.trojan.vpn.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import app.vpn.client.core.exempt.data.AppInfo;
import app.vpn.client.core.exempt.data.AppRepository;
import app.vpn.client.core.exempt.presenter.AppListPresenter;
import app.vpn.client.core.exempt.ui.ExemptAppFragment;

import common.util.provider.prefs.AppConfig;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.exempt.activity.ExemptAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExemptAppTest {
    @Before
    public void setUp() throws Exception {
        for (String[] app : new String[][]{{"com.cam", "Camera"}, {"com.mail", "mail"}, {"com.browser", "Browser"}}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        Files.write(new File(Configs.exemptedPackagesPath()).toPath(), "com.mail\n".getBytes());
    }

    ExemptAppFragment open() throws Exception {
        ExemptAppActivity activity = Robolectric.setupActivity(ExemptAppActivity.class);
        ExemptAppFragment fragment = (ExemptAppFragment) activity.getFragmentManager().findFragmentByTag("ExemptAppFragment");
        waitFor(() -> fragment.adapter.getCount() > 0 && !fragment.dialog.isShowing());
        return fragment;
    }

    static List<String> labels(ExemptAppFragment fragment) {
        List<String> labels = new ArrayList<>();
        for (AppInfo app : fragment.adapter.apps) {
            labels.add(app.label + (app.selected ? "*" : ""));
        }
        return labels;
    }

    @Test
    public void listsAppsSavedFirstThenByLabelAndSearches() throws Exception {
        ExemptAppFragment fragment = open();
        List<String> all = labels(fragment);
        assertEquals("mail*", all.get(0));
        assertTrue(all.indexOf("Browser") < all.indexOf("Camera"));

        EditText search = fragment.getView().findViewById(R.id.search);
        search.setText("CAM");
        waitFor(() -> fragment.adapter.getCount() == 1);
        assertEquals(Arrays.asList("Camera"), labels(fragment));
        search.setText("");
        waitFor(() -> fragment.adapter.getCount() == all.size());
    }

    CheckBox row(ExemptAppFragment fragment, String label) {
        ListView list = fragment.getView().findViewById(R.id.app_list);
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            if (fragment.adapter.getItem(i).label.equals(label)) {
                return (CheckBox) fragment.adapter.getView(i, null, list);
            }
        }
        throw new AssertionError(label);
    }

    @Test
    public void allowModeChoiceIsSavedAndReopened() throws Exception {
        ExemptAppFragment fragment = open();
        fragment.getView().findViewById(R.id.allow_mode).performClick();
        waitFor(() -> !fragment.dialog.isShowing());
        row(fragment, "Browser").performClick();
        fragment.getView().findViewById(R.id.save).performClick();
        Activity activity = fragment.getActivity();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("com.browser"), Files.readAllLines(new File(Configs.allowedPackagesPath()).toPath()));
        assertEquals(Arrays.asList("com.mail"), Files.readAllLines(new File(Configs.exemptedPackagesPath()).toPath()));
        assertTrue(AppConfig.getBoolean(activity.getContentResolver(), Uri.parse("content://howdy.trojan.vpn/preferences"),
                "proxy_allow_mode", false));

        ExemptAppFragment reopened = open();
        assertTrue(reopened.allowMode.isChecked());
        assertEquals("Browser*", labels(reopened).get(0));
    }

    @Test
    public void backAfterChangeAsksAndLeavesWithoutSaving() throws Exception {
        ExemptAppFragment fragment = open();
        row(fragment, "Camera").performClick();
        Activity activity = fragment.getActivity();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(new HashSet<>(Arrays.asList("com.mail")), new HashSet<>(Files.readAllLines(new File(Configs.exemptedPackagesPath()).toPath())));
        assertFalse(new File(Configs.allowedPackagesPath()).exists());
    }

    @Test
    public void searchBeforeTheListLoadsShowsNoAppsAndRecreationKeepsTheScreen() throws Exception {
        ExemptAppFragment fragment = open();
        Activity activity = fragment.getActivity();
        new AppListPresenter(activity, fragment, new AppRepository(activity, Configs.exemptedPackagesPath(), Configs.allowedPackagesPath())).filterApps("cam");
        waitFor(() -> fragment.adapter.getCount() == 0);

        ExemptAppActivity recreated = Robolectric.buildActivity(ExemptAppActivity.class).setup().recreate().get();
        ExemptAppFragment restored = (ExemptAppFragment) recreated.getFragmentManager().findFragmentByTag("ExemptAppFragment");
        waitFor(() -> restored.adapter.getCount() > 0);
    }
}
