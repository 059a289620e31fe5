package app.core.main.home.actionbar;

import androidx.annotation.Nullable;

import app.config.RemoteConfig;

/**
 * The home action bar config of the server's startup config ("homeActionBarConfig"), when it
 * gives one.
 */
public class ActionBarConfigProvider {
    @Nullable
    public ActionBarConfig getConfig() {
        return RemoteConfig.getValue("homeActionBarConfig", ActionBarConfig.class, null);
    }

    public boolean isEnabled() {
        return getConfig() != null;
    }
}
