package app.utility.plugin;

import app.availability.AvailabilityChecker;
import app.availability.PluginManager;

/**
 * The plugins under the name some callers use: the same as PluginManager.get.
 */
public final class Plugins {
    private Plugins() {
    }

    public static <T extends AvailabilityChecker> T get(Class<T> type) {
        return PluginManager.get(type);
    }
}
