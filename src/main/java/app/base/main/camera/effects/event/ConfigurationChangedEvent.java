package app.base.main.camera.effects.event;

import android.content.res.Configuration;

/**
 * Posted when the recording page's configuration (size, orientation) changes.
 */
public class ConfigurationChangedEvent {
    public final Configuration configuration;

    public ConfigurationChangedEvent(Configuration configuration) {
        this.configuration = configuration;
    }
}
