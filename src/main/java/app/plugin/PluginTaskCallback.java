package app.plugin;

import com.kwai.plugin.dva.work.Task;

/**
 * Forgets a plugin request once it is done, so the next request starts afresh.
 */
public class PluginTaskCallback implements Task.Callback<String> {
    public final PluginManager manager;
    public final Task<String> task;

    public PluginTaskCallback(PluginManager manager, Task<String> task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onComplete(Task<String> done) {
        manager.removeTask(task);
    }
}
