package io.github.alrerel.igniter;

import android.app.Application;

/**
 * Sets the config file paths and loads the current config before any screen starts.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Configs.init(getFilesDir());
    }
}
