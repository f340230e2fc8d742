package app.vpn.client.core.exempt.contract;

import app.vpn.client.core.exempt.data.AppInfo;

public interface ExemptPresenter {
    void loadSettings();

    void filterApps(String query);

    void setAppSelected(AppInfo app, int pos, boolean selected);

    void switchToAllowMode();

    void switchToBlockMode();

    void saveSettings();

    boolean confirmDiscard();

    void finishWithResult();
}
