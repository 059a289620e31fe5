/*
 * Contract for fetching a URL to a local path, given an id, type, expected MD5 and progress
 * callback.
 */
package app.plugin.download;

public interface Downloader {
    void download(String id, int type, String url, String path, String md5, DownloadCallback callback) throws Exception;
    void downloadFile(String id, int type, String url, String path, String md5, DownloadCallback callback) throws Exception;
}
