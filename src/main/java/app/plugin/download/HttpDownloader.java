/*
 * Downloads a URL to a file path over HttpURLConnection, creating missing parent directories,
 * copying in 4 KB chunks and reporting progress scaled to 0–90 through the callback's reporter.
 * After the copy it compares the file's MD5 with the expected one when given, and throws on a
 * non-2xx status or a mismatch; the connection is disconnected in every case.
 */
package app.plugin.download;

import app.executor.ProgressReporter;
import app.platform.plugin.core.manager.download.DownloadProgress;
import app.biz.BizUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader implements Downloader {
    @Override
    public void download(String id, int type, String url, String path, String md5, DownloadCallback callback) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                // getContentLength gives -1 when the server sends no length, which turns off
                // progress reporting below and avoids dividing by zero.
                long total = connection.getContentLength();
                long now = 0;
                File cacheFile = new File(path);
                if (!cacheFile.getParentFile().exists()) {
                    cacheFile.getParentFile().mkdirs();
                }
                InputStream is = connection.getInputStream();
                OutputStream os = null;
                try {
                    os = new FileOutputStream(cacheFile);
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = is.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
                        now += count;
                        // A non-null callback must be a DownloadProgress, or the cast throws
                        // ClassCastException.
                        if (total > 0 && callback != null) {
                            // For example 2048 of 4096 bytes gives 50, reported as 45, so a
                            // finished copy reports 90.
                            int progress = (int) (now * 100 / total);
                            ((DownloadProgress) (Object) callback).reporter.onProgress(progress * 90 / 100);
                        }
                    }
                } finally {
                    // Each stream is closed in its own try, so a failure closing one does not keep
                    // the other open.
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (os != null) {
                            os.flush();
                            os.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (md5 != null) {
                    String calculate = BizUtil.fileMd5(cacheFile);
                    // A mismatch throws after the file was fully written, so the file is left at
                    // the path.
                    if (!md5.equals(calculate)) {
                        throw new Exception(String.format("Download %s, except md5 %s, but %s", url, md5, calculate));
                    }
                }
            } else {
                // Any status outside 200–299 becomes an exception carrying the code and response
                // message.
                throw new Exception(String.format("%d: %s", code, connection.getResponseMessage()));
            }
        } finally {
            try {
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void downloadFile(String id, int type, String url, String path, String md5, DownloadCallback callback) throws Exception {
        // Behaves exactly as download with the same arguments.
        download(id, type, url, path, md5, callback);
    }
}
