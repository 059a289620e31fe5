/*
 * Downloads a plugin over HTTP into the file CommonUtils names for its name and version. Removal
 * deletes the plugin's cache tree, then tells the install callback.
 */
package app.plugin;

import android.content.Context;

import com.kwai.plugin.dva.repository.model.PluginConfig;

import java.io.File;

import app.executor.ProgressReporter;
import app.platform.plugin.core.manager.download.DownloadProgress;
import app.plugin.download.Downloader;
import app.plugin.download.HttpDownloader;
import app.util.CommonUtils;

/**
 * Fetches plugin files into their folders, and removes them.
 */
public class PluginDownloader {
    public final Context context;
    public final Downloader downloader = new HttpDownloader();

    public PluginDownloader(Context context) {
        this.context = context;
    }

    /**
     * The plugin's file, downloaded from its url and checked against its MD5.
     */
    public File download(PluginConfig config, ProgressReporter reporter) throws Exception {
        File file = CommonUtils.getDownloadedFile(config.name, config.version);
        // Progress reaches the reporter through DownloadProgress. The md5 from the config goes
        // along for the check.
        downloader.download(config.name, 0, config.url, file.getPath(), config.md5, new DownloadProgress(reporter));
        return file;
    }

    public void removePlugin(String name, int version, InstallCallback callback) {
        // The deletion finishes before onRemoved runs, so the callback's cleanup follows the files
        // being gone.
        delete(CommonUtils.getCacheFile(name, version));
        callback.onRemoved(name);
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, so the recursion stops there
        // and only that file is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // A directory can be deleted only once it is empty, so its children go first.
        file.delete();
    }
}
