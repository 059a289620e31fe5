package app.platform.plugin.core.manager.download;

import app.executor.ProgressReporter;
import app.plugin.download.DownloadCallback;

/**
 * Hands a download's progress to the reporter of the plugin request.
 */
public class DownloadProgress implements DownloadCallback {
    public final ProgressReporter reporter;

    public DownloadProgress(ProgressReporter reporter) {
        this.reporter = reporter;
    }
}
