/*
 * Sets up the screen for choosing which installed apps are exempted. It reuses or creates the list
 * fragment, and wires it to a presenter backed by a repository built from two configured
 * package-list paths. It then attaches the fragment only once. The back key first asks the
 * presenter, which may consume it.
 */
package io.github.alrerel.igniter.exempt.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.github.alrerel.igniter.Configs;
import io.github.alrerel.igniter.common.activity.BaseActivity;
import app.vpn.client.core.exempt.contract.ExemptPresenter;
import app.vpn.client.core.exempt.data.AppRepository;
import app.vpn.client.core.exempt.ui.ExemptAppFragment;
import app.vpn.client.core.exempt.presenter.AppListPresenter;

import howdy.trojan.vpn.R;

public class ExemptAppActivity extends BaseActivity {
    public ExemptPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since a window feature cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exempt_app);

        FragmentManager fm = getSupportFragmentManager();
        ExemptAppFragment exemptAppFragment = (ExemptAppFragment)
                fm.findFragmentByTag("ExemptAppFragment");
        if (exemptAppFragment == null) {
            exemptAppFragment = new ExemptAppFragment();
        }
        AppRepository appRepository = new AppRepository(getApplicationContext(),
                Configs.exemptedPackagesPath(),
                Configs.allowedPackagesPath());
        // A new presenter is built on every create, so a fragment restored after recreation is
        // paired with a fresh presenter.
        presenter = new AppListPresenter(this, exemptAppFragment, appRepository);
        // A recreated activity already holds the restored fragment
        if (!exemptAppFragment.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.parent_fl, exemptAppFragment, "ExemptAppFragment");
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // When confirmDiscard returns true the press is consumed and the activity stays; a null
        // presenter falls through to normal back handling.
        if (presenter != null && presenter.confirmDiscard()) {
            return;
        }
        super.onBackPressed();
    }
}
