/*
 * Drives a screen where the user picks installed packages for one of two package sets, an allow
 * set or a proxy set, chosen by proxyAllowMode. loadSettings reads the mode from a content
 * provider preference on a worker thread and calls loadApps, which builds the app list, marks each
 * app from the matching set, sorts it and posts it to the main thread. Selection and the mode
 * switches edit the lazily loaded sets and set changed; saveSettings writes the mode and both sets
 * on a worker, then posts DismissDialogRunnable. Nearly every method casts the view to
 * ExemptAppFragment, so any other ProxyView fails at runtime.
 */
package app.vpn.client.core.exempt.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import common.util.provider.prefs.AppConfig;

import app.vpn.client.core.common.task.AsyncTask;
import app.vpn.client.core.common.task.TaskExecutor;
import app.vpn.client.core.exempt.contract.ExemptPresenter;
import app.vpn.client.core.exempt.contract.ProxyView;
import app.vpn.client.core.exempt.data.AppInfo;
import app.vpn.client.core.exempt.data.AppRepository;
import app.vpn.client.core.exempt.data.PackageStore;
import app.vpn.client.core.exempt.ui.DiscardCancelListener;
import app.vpn.client.core.exempt.ui.DiscardConfirmListener;
import app.vpn.client.core.exempt.ui.ExemptAppFragment;

import howdy.trojan.vpn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class AppListPresenter implements ExemptPresenter {
    /**
     * Set by any selection or mode switch and cleared once a save has written; confirmDiscard and
     * saveSettings branch on it.
     */
    public boolean changed;
    /**
     * Once true, finishWithResult reports RESULT_OK; nothing here resets it.
     */
    public boolean saveRequested;

    /**
     * True means the allow set drives display and selection; false means the proxy set does.
     */
    public boolean proxyAllowMode;
    /**
     * Null until getPackageSet first asks for it; after that the same set object is edited in
     * place and later saved.
     */
    public Set<String> proxyPackages;
    public Set<String> allowPackages;

    public final Context context;
    public final ProxyView view;
    public final PackageStore packageStore;

    /**
     * Built from the package manager once; each later load replaces it with a sorted copy that
     * still shares the same AppInfo objects.
     */
    public List<AppInfo> apps;

    public AppListPresenter(Context context, ProxyView view, PackageStore packageStore) {
        this.context = context;
        this.view = view;
        this.packageStore = packageStore;
        ((ExemptAppFragment) view).presenter = this;
    }

    @Override
    public void filterApps(final String query) {
        // A null or empty query skips the worker and shows the whole cached list on the caller's
        // thread.
        if (TextUtils.isEmpty(query)) {
            showApps(apps);
            return;
        }

        // Filter on a worker thread, then show the result on the main thread
        TaskExecutor.Holder.INSTANCE.executor.execute(new AsyncTask() {
            @Override
            public void doWork() {
                List<AppInfo> filtered = new ArrayList<AppInfo>();

                // apps is still null if filtering starts before the first load finishes, so that
                // case yields an empty result.
                List<AppInfo> all = (apps == null) ? Collections.<AppInfo>emptyList() : apps;
                String lowerQuery = query.toLowerCase();

                for (AppInfo app : all) {
                    // The lowercased label is cached on the AppInfo itself, so it is computed once
                    // per app across all queries.
                    if (app.lowerLabel == null) {
                        app.lowerLabel = app.label.toLowerCase();
                    }
                    // Case-insensitive substring match: the query "Ma" becomes "ma" and matches
                    // both "Maps" and "Gmail".
                    if (app.lowerLabel.contains(lowerQuery)) {
                        filtered.add(app);
                    }
                }

                // Posted to the main handler because showApps touches the fragment.
                TaskExecutor.Holder.INSTANCE.mainHandler.post(new ShowFilteredAppsRunnable(AppListPresenter.this, filtered));
            }
        });
    }

    /**
     * Loads the requested set from the repository on first use and caches it; later calls return
     * that same mutable set, so edits made by setAppSelected are exactly what saveSettings writes.
     */
    public final Set<String> getPackageSet(boolean allowMode) {
        if (allowMode) {
            if (allowPackages == null) {
                AppRepository repository = (AppRepository) packageStore;
                allowPackages = repository.loadPackageSet(repository.allowList);
            }
            return allowPackages;
        } else {
            if (proxyPackages == null) {
                AppRepository repository = (AppRepository) packageStore;
                proxyPackages = repository.loadPackageSet(repository.proxyList);
            }
            return proxyPackages;
        }
    }

    public final void loadApps(boolean allowMode) {
        // Posted rather than called, so the progress display runs on the main thread whichever
        // thread calls loadApps.
        TaskExecutor.Holder.INSTANCE.mainHandler.post(new ShowProgressRunnable(view));


        // The package manager is queried only once per presenter; mode switches reuse the list and
        // only recompute selection.
        if (this.apps == null) {
            AppRepository repository = (AppRepository) packageStore;
            // Also lists uninstalled and disabled packages
            List<ApplicationInfo> installedApplications = repository.packageManager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
            List<AppInfo> loaded = new ArrayList<AppInfo>(installedApplications.size());
            for (ApplicationInfo info : installedApplications) {
                AppInfo app = new AppInfo();
                app.label = repository.packageManager.getApplicationLabel(info).toString();
                app.packageName = info.packageName;
                app.icon = repository.packageManager.getApplicationIcon(info);
                loaded.add(app);
            }
            this.apps = loaded;
        }
        List<AppInfo> apps = new ArrayList<AppInfo>(this.apps);
        Set<String> selectedPackageSet = this.getPackageSet(allowMode);
        // Every app's selected flag is recomputed against the current mode's set, so marks from
        // the other mode do not survive a switch.
        for (AppInfo app : apps) {
            app.selected = selectedPackageSet.contains(app.packageName);
        }
        // Sorts a copy and then shares it, so filterApps sees this order and never a list mid-sort.
        Collections.sort(apps, AppInfo::compareTo);
        this.apps = apps;

        // The mode is captured now, so the list is shown for the mode it was marked with even if
        // proxyAllowMode changes before the post runs.
        TaskExecutor.Holder.INSTANCE.mainHandler.post(new ShowAppsRunnable(this, allowMode, apps));
    }

    @Override
    public void loadSettings() {
        TaskExecutor.Holder.INSTANCE.executor.execute(new AsyncTask() {
            @Override
            public void doWork() {
                // Defaults to false, proxy mode, when the preference is unset; the whole app load
                // then continues on this worker thread.
                AppListPresenter.this.proxyAllowMode = AppConfig.getBoolean(context.getContentResolver(),
                        Uri.parse("content://howdy.trojan.vpn/preferences"),
                        "proxy_allow_mode",
                        false);
                loadApps(proxyAllowMode);
            }
        });
    }

    @Override
    public void finishWithResult() {
        // getActivity is null once the fragment is detached, and then nothing is finished.
        Activity activity = ((ExemptAppFragment) view).getActivity();
        if (activity != null) {
            // RESULT_OK only when saveSettings got past its no-change check; otherwise the caller
            // sees RESULT_CANCELED.
            activity.setResult(saveRequested ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public boolean confirmDiscard() {
        // Only shows the dialog, whose listeners decide what happens next; the returned value
        // tells the caller a dialog is up and the page should stay open.
        if (changed) {
            ExemptAppFragment fragment = (ExemptAppFragment) view;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            builder.setTitle(R.string.common_alert);
            builder.setMessage(R.string.exempt_app_exit_without_saving_confirm);
            builder.setNegativeButton(R.string.common_cancel, new DiscardCancelListener(fragment));
            builder.setPositiveButton(R.string.common_confirm, new DiscardConfirmListener(fragment));
            builder.create().show();
        }
        return changed;
    }

    @Override
    public void setAppSelected(AppInfo app, int pos, boolean selected) {
        // Marked as changed even when the tap leaves membership as it was.
        changed = true;

        String packageName = app.packageName;
        // Only the current mode's set is edited; the other set keeps its contents.
        Set<String> selectedPackages = getPackageSet(proxyAllowMode);

        // The set is touched only when membership differs from the requested state, keeping it in
        // step with app.selected.
        if (selectedPackages.contains(packageName)) {
            if (!selected) {
                selectedPackages.remove(packageName);
            }
        } else if (selected) {
            selectedPackages.add(packageName);
        }
        app.selected = selected;
    }

    @Override
    public void saveSettings() {
        // With nothing to write, storage is untouched and saveRequested stays false, so the result
        // is RESULT_CANCELED.
        if (!changed) {
            ((ExemptAppFragment) view).finishPage();
            return;
        }

        saveRequested = true;
        ((ExemptAppFragment) view).showProgress();

        TaskExecutor.Holder.INSTANCE.executor.execute(new AsyncTask() {
            @Override
            public void doWork() {
                // The mode is written first, then both package sets, whichever mode is active.
                AppConfig.putBoolean(context.getContentResolver(),
                        Uri.parse("content://howdy.trojan.vpn/preferences"),
                        "proxy_allow_mode",
                        proxyAllowMode);

                AppRepository repository = (AppRepository) packageStore;
                repository.savePackageSet(proxyPackages, repository.proxyList);
                repository.savePackageSet(allowPackages, repository.allowList);
                // Cleared on the worker only after all writes have returned.
                changed = false;

                // On the main thread this hides the progress dialog and closes the page.
                TaskExecutor.Holder.INSTANCE.mainHandler.post(new DismissDialogRunnable(AppListPresenter.this));
            }
        });
    }

    @Override
    public void switchToBlockMode() {
        // Already in block mode: returns without marking a change or reloading.
        if (!proxyAllowMode) return;

        changed = true;
        proxyAllowMode = false;
        // Runs loadApps on the caller's thread, including the package manager query if the list
        // was never built.
        loadApps(false);
    }

    public final void showApps(List<AppInfo> apps) {
        // Guards the first-filter case where no list has loaded yet, showing an empty list.
        if (apps == null) apps = Collections.emptyList();
        if (proxyAllowMode) {
            ((ExemptAppFragment) view).showAllowModeApps(apps);
        } else {
            ((ExemptAppFragment) view).showProxyModeApps(apps);
        }
    }

    @Override
    public void switchToAllowMode() {
        // Already in allow mode: returns without marking a change or reloading.
        if (proxyAllowMode) return;

        changed = true;
        proxyAllowMode = true;
        loadApps(true);
    }
}
