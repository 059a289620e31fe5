package app.listeners;

import android.content.res.Configuration;

/**
 * Told when the activity's configuration changes (rotation, screen size).
 */
public interface ConfigChangeListener {
    void onConfigurationChanged(Configuration configuration);
}
