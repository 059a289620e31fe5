package app.plugin.download;

/**
 * Follows a plugin file's download.
 */
public interface DownloadCallback {
}
