/*
 * Callback receiving a plugin name; it may throw anything.
 */
package app.plugin;

import androidx.annotation.NonNull;

public interface PluginCallback {
    void accept(@NonNull String plugin) throws Throwable;
}
