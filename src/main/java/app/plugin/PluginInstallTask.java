/*
 * Runs one plugin install: it looks up the config, downloads the file, installs it, then completes
 * the task and notifies the success listeners. Every path ends in a task result followed by a
 * listener notification. The error listeners hear about both a missing config and any thrown
 * failure.
 */
package app.plugin;

import com.kwai.plugin.dva.repository.model.PluginConfig;
import com.kwai.plugin.dva.work.Task;

import java.io.File;
import java.util.List;

import app.core.utility.Logger;
import app.platform.plugin.core.install.PluginInstaller;
import app.platform.plugin.core.repository.PluginStore;

/**
 * Downloads a plugin, installs and loads it, then completes its task (code 10200) and tells the
 * listeners; a missing config fails with 10404, any other failure with 10500.
 */
public class PluginInstallTask implements Runnable {
    public final Task<String> task;
    public final String name;
    public final PluginStore store;
    public final PluginDownloader downloader;
    public final PluginInstaller installer;
    public final List<PluginCallback> listeners;
    public final List<PluginCallback> errorListeners;

    public PluginInstallTask(Task<String> task, String name, PluginStore store, PluginDownloader downloader,
            PluginInstaller installer, List<PluginCallback> listeners, List<PluginCallback> errorListeners) {
        this.task = task;
        this.name = name;
        this.store = store;
        this.downloader = downloader;
        this.installer = installer;
        this.listeners = listeners;
        this.errorListeners = errorListeners;
    }

    @Override
    public void run() {
        PluginConfig config = store.getConfig(name);
        // Checked before any download, so an unknown name fails fast with 10404 and touches no
        // files.
        if (config == null) {
            task.fail(10404, new Exception("Plugin Config not Found: " + name));
            notify(errorListeners);
            return;
        }
        // Throwable is caught, so errors as well as exceptions from download or install fail the
        // task with 10500.
        try {
            // Progress values are only written to the debug log.
            File file = downloader.download(config, progress -> Logger.debug("PluginInstallTask",
                    name + " download " + progress + "%"));
            installer.install(config, file);
            task.complete(name);
            notify(listeners);
        } catch (Throwable e) {
            Logger.error("PluginInstallTask", "install " + name + " failed", e);
            // fail is given an Exception here, so a Throwable that is not one is wrapped in a new
            // Exception.
            task.fail(10500, e instanceof Exception ? (Exception) e : new Exception(e));
            notify(errorListeners);
        }
    }

    private void notify(List<PluginCallback> callbacks) {
        for (PluginCallback callback : callbacks) {
            // Each callback is guarded, so one failing listener neither stops the rest nor reaches
            // run's catch block. Otherwise a success could be turned into a failure after the task
            // had completed.
            try {
                callback.accept(name);
            } catch (Throwable e) {
                Logger.error("PluginInstallTask", "plugin callback failed", e);
            }
        }
    }
}
