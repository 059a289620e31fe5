/*
 * Tracks plugin installs: requestPlugin returns a finished task for an installed plugin, reuses
 * the task already registered for one being fetched, or starts a new one. startDownload registers
 * the task by name, attaches a main-thread callback and runs download and install on the worker
 * executor with the shared listener lists. Config edits go through the config cache under the
 * manager's lock, while validity and download checks compare stored configs with files on disk and
 * their MD5.
 */
package app.plugin;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.kwai.plugin.dva.repository.model.PluginConfig;
import com.kwai.plugin.dva.repository.model.PluginInfo;
import com.kwai.plugin.dva.work.Task;

import app.executor.TaskSet;
import app.executor.WorkExecutors;
import app.platform.plugin.core.install.PluginInstaller;
import app.platform.plugin.core.repository.PluginStore;
import app.platform.plugin.core.repository.cache.PluginConfigCache;
import app.biz.BizUtil;
import app.util.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 对外 API 为 PluginService
 * */
public class PluginManager implements PluginService {
    /** 保存下载任务：插件名->任务 */
    public final Map<String, Task<String>> tasks = new HashMap<>();

    public final PluginStore store;                            /** 持久化存储 */
    public final PluginDownloader downloader;                  /** 下载器 */
    public final PluginInstaller installer;                    /** 安装器 */
    /**
     * Copy-on-write, so listeners can be added or removed while an install task iterates them.
     */
    public final List<PluginCallback> listeners = new CopyOnWriteArrayList<>();        /** 监听器 */
    public final List<PluginCallback> errorListeners = new CopyOnWriteArrayList<>();   /** 错误监听器 */
    public final TaskSet<String> pendingPlugins = new TaskSet<>();
    public final TaskSet<String> loadedPlugins = new TaskSet<>();

    public volatile boolean initialized;

    public PluginManager(Context context, PluginStore store, PluginInstaller installer) {
        this.store = store;
        this.downloader = new PluginDownloader(context);
        this.installer = installer;
    }

    @Nullable
    public Task<String> getTask(String name) {
        // Guarded by the map's own lock rather than the manager's; requestPlugin calls this while
        // holding the manager's lock, so the order is manager first, then map.
        synchronized (tasks) {
            return tasks.get(name);
        }
    }

    public void removeTask(Task<String> task) {
        synchronized (tasks) {
            // The map is keyed by plugin name, so removal only hits when the task's result holds
            // the name it was stored under.
            tasks.remove(task.result);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setEnabled(boolean enabled) {
        synchronized (this) {
        }
    }

    public Set<String> getInstalledNames() {
        List<PluginInfo> infos = store.getInstalledInfos();
        Set<String> installedNames = new HashSet<>();
        for (PluginInfo info : infos) {
            // Names go into a set, so several stored entries for one plugin count once.
            installedNames.add(info.name);
        }
        return installedNames;
    }

    public void cacheConfig(PluginConfig pluginConfig) {
        synchronized (this) {
            // With no repository the call fails with a NullPointerException before touching the
            // cache.
            if (store.repository == null) {
                throw null;
            }
            PluginConfigCache.getInstance().putConfig(pluginConfig);
        }
    }

    public void removeConfig(@NonNull String name) {
        synchronized (this) {
            if (store.repository == null) {
                throw null;
            }
            List<PluginConfig> configs = PluginConfigCache.getInstance().loadConfigs();
            boolean modified = false;
            Iterator<PluginConfig> it = configs.iterator();
            while (true) {
                if (it.hasNext()) {
                    PluginConfig config = it.next();
                    // Stops at the first config with this name; later duplicates stay.
                    if (name.equals(config.name)) {
                        it.remove();
                        modified = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            // Configs are written back only when one was removed.
            if (modified) {
                PluginConfigCache.getInstance().saveConfigs(configs);
            }
        }
    }

    public List<PluginConfig> getConfigs() {
        return store.getConfigs();
    }

    public boolean isPluginValid(@NonNull String name) {
        PluginConfig config = store.getConfig(name);
        if (config == null) {
            return false;
        }
        // A config without a URL has nothing to download and counts as valid.
        if (TextUtils.isEmpty(config.url)) {
            return true;
        }
        File file = CommonUtils.getPluginFile(config.name, config.version);
        if (!file.exists() || !file.isFile()) {
            return false;
        }
        // For example, a plugin file present on disk whose MD5 differs from config.md5 makes the
        // plugin invalid.
        String md5 = BizUtil.fileMd5(file);
        if (md5 == null || !md5.equals(config.md5)) {
            return false;
        }
        return true;
    }

    public boolean isPluginDownloaded(@NonNull String name) {
        PluginConfig config = store.getConfig(name);
        if (config == null) {
            return false;
        }
        File file = CommonUtils.getDownloadedFile(config.name, config.version);
        // Only existence as a regular file is checked, with no MD5 comparison.
        return file.exists() && file.isFile();
    }

    @Nullable
    public Task<String> deletePlugin(String name) {
        PluginConfig config = store.getConfig(name);
        // A missing config gives a failed task with code 10500 rather than null.
        if (config == null) {
            Task<String> task = new Task();
            task.code = 10500;
            task.error = new Exception("Delete Plugin Config not Found");
            return task;
        }
        // The stored config's name and version select what the downloader removes, and
        // InstallCallback ties the outcome to the returned task.
        final String realName = config.name;
        int version = config.version;
        final Task<String> task = Task.create(realName);
        downloader.removePlugin(realName, version, new InstallCallback(this, task, realName));
        return task;
    }

    public Task<List<String>> fetchPlugins(@NonNull List<String> names) {
        synchronized (this) {
            // An empty list completes at once with code 10200 and the empty list as result.
            if (names.size() == 0) {
                Task<List<String>> task = new Task<>();
                task.code = 10200;
                task.result = names;
                return task;
            }
            List<Task<String>> tasks = new LinkedList<>();
            // Duplicate names get the same task, since the second request finds the first one
            // already registered in the task map.
            for (String name : names) {
                tasks.add(requestPlugin(name));
            }
            return BizUtil.mergeTasks(tasks);
        }
    }

    @NonNull
    @WorkerThread
    public Map<String, int[]> getInstalledVersions() {
        Map<String, File[]> versions = new HashMap<>();
        // Expects one subdirectory per plugin, each holding entries named by version number; a
        // null listing leaves the result empty.
        File[] plugins = CommonUtils.getDvaPluginDir().listFiles();
        if (plugins != null) {
            for (File plugin : plugins) {
                File[] files = plugin.listFiles();
                // Plugin folders with no entries are left out of the result.
                if (files != null && files.length > 0) {
                    versions.put(plugin.getName(), files);
                }
            }
        }
        Map<String, int[]> results = new HashMap<>();
        for (Map.Entry<String, File[]> entry : versions.entrySet()) {
            File[] files = entry.getValue();
            int[] versions2 = new int[files.length];
            for (int i = 0; i < versions2.length; i++) {
                // A non-numeric entry name makes parseInt throw NumberFormatException; for example
                // entries "3" and "5" under "demo" give demo -> [3, 5] in listing order.
                versions2[i] = Integer.parseInt(files[i].getName());
            }
            results.put(entry.getKey(), versions2);
        }
        return results;
    }

    /**
     * The plugin installed (downloaded first when needed) and loaded.
     */
    public Task<String> loadPlugin(String name) {
        return requestPlugin(name);
    }

    @Override
    public Task<String> requestPlugin(String name) {
        // Holding the manager's lock across the check and startDownload means two callers for one
        // name cannot both start a download.
        synchronized (this) {
            // 如果已经安装成功
            if (getInstalledNames().contains(name)) {
                Task<String> task = new Task<>();
                // Code 10200 marks a completed task, so an installed plugin skips any download.
                task.code = 10200;
                task.result = name;
                return task;
            }
            // 如果正在下载中，直接返回
            Task<String> task = getTask(name);
            if (task != null) {
                return task;
            }
            return startDownload(name);
        }
    }

    public final Task<String> startDownload(String name) {

        Task<String> task = Task.create(name);
        synchronized (tasks) {
            // Registered before the work starts, so requests arriving meanwhile get this same
            // task.
            tasks.put(name, task);
        }
        task.addCallback(WorkExecutors.mainExecutor, new PluginTaskCallback(this, task));
        PluginInstallTask installTask = new PluginInstallTask(task, name, store, downloader, installer, listeners, errorListeners);
        // The install runs on the worker executor, while the callback added above is delivered on
        // the main executor.
        WorkExecutors.workExecutor.execute(installTask);
        return task;
    }
}
