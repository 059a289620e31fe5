package app.plugin;

import com.kwai.plugin.dva.work.Task;

/**
 * What the app asks of the plugin engine: a plugin installed and loaded, by name.
 */
public interface PluginService {
    Task<String> requestPlugin(String name);
}
