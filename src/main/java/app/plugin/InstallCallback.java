package app.plugin;

import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.work.Task;

/**
 * Ends a plugin's removal: its config and install are forgotten, and its task completes.
 */
public class InstallCallback {
    public final PluginManager manager;
    public final Task<String> task;
    public final String name;

    public InstallCallback(PluginManager manager, Task<String> task, String name) {
        this.manager = manager;
        this.task = task;
        this.name = name;
    }

    public void onRemoved(String removed) {
        manager.removeConfig(removed);
        manager.store.removeInstalledInfo(removed);
        Dva.instance().onPluginRemoved(removed);
        task.complete(name);
    }
}
